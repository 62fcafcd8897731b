// Stand-in for the second ad SDK's interstitial ad (not the real SDK): every load gives a blank
// ad and tells the listener.
package com.facebook.ads;

import android.content.Context;

public final class InterstitialAd implements Ad {
    public final String placementId;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void loadAd(InterstitialAdListener listener) {
        listener.onAdLoaded(this);
    }
}
