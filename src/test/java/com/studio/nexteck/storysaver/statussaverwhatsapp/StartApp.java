/*
 * Prints what each step shows instead of asserting, so a run gives the splash request, the button
 * text, the title and each tab's contents as plain text lines.
 */
package com.studio.nexteck.storysaver.statussaverwhatsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

import app.statuses.MediaItem;
import app.statuses.StatusFragment;

/**
 * The start example: Robolectric plays the device. It makes a sample statuses folder (or copies
 * the files of -Dstatuses=FOLDER), starts the app from its launcher, grants the folder the splash
 * asks for, and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Static state is cleared and the provider registered, so the picked tree uri resolves.
        Storage.reset();
        Storage.registerProvider();
        File statuses = Storage.statusesFolder();
        String given = System.getProperty("statuses");
        if (given != null) {
            // The property must name a readable folder, and a name already present in the statuses
            // folder makes Files.copy throw.
            for (File file : new File(given).listFiles()) {
                Files.copy(file.toPath(), new File(statuses, file.getName()).toPath());
            }
        } else {
            Storage.write(statuses, "sunrise.jpg", "sample image");
            Storage.write(statuses, "birthday.jpg", "sample image");
            Storage.write(statuses, "clip.mp4", "sample video");
        }

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        ShadowActivity shadowSplash = shadowOf(splash);
        // The click is expected to launch the folder picker, which is read back on the next line.
        splash.findViewById(R.id.button).performClick();
        ShadowActivity.IntentForResult picker = shadowSplash.getNextStartedActivityForResult();
        System.out.println("Splash asks: " + picker.intent.getAction() + " (request " + picker.requestCode + ")");
        // The OK result grants the media tree; pausing and resuming lets the splash see the grant,
        // so the button should now read Start.
        shadowSplash.receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Storage.mediaTree()));
        controller.pause().resume();
        System.out.println("Splash button after the grant: " + splash.startButton.getText());
        splash.startButton.performClick();

        Intent main = shadowSplash.getNextStartedActivity();
        // The main screen is built from the exact intent the splash started, extras included.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // Tab i shows section i + 1, the same 1-based mapping that MainScreenTest.tab uses.
            activity.viewPager.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            StringBuilder items = new StringBuilder();
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof StatusFragment && ((StatusFragment) fragment).sectionType == i + 1) {
                    for (Object item : ((StatusFragment) fragment).statusItems) {
                        items.append(' ').append(((MediaItem) item).name);
                    }
                    if (((StatusFragment) fragment).statusItems.isEmpty()) {
                        // An empty tab prints its empty message on one line, with the newlines
                        // replaced by spaces.
                        items.append(' ').append(((StatusFragment) fragment).emptyText.getText().toString().replace('\n', ' '));
                    }
                }
            }
            System.out.println("Tab " + tabs.getTabAt(i).getText() + ":" + items);
        }
    }
}
