package com.studio.nexteck.storysaver.statussaverwhatsapp;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.statuses.MediaItem;
import app.statuses.StatusFragment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    @Before
    public void setUp() throws Exception {
        Storage.reset();
        Storage.registerProvider();
        Storage.grant();
        Storage.write(Storage.statusesFolder(), "b.jpg", "image b");
        Storage.write(Storage.statusesFolder(), "a.jpg", "image a");
        Storage.write(Storage.statusesFolder(), "c.mp4", "video c");
        Storage.write(Storage.savedFolder(), "saved.jpg", "saved");
    }

    @Test
    public void tabsListStatusesAndSavedFiles() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> names = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (!(fragment instanceof StatusFragment)) continue;
            StatusFragment status = (StatusFragment) fragment;
            for (Object item : status.statusItems) names.add(status.sectionType + ":" + ((MediaItem) item).name + "@" + ((MediaItem) item).position);
        }
        assertEquals("[1:a.jpg@1, 1:b.jpg@2, 2:c.mp4@1]", names.toString());
    }
}
