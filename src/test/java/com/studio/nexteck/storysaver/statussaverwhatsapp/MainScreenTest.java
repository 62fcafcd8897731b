/*
 * Checks what the three status tabs list and show, and holds the helpers the other tests share.
 * start builds MainActivity and idles the main looper, so loading posted during creation is done
 * before it returns. tab moves the pager to a 1-based section, idles, and returns the
 * StatusFragment whose sectionType matches. names renders a tab's items as name@position for
 * compact asserts. Files are written into the folders Storage resolves before the activity starts,
 * so the first load already sees them.
 */
package com.studio.nexteck.storysaver.statussaverwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.statuses.ChosenApp;
import app.statuses.MediaItem;
import app.statuses.StatusFragment;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() {
        // Each test starts with the media folder already granted, so the main screen can read
        // statuses.
        Storage.resetGranted();
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static StatusFragment tab(MainActivity activity, int section) {
        // Sections are 1-based (images 1, videos 2, saved 3), while pager pages are 0-based, hence
        // section - 1.
        activity.viewPager.setCurrentItem(section - 1);
        // Idling lets the pager attach the fragment for the new page before the search below.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof StatusFragment && ((StatusFragment) fragment).sectionType == section) {
                return (StatusFragment) fragment;
            }
        }
        // Failing here names the missing section instead of passing null into later asserts.
        throw new AssertionError("no tab " + section);
    }

    static String names(StatusFragment tab) {
        List<String> names = new ArrayList<>();
        for (Object item : tab.statusItems) {
            // position is the item's own index starting at 1, so a.jpg@1 means it comes first in
            // the list.
            names.add(((MediaItem) item).name + "@" + ((MediaItem) item).position);
        }
        return names.toString();
    }

    @Test
    public void tabsListImagesVideosAndSavedFiles() throws Exception {
        File statuses = Storage.statusesFolder();
        // b is written before a, so the expected order a then b does not follow the order of
        // writing.
        Storage.write(statuses, "b.jpg", "image b");
        Storage.write(statuses, "a.jpg", "image a");
        Storage.write(statuses, "c.mp4", "video c");
        Storage.write(Storage.savedFolder(), "saved.jpg", "saved");
        MainActivity activity = start();
        assertEquals("WA Statuses", activity.getSupportActionBar().getTitle());
        StatusFragment videos = tab(activity, 2);
        assertEquals("[c.mp4@1]", names(videos));
        // The play icon is visible on video cards and invisible, still taking its space, on image
        // cards.
        assertEquals(View.VISIBLE, videos.recyclerView.getChildAt(0).findViewById(R.id.playButtonImage).getVisibility());
        StatusFragment images = tab(activity, 1);
        assertEquals("[a.jpg@1, b.jpg@2]", names(images));
        assertEquals(View.INVISIBLE, images.recyclerView.getChildAt(0).findViewById(R.id.playButtonImage).getVisibility());
        assertEquals("[saved.jpg@1]", names(tab(activity, 3)));
    }

    @Test
    public void theDrawerSwitchesToAnInstalledAppAndOffersToInstallAMissingOne() throws Exception {
        // selectApp is static, so choosing the business app here only makes statusesFolder point
        // at its folder; reset then switches back to the default app.
        MainActivity.selectApp("WhatsApp Business", "com.whatsapp.w4b", "/WhatsApp Business/");
        Storage.write(Storage.statusesFolder(), "business.jpg", "image");
        Storage.write(Storage.statusesFolder(), "business.mp4", "video");
        Storage.reset();
        Storage.write(Storage.statusesFolder(), "wa.jpg", "image");
        MainActivity activity = start();
        NavigationView drawer = activity.findViewById(R.id.nav_view);

        // No package is installed yet, so choosing the business app offers an install dialog
        // instead of switching.
        drawer.getMenu().performIdentifierAction(R.id.nav_bwa, 0);
        AlertDialog install = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("WhatsApp Business not installed...!\nWould you like to install it?", shadowOf(install).getMessage().toString());
        install.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting opens the store page of the missing package, and the chosen app stays the
        // default one.
        assertEquals("market://details?id=com.whatsapp.w4b", shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals("com.whatsapp", ChosenApp.packageName);

        // Installing both packages lets the drawer actually switch between the two apps.
        for (String name : new String[]{"com.whatsapp", "com.whatsapp.w4b"}) {
            PackageInfo app = new PackageInfo();
            app.packageName = name;
            shadowOf(activity.getPackageManager()).installPackage(app);
        }
        drawer.getMenu().performIdentifierAction(R.id.nav_bwa, 0);
        assertEquals("Business Statuses", activity.getSupportActionBar().getTitle());
        assertEquals("[business.jpg@1]", names(tab(activity, 1)));
        assertEquals("[business.mp4@1]", names(tab(activity, 2)));
        // Switching back reloads from the default app's folder, so only wa.jpg is listed.
        drawer.getMenu().performIdentifierAction(R.id.nav_wa, 0);
        assertEquals("[wa.jpg@1]", names(tab(activity, 1)));
    }

    @Test
    public void anEmptyTabShowsTheEmptyScreenAndReloadsOnRefreshOrRetry() throws Exception {
        MainActivity activity = start();
        StatusFragment images = tab(activity, 1);
        // With no files, the images tab shows the empty layout, its message and a retry button.
        assertEquals(View.VISIBLE, images.emptyLayout.getVisibility());
        assertEquals("Sorry You Have Not Seen\n Statuses In WhatsApp.\n\nOpen WhatsApp And\n See Statuses Then Refresh.", images.emptyText.getText().toString());
        assertEquals(View.VISIBLE, images.retryButton.getVisibility());

        Storage.write(Storage.statusesFolder(), "new.jpg", "image");
        // onRefresh rereads the folder, so the new file is listed and the empty layout hides.
        images.onRefresh();
        assertEquals("[new.jpg@1]", names(images));
        assertEquals(View.GONE, images.emptyLayout.getVisibility());
        Storage.write(Storage.statusesFolder(), "newer.jpg", "image");
        // Retry also reloads, and newer.jpg joins after new.jpg.
        images.retryButton.performClick();
        assertEquals("[new.jpg@1, newer.jpg@2]", names(images));

        StatusFragment saved = tab(activity, 3);
        assertEquals("Sorry You Have Not Saved\n Any Status In Gallery.\n\nSave And Refresh.", saved.emptyText.getText().toString());
        // The saved tab has its own empty message and hides the retry button.
        assertEquals(View.GONE, saved.retryButton.getVisibility());
    }
}
