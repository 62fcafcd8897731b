package com.studio.nexteck.storysaver.statussaverwhatsapp;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.files.StatusFiles;

import app.statuses.MediaPagerAdapter;
import app.statuses.StatusFragment;

/**
 * The viewer: pages through the items of the tab the user tapped in, starting at the tapped one.
 */
public class FinalActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new MediaPagerAdapter(getSupportFragmentManager(), StatusFiles.list(this, StatusFragment.lastSelection + 1)));
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
