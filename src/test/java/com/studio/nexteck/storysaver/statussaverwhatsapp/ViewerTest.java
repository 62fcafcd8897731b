/*
 * Drives the status viewer (FinalActivity) under Robolectric the way a user reaches it, by
 * clicking a card on the main screen, and checks what its pages do. setUp writes two images and
 * two videos into the statuses folder before each test. tap turns the click into the intent the
 * main screen started and builds the viewer from it. page then finds the MediaFragment that shows
 * a given file, so each test can press that page's buttons.
 */
package com.studio.nexteck.storysaver.statussaverwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.statuses.MediaFragment;

@RunWith(RobolectricTestRunner.class)
public class ViewerTest {
    @Before
    public void setUp() throws Exception {
        Storage.resetGranted();
        // These files are what the taps reach: tap(1, 1) opens b.jpg and tap(2, 0) opens c.mp4.
        Storage.write(Storage.statusesFolder(), "a.jpg", "image a");
        Storage.write(Storage.statusesFolder(), "b.jpg", "image b");
        Storage.write(Storage.statusesFolder(), "c.mp4", "video c");
        Storage.write(Storage.statusesFolder(), "d.mp4", "video d");
    }

    /** Taps the card at position in the main screen's tab and opens the viewer it asks for. */
    static ActivityController<FinalActivity> tap(int section, int position) {
        MainActivity main = MainScreenTest.start();
        MainScreenTest.tab(main, section).recyclerView.getChildAt(position).findViewById(R.id.mainImageView).performClick();
        // Robolectric records the started intent instead of launching it, so the viewer is built
        // here from that recorded intent.
        ActivityController<FinalActivity> viewer = Robolectric.buildActivity(FinalActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        // Idling the main looper runs work posted during setup, so the viewer is settled before
        // callers inspect it.
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    static MediaFragment page(FinalActivity viewer, String name) {
        for (Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            // Matches on fileName, and a missing page fails the test with its name instead of
            // returning null.
            if (fragment instanceof MediaFragment && name.equals(((MediaFragment) fragment).fileName)) {
                return (MediaFragment) fragment;
            }
        }
        throw new AssertionError("no page " + name);
    }

    @Test
    public void theViewerOpensAtTheTappedStatusAndSavesIt() throws Exception {
        MainScreenTest.tab(MainScreenTest.start(), 3);
        FinalActivity viewer = tap(1, 1).get();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getCurrentItem());
        MediaFragment page = page(viewer, "b.jpg");
        // On the statuses tab delete is hidden, and download copies the file's bytes unchanged
        // into the saved folder.
        assertEquals(View.GONE, page.deleteButton.getVisibility());
        page.downloadButton.performClick();
        assertEquals("image b", new String(Files.readAllBytes(new File(Storage.savedFolder(), "b.jpg").toPath()), "UTF-8"));
        assertEquals("Status saved successfully", ShadowToast.getTextOfLatestToast());

        // Reopening the same status puts the tick drawable on the top layer of the download
        // button's background, marking it as already saved.
        MediaFragment again = page(tap(1, 1).get(), "b.jpg");
        LayerDrawable layers = (LayerDrawable) again.downloadButton.getBackground();
        assertEquals(R.drawable.ic_tick2, shadowOf(layers.getDrawable(layers.getNumberOfLayers() - 1)).getCreatedFromResId());
    }

    @Test
    public void shareAndRepostSendTheStatusStream() {
        FinalActivity viewer = tap(2, 0).get();
        MediaFragment page = page(viewer, "c.mp4");
        page.shareButton.performClick();
        // Share starts a chooser, so the real intent is the EXTRA_INTENT inside it; it carries the
        // exact MIME type and the media item's uri.
        Intent share = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        assertEquals(page.mediaItem.uri, share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Repost instead targets the WhatsApp package with a wildcard video type and the page's
        // fileUri, and grants read permission on it.
        page.repostButton.performClick();
        Intent repost = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/*", repost.getType());
        assertEquals("com.whatsapp", repost.getPackage());
        assertEquals(page.fileUri, repost.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((repost.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void aVideoPlaysOnTapGoesOnWhenDoneAndPausesOnScroll() {
        FinalActivity viewer = tap(2, 0).get();
        MediaFragment page = page(viewer, "c.mp4");
        page.getView().findViewById(R.id.lin_lay).performClick();
        assertTrue(page.videoView.isPlaying());
        assertEquals(0f, page.playIcon.getAlpha(), 0f);
        assertTrue((viewer.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // Calling the completion listener directly ends the video as far as the page knows, and
        // the viewer then advances to item 1.
        shadowOf(page.videoView).getOnCompletionListener().onCompletion(null);
        assertEquals(1, pager.getCurrentItem());
        // Changing page stops playback and brings the play icon back to full alpha.
        pager.setCurrentItem(0, true);
        assertFalse(page.videoView.isPlaying());
        assertEquals(1f, page.playIcon.getAlpha(), 0f);
    }

    @Test
    public void videoPagesTakeTheirListenersOffThePagerWhenTheyGo() throws Exception {
        // A third video lets the jump from item 0 to item 2 and back move pages out of the pager
        // and into it again.
        Storage.write(Storage.statusesFolder(), "e.mp4", "video e");
        FinalActivity viewer = tap(2, 0).get();
        ViewPager pager = viewer.findViewById(R.id.viewPager);
        // Reads ViewPager's private listener list by reflection; equal counts before and after
        // mean that pages which left also unregistered their listeners.
        int listeners = ReflectionHelpers.<List<?>>getField(pager, "mOnPageChangeListeners").size();
        pager.setCurrentItem(2, false);
        pager.setCurrentItem(0, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(listeners, ReflectionHelpers.<List<?>>getField(pager, "mOnPageChangeListeners").size());
    }

    @Test
    public void theSavedTabDeletesAndRepostsOnlyImagesAndVideos() throws Exception {
        File saved = Storage.write(Storage.savedFolder(), "s.jpg", "saved");
        Storage.write(Storage.savedFolder(), "t.png", "other");
        FinalActivity viewer = tap(3, 0).get();
        MediaFragment page = page(viewer, "s.jpg");
        assertEquals(View.GONE, page.downloadButton.getVisibility());
        page.shareButton.performClick();
        // Share and repost each start an intent that Storage.leave must turn back into the file's
        // text.
        assertEquals("saved", Storage.leave(shadowOf(viewer).getNextStartedActivity(), 0));
        page.repostButton.performClick();
        assertEquals("saved", Storage.leave(shadowOf(viewer).getNextStartedActivity(), 0));
        page.deleteButton.performClick();
        assertFalse(saved.exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());

        FinalActivity second = tap(3, 0).get();
        MediaFragment other = page(second, "t.png");
        // Reposting t.png starts no activity, unlike s.jpg.
        other.repostButton.performClick();
        assertNull(shadowOf(second).getNextStartedActivity());
        // With the file already gone, delete still closes the viewer.
        new File(other.filePath).delete();
        other.deleteButton.performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void thePagerKeepsItsPagesWhenRecreated() {
        ActivityController<FinalActivity> controller = tap(1, 1);
        // The images tab has two files, so exactly two MediaFragments after recreation means the
        // restored pages were not added again beside new ones.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        FinalActivity viewer = controller.get();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.viewPager)).getCurrentItem());
        int pages = 0;
        for (Fragment fragment : viewer.getSupportFragmentManager().getFragments()) {
            pages += fragment instanceof MediaFragment ? 1 : 0;
        }
        assertEquals(2, pages);
    }
}
