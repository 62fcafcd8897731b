package app.ui;

import android.util.Log;
import android.view.View;

import com.studio.nexteck.storysaver.statussaverwhatsapp.AppOpenManager;
import com.studio.nexteck.storysaver.statussaverwhatsapp.MainActivity;

import fullscreen.FullScreenHandler;

/**
 * Routes full screen ad events by mode. The target must match the mode, or the casts below throw
 * ClassCastException.
 */
public final class FullScreenAdCallback extends FullScreenHandler {

    public final int mode;
    public final Object target;

    // Mode 0 serves an AppOpenManager, any other mode an InterstitialLoadCallback.
    public FullScreenAdCallback(int mode, Object target) {
        super(null);
        this.mode = mode;
        this.target = target;
    }


    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (mode) {
            case 0:
                AppOpenManager manager = (AppOpenManager) target;
                // Drops the shown ad and clears the static showing flag before a fresh load is
                // requested.
                manager.appOpenAd = null;
                AppOpenManager.isShowingAd = false;
                manager.loadAd();
                break;
            default:
                // Called when fullscreen content is dismissed.
                Log.d("TAG", "The ad was dismissed.");
                InterstitialLoadCallback loadCallback = (InterstitialLoadCallback) target;
                // After a dismissed or failed interstitial, the pager moves one page to the left.
                loadCallback.activity.viewPager.arrowScroll(
                        View.FOCUS_LEFT
                );
                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent() {
        switch (mode) {
            case 0:
                // Mode 0 ignores a failed show, so isShowingAd keeps its value and no reload is
                // started.
                break;
            default:
                // Called when fullscreen content failed to show.
                Log.d("TAG", "The ad failed to show.");
                InterstitialLoadCallback loadCallback = (InterstitialLoadCallback) target;
                loadCallback.activity.viewPager.arrowScroll(
                        View.FOCUS_LEFT
                );
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (mode) {
            case 0:
                AppOpenManager.isShowingAd = true;
                break;
            default:
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                MainActivity.backPressAd = null;
                Log.d("TAG", "The ad was shown.");
                break;
        }
    }
}
