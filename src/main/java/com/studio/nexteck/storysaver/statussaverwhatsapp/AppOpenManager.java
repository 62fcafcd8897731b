/*
 * Registers itself for the application's activity lifecycle events and counts started activities
 * to tell when the app leaves and comes back. On a return it shows the loaded app open ad, or
 * starts a load when none is ready. loadAd does nothing while an ad is held.
 */
package com.studio.nexteck.storysaver.statussaverwhatsapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ui.AppOpenLoadCallback;
import app.ui.FullScreenAdCallback;

/**
 * Loads an app open ad and shows it when the app comes back to the foreground.
 */
public final class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static boolean isShowingAd = false;
    public AppOpenAd appOpenAd;
    public long loadTimeMillis;
    public final Application application;
    public int startedActivities;
    public boolean inBackground;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    public final void loadAd() {
        if (appOpenAd == null) {
            AppOpenAd.load(application, "ca-app-pub-3940256099942544/3419835294", new AppOpenLoadCallback(this));
        }
    }

    /**
     * inBackground starts false, so no ad shows on the first launch, only after the app has once
     * been left.
     */
    @Override
    public final void onActivityStarted(Activity activity) {
        // Only the first start after every activity stopped is a return to the app.
        if (startedActivities++ == 0 && inBackground) {
            if (!isShowingAd && appOpenAd != null) {
                appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(0, this));
                appOpenAd.show(activity);
            } else {
                loadAd();
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // The count reaches 0 only when the last started activity stops; when moving from A to B,
        // B starts (count 2) before A stops (count 1), so no ad shows.
        inBackground = --startedActivities == 0;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
