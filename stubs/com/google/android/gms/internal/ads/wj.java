// Stand-in for the ad SDK's blank interstitial ad (not the real SDK): showing it and dismissing it
// only call the content callback.
package com.google.android.gms.internal.ads;

import android.app.Activity;

import interstitial.Interstitial;
import remote.AdClient;

public final class wj extends Interstitial {
    public final AdClient c = new AdClient();

    @Override
    public void show(Activity activity) {
        if (c.contentCallback != null) {
            c.contentCallback.callback.onAdShowedFullScreenContent();
        }
    }

    // What the user's close of the ad would do.
    public void dismiss() {
        if (c.contentCallback != null) {
            c.contentCallback.callback.onAdDismissedFullScreenContent();
        }
    }
}
