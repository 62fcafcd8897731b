/*
 * Checks the ad flows under Robolectric. The app-open ad is expected to show when an activity
 * comes back from the background, and to be replaced once it is dismissed; a failed load or a
 * failed show must leave the held ad alone. The back-press interstitial is expected to be used up
 * on back, then move the pager one page left when it is dismissed or fails to show. Two loggers
 * write to fixed log tags. Storage.reset clears the static ad flag and the held interstitial,
 * which would otherwise carry over from one test to the next in the same JVM.
 */
package com.studio.nexteck.storysaver.statussaverwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.google.android.gms.internal.ads.wj;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.Collections;

import app.ui.AdapterStatusLogger;
import app.ui.AppOpenLoadCallback;
import app.ui.FullScreenAdCallback;
import app.ui.InterstitialLoadCallback;
import errors.LoadError;
import initialization.AdapterState;
import initialization.InitializationState;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @Before
    public void setUp() {
        Storage.reset();
    }

    /**
     * The manager is built by hand on the next lines, against the plain platform Application
     * chosen here.
     */
    @Test
    @Config(application = Application.class)
    public void theAppOpenAdShowsOnReturnAndReloadsWhenDismissed() {
        AppOpenManager manager = new AppOpenManager(RuntimeEnvironment.getApplication());
        // The first loaded ad is kept so the test can dismiss it later and check that it was
        // replaced.
        AppOpenAd ad = manager.appOpenAd;
        // A positive load time shows the constructor has already loaded an ad, before any activity
        // exists.
        assertTrue(manager.loadTimeMillis > 0);
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(AppOpenManager.isShowingAd);
        // Sending the activity to the background and bringing it back is what should show the ad;
        // the first start alone, checked just above, must not.
        controller.pause().stop();
        controller.restart().start();
        assertTrue(AppOpenManager.isShowingAd);
        ad.dismiss();
        assertFalse(AppOpenManager.isShowingAd);
        // Dismissal is expected to load a fresh ad, so the held reference changes.
        assertNotSame(ad, manager.appOpenAd);

        AppOpenAd loaded = manager.appOpenAd;
        // A no-fill failure (code 3 here) and a failed show must both leave the already held ad in
        // place.
        new AppOpenLoadCallback(manager).onAdFailedToLoad(new LoadError(3, "No fill"));
        assertSame(loaded, manager.appOpenAd);
        new FullScreenAdCallback(0, manager).onAdFailedToShowFullScreenContent();
        assertSame(loaded, manager.appOpenAd);
    }

    @Test
    public void theInterstitialShowsOnBackAndMovesThePagerLeftAfterwards() {
        // start builds the main screen and drains the main looper, and by then the interstitial is
        // expected to be loaded.
        MainActivity activity = MainScreenTest.start();
        wj ad = (wj) MainActivity.backPressAd;
        activity.viewPager.setCurrentItem(2);
        // From page 2, back should show the ad instead of leaving, so the static slot is emptied
        // and the activity keeps running.
        activity.onBackPressed();
        assertNull(MainActivity.backPressAd);
        assertFalse(activity.isFinishing());
        ad.dismiss();
        // Dismissal steps the pager one page left, from 2 to 1.
        assertEquals(1, activity.viewPager.getCurrentItem());
        // A failed show on the interstitial path takes the same step left, from 1 to 0.
        new FullScreenAdCallback(1, new InterstitialLoadCallback(activity)).onAdFailedToShowFullScreenContent();
        assertEquals(0, activity.viewPager.getCurrentItem());
        // On the first page with no ad held, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A load stores the ad and the following failed load is expected to clear it, so after
        // both calls the slot is empty again.
        new InterstitialLoadCallback(activity).onAdLoaded(ad);
        new InterstitialLoadCallback(activity).onAdFailedToLoad(new LoadError(3, "No fill"));
        assertNull(MainActivity.backPressAd);
    }

    @Test
    public void theLoggersLogAdaptersAndInterstitialEvents() {
        MainScreenTest.start();
        // Starting the main screen loads the interstitial, and its success message is the second
        // entry under the ContentValues tag.
        assertEquals("Interstitial ad is loaded and ready to be displayed!", ShadowLog.getLogsForTag("ContentValues").get(1).msg);
        InitializationState state = new InitializationState(Collections.singletonMap("Adapter", new AdapterState("Ready", 5)));
        // Built with 1, the logger writes nothing; built with 0, it writes one line per adapter to
        // the MyApp tag, joining name, description and latency.
        new AdapterStatusLogger(1).logAdapters(state);
        assertTrue(ShadowLog.getLogsForTag("MyApp").isEmpty());
        new AdapterStatusLogger(0).logAdapters(state);
        assertEquals("Adapter name: Adapter, Description: Ready, Latency: 5", ShadowLog.getLogsForTag("MyApp").get(0).msg);
    }
}
