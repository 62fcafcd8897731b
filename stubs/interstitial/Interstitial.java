// Stand-in for the ad SDK's interstitial ad (not the real SDK): every load gives a blank ad.
package interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.internal.ads.wj;

import loading.AdLoadHandler;

public abstract class Interstitial {
    public static void load(Context context, String adUnitId, AdLoadHandler loadCallback) {
        loadCallback.onAdLoaded(new wj());
    }

    public abstract void show(Activity activity);
}
