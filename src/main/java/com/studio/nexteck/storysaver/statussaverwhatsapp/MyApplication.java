/*
 * Starts the Mobile Ads SDK when the process starts, sets a global request configuration, and
 * constructs an AppOpenManager with this application.
 */
package com.studio.nexteck.storysaver.statussaverwhatsapp;

import android.app.Application;

import ads.AdRequestConfig;

import com.google.android.gms.ads.MobileAds;

import app.ui.AdapterStatusLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyApplication extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, new AdapterStatusLogger(1));

        ArrayList arrayList = new ArrayList();
        List asList = Arrays.asList("8B02F234A386A8C49B04179724966850");

        // The single fixed string is copied into a fresh list, which becomes AdRequestConfig's
        // last argument before the configuration is set for all later ad requests.
        arrayList.clear();
        if (!(asList == null)) {
            arrayList.addAll(asList);
        }
        AdRequestConfig requestConfig = new AdRequestConfig(-1, -1, null, arrayList);

        MobileAds.setRequestConfiguration(requestConfig);

        new AppOpenManager(this);


    }

}
