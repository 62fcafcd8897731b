/*
 * Sets up the main screen: toolbar and drawer toggle, navigation drawer, tabbed ViewPager and two
 * drawer buttons. It keeps the selected page in StatusFragment.lastSelection for the viewer, loads
 * two interstitials, and shows a rate prompt until a preference stops it. Back press shows the
 * held interstitial when one is set.
 */
package com.studio.nexteck.storysaver.statussaverwhatsapp;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import app.main.ActivityHelper;
import app.statuses.ChosenApp;
import app.statuses.DialogClickListener;
import app.statuses.DismissClickListener;
import app.statuses.StatusFragment;
import app.statuses.TabPagerAdapter;
import app.ui.InterstitialAdLogger;
import app.ui.InterstitialLoadCallback;
import app.ui.ShareAppClickListener;
import interstitial.Interstitial;

/**
 * The main screen: the chosen app's images and videos and the saved statuses in three tabs, with
 * a drawer of app actions.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Static, so it outlives this activity instance; while null, onBackPressed uses the default
     * handling.
     */
    public static Interstitial backPressAd;
    // When set, the status tabs reload whenever they resume.
    public static boolean shouldShowAd;
    public ViewPager viewPager;
    public NavigationView navigationView;

    /**
     * Sets the static fields that the title and the status listing read; screens already built
     * keep the old values until they are recreated or reloaded.
     */
    public static void selectApp(String name, String packageName, String folder) {
        ChosenApp.name = name;
        ChosenApp.packageName = packageName;
        ChosenApp.folder = folder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Only the exact default package string gets the first title; every other package gets the
        // second.
        getSupportActionBar().setTitle("com.whatsapp".equals(ChosenApp.packageName) ? "WA Statuses" : "Business Statuses");
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        findViewById(R.id.share_app).setOnClickListener(new ShareAppClickListener(this, 0));
        findViewById(R.id.how_to).setOnClickListener(new ShareAppClickListener(this, 1));

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new TabPagerAdapter(this, getSupportFragmentManager()));
        // Seeds lastSelection with the initial page, because the listener is added afterwards and
        // cannot report it.
        StatusFragment.lastSelection = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The viewer lists section position + 1, so page 2, for example, lists the saved
                // files, section 3.
                StatusFragment.lastSelection = position;
            }
        });
        ((TabLayout) findViewById(R.id.tabs)).setupWithViewPager(viewPager);

        Interstitial.load(this, "ca-app-pub-3940256099942544/1033173712", new InterstitialLoadCallback(this));
        new InterstitialAd(this, "interstitial_placement").loadAd(new InterstitialAdLogger());

        SharedPreferences prefs = getSharedPreferences("apprater", 0);
        // The prompt shows on every create until dontshowagain is true in the apprater
        // preferences; the Rate listener receives an editor of those preferences.
        if (!prefs.getBoolean("dontshowagain", false)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Rate This App");
            builder.setMessage("If you enjoy using " + getString(R.string.app_name) + ", please take a moment to rate it.");
            builder.setPositiveButton("Rate", new DialogClickListener(this, prefs.edit()));
            builder.setNegativeButton("Later", new DismissClickListener());
            builder.show();
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return new ActivityHelper(1, navigationView).onNavigationItemSelected(null, item);
    }

    public void reloadStatuses() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Fragments whose view is not created, or has been destroyed, are skipped; each
            // fragment reloads its own section.
            if (fragment instanceof StatusFragment && fragment.getView() != null) {
                ((StatusFragment) fragment).loadStatuses(((StatusFragment) fragment).sectionType);
            }
        }
    }

    public void exitApp() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to exit?");
        // Not cancelable, so only Yes or No closes it.
        builder.setCancelable(false);
        builder.setPositiveButton("Yes", new app.ui.DialogClickListener(this, 4));
        builder.setNegativeButton("No", new app.ui.DialogClickListener(this, 5));
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // While an ad is held, the default back handling does not run here.
        if (backPressAd != null) {
            backPressAd.show(this);
        } else {
            super.onBackPressed();
        }
    }
}
