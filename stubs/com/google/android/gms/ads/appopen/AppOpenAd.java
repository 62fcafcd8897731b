// Stand-in for the ad SDK's app open ad (not the real SDK): every load gives a blank ad; showing
// it and dismissing it only call the content callback.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import fullscreen.FullScreenHandler;
import loading.AdLoadHandler;

public final class AppOpenAd {
    public FullScreenHandler contentCallback;

    public static void load(Context context, String adUnitId, AdLoadHandler loadCallback) {
        loadCallback.onAdLoaded(new AppOpenAd());
    }

    public void setFullScreenContentCallback(FullScreenHandler callback) {
        contentCallback = callback;
    }

    public void show(Activity activity) {
        if (contentCallback != null) {
            contentCallback.onAdShowedFullScreenContent();
        }
    }

    // What the user's close of the ad would do.
    public void dismiss() {
        if (contentCallback != null) {
            contentCallback.onAdDismissedFullScreenContent();
        }
    }
}
