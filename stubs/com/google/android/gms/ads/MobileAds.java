// Stand-in for the ad SDK's entry point (not the real SDK): it has no adapters and serves blank ads.
package com.google.android.gms.ads;

import android.content.Context;

import ads.AdRequestConfig;
import initialization.InitializationListener;
import initialization.InitializationState;

import java.util.HashMap;

public final class MobileAds {
    public static AdRequestConfig requestConfiguration;

    // Initializes the SDK; the stand-in reports an empty adapter map at once.
    public static void initialize(Context context, InitializationListener listener) {
        listener.logAdapters(new InitializationState(new HashMap<>()));
    }

    // Sets the request configuration used for later ad requests.
    public static void setRequestConfiguration(AdRequestConfig config) {
        requestConfiguration = config;
    }
}
