/*
 * Exercises the selection mode on the status grid: a long press starts it, short taps add or
 * remove items, and the mode's menu shares, saves, selects all or deletes. touch sends a down
 * event at a card's centre, lets simulated time pass for the hold, then sends an up event, so the
 * grid sees a real tap or long press. The action mode is a static field of StatusFragment, which
 * is how the tests reach its title and menu; Storage.reset clears it between tests.
 */
package com.studio.nexteck.storysaver.statussaverwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.TreeSet;

import app.statuses.StatusFragment;

@RunWith(RobolectricTestRunner.class)
public class MultiSelectTest {
    @Before
    public void setUp() throws Exception {
        // Three images give the grid three cards, a to c, before the screen starts.
        Storage.resetGranted();
        Storage.write(Storage.statusesFolder(), "a.jpg", "image a");
        Storage.write(Storage.statusesFolder(), "b.jpg", "image b");
        Storage.write(Storage.statusesFolder(), "c.jpg", "image c");
    }

    static void touch(RecyclerView grid, int position, long holdMillis) {
        View card = grid.getChildAt(position);
        // Centre of the card in the grid's own coordinates, which is what dispatchTouchEvent on
        // the grid expects.
        float x = card.getLeft() + card.getWidth() / 2f;
        float y = card.getTop() + card.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // idleFor advances the paused main looper's clock, so timers such as the long-press check
        // fire while the finger is still down.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        // The up event reuses the down time, so both events belong to one gesture.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void longPress(RecyclerView grid, int position) {
        // Holding 100 ms past the system long-press timeout makes the press count as long, while
        // the 10 ms holds used elsewhere stay taps.
        touch(grid, position, ViewConfiguration.getLongPressTimeout() + 100);
    }

    @Test
    public void aLongPressSelectsTapsToggleAndSaveCopiesTheSelection() throws Exception {
        StatusFragment images = MainScreenTest.tab(MainScreenTest.start(), 1);
        longPress(images.recyclerView, 0);
        // The mode's title is the count of selected items.
        assertEquals("1", StatusFragment.actionMode.getTitle().toString());
        touch(images.recyclerView, 2, 10);
        assertEquals("2", StatusFragment.actionMode.getTitle().toString());
        // Card 2 shows the selection overlay, while unselected card 1 keeps it invisible.
        assertEquals(View.VISIBLE, images.recyclerView.getChildAt(2).findViewById(R.id.selection).getVisibility());
        assertEquals(View.INVISIBLE, images.recyclerView.getChildAt(1).findViewById(R.id.selection).getVisibility());

        StatusFragment.actionMode.getMenu().performIdentifierAction(R.id.action_share, 0);
        Intent share = shadowOf(images.getActivity()).getNextStartedActivity();
        // Share sends both selected files in one ACTION_SEND_MULTIPLE intent.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        StatusFragment.actionMode.getMenu().performIdentifierAction(R.id.action_save, 0);
        // Save copies the selected a and c into the saved folder, and the mode ends afterwards;
        // the TreeSet sorts the listing so the check does not depend on file order.
        assertEquals("[a.jpg, c.jpg]", new TreeSet<>(Arrays.asList(Storage.savedFolder().list())).toString());
        assertEquals("Selected Statuses saved successfully", ShadowToast.getTextOfLatestToast());
        assertNull(StatusFragment.actionMode);
    }

    @Test
    public void togglingTheLastSelectedStatusOffEndsTheMode() {
        StatusFragment images = MainScreenTest.tab(MainScreenTest.start(), 1);
        // A long press on card 1 followed by a tap on the same card deselects it; with nothing
        // left selected, the mode finishes and selectionActive is false.
        longPress(images.recyclerView, 1);
        touch(images.recyclerView, 1, 10);
        assertNull(StatusFragment.actionMode);
        assertFalse(images.selectionActive);
    }

    @Test
    public void selectAllThenDeleteOnSavedAsksFirst() throws Exception {
        File one = Storage.write(Storage.savedFolder(), "one.jpg", "1");
        File two = Storage.write(Storage.savedFolder(), "two.mp4", "2");
        StatusFragment saved = MainScreenTest.tab(MainScreenTest.start(), 3);
        longPress(saved.recyclerView, 0);
        StatusFragment.actionMode.getMenu().performIdentifierAction(R.id.action_all, 0);
        // Select all counts both saved files.
        assertEquals("2", StatusFragment.actionMode.getTitle().toString());
        StatusFragment.actionMode.getMenu().performIdentifierAction(R.id.action_share, 0);
        // leave passes the share intent through the checks an intent meets on leaving the app,
        // then reads stream index 1, expected to hold two.mp4's content "2".
        assertEquals("2", Storage.leave(shadowOf(saved.getActivity()).getNextStartedActivity(), 1));

        StatusFragment.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // Declining keeps both files and the mode.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ask.isShowing());
        assertTrue(one.exists() && two.exists());

        StatusFragment.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        // Confirming deletes both files, ends the mode, empties the list and brings up the empty
        // layout.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(one.exists() || two.exists());
        assertNull(StatusFragment.actionMode);
        assertEquals("[]", MainScreenTest.names(saved));
        assertEquals(View.VISIBLE, saved.emptyLayout.getVisibility());
    }
}
