/*
 * Keeps each loaded interstitial in the static MainActivity.backPressAd and resets it to null when
 * a load fails. After a load it hooks a mode 1 FullScreenAdCallback to the ad, whose dismiss and
 * failed-show handlers reach back through activity to scroll its viewPager left.
 */
package app.ui;

import static android.content.ContentValues.TAG;

import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.wj;
import com.studio.nexteck.storysaver.statussaverwhatsapp.MainActivity;

import errors.LoadError;
import interstitial.Interstitial;
import loading.AdLoadHandler;
import logging.RemoteLogger;
import remote.AdClient;
import remote.ContentCallbackWrapper;

public final class InterstitialLoadCallback extends AdLoadHandler {
    public InterstitialLoadCallback(MainActivity activity){
        this.activity = activity;
    }
    public final MainActivity activity;

    @Override
    public final void onAdLoaded(Object o) {
        MainActivity.backPressAd = ((Interstitial)o);

        Log.i(TAG, "onAdLoaded");
        // The same object is cast to wj to read its c field, and when c is null no content
        // callback is set.
        wj mInterstitialAd = ((wj) MainActivity.backPressAd);
        FullScreenAdCallback fullScreenAdCallback = new FullScreenAdCallback(1, this);
        //Set the full screen content callback now the interstitial ad is loaded...
        try {
            AdClient client = mInterstitialAd.c;
            if (client != null) {
                client.setContentCallback(new ContentCallbackWrapper(fullScreenAdCallback));
            }
        } catch (RemoteException e) {
            // A RemoteException is only logged, so the ad stays stored without the callback.
            RemoteLogger.logError("#007 Could not call remote method.", e);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadError loadAdError) {
        Log.i(TAG, loadAdError.message);
        MainActivity.backPressAd = null;
    }
}
