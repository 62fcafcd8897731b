package app.ui;

import static android.content.ContentValues.TAG;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Keeps no state and only logs, under ContentValues.TAG, the same tag InterstitialLoadCallback
 * uses.
 */
public final class InterstitialAdLogger implements InterstitialAdListener {
    @Override
    public final void onAdLoaded(Ad ad) {
        Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
        // Interstitial ad is loaded and ready to be displayed
    }

    @Override
    public final void onAdClicked(Ad ad) {
        // Interstitial ad clicked
        Log.d(TAG, "Interstitial ad clicked!");
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        // Interstitial ad impression logged
        Log.d(TAG, "Interstitial ad impression logged!");
    }

    /**
     * Display and dismissal are logged at error level, and the other events at debug level.
     */
    @Override
    public final void onInterstitialDisplayed(Ad ad) {
        // Interstitial ad displayed callback
        Log.e(TAG, "Interstitial ad displayed.");
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        // Interstitial dismissed callback
        Log.e(TAG, "Interstitial ad dismissed.");
    }

    /**
     * adError must be non-null, because its message is read without a check.
     */
    @Override
    public final void onError(Ad ad, AdError adError) {
        // Ad error callback
        Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
    }
}
