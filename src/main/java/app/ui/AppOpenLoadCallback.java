/*
 * Stores a loaded app open ad and its load time in epoch milliseconds on the AppOpenManager; a
 * failed load changes nothing, so earlier values stay.
 */
package app.ui;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.studio.nexteck.storysaver.statussaverwhatsapp.AppOpenManager;

import errors.LoadError;
import loading.AdLoadHandler;

import java.util.Date;

// Keeps the loaded app open ad and the time it was loaded.
public final class AppOpenLoadCallback extends AdLoadHandler {
    public final AppOpenManager manager;

    public AppOpenLoadCallback(
            AppOpenManager manager)
    {
        super();
        this.manager = manager;
    }

    @Override
    public final void onAdLoaded(Object o) {
        // A loaded object that is not an AppOpenAd throws ClassCastException here.
        AppOpenAd ad = (AppOpenAd) o;

        manager.appOpenAd = ad;
        manager.loadTimeMillis = (new Date()).getTime();
    }

    @Override
    public final void onAdFailedToLoad(LoadError loadAdError) {
    }
}
