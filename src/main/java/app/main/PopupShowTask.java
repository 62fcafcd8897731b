/*
 * Runnable queued on behalf of a DelegateImpl, with two modes chosen at construction. Mode 0
 * flushes the panel invalidations recorded as bit flags in host.pendingPanelFeatures and then
 * resets the flags and the posted marker. Any other mode shows the host's mode popup across the
 * top of modeView and fades the view in when the decor is ready.
 */
package app.main;

import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

public final class PopupShowTask implements Runnable {
  public final int mode;
  public final DelegateImpl host;

  public PopupShowTask(DelegateImpl host, int mode) {
    this.mode = mode;
    this.host = host;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        // Bit 1 requests a refresh of the options panel and bit 4096 a refresh of the support
        // action bar; both can be set in one pass.
        if ((1 & host.pendingPanelFeatures) != 0) {
          host.invalidatePanel(Window.FEATURE_OPTIONS_PANEL);
        }
        if ((host.pendingPanelFeatures & 4096) != 0) {
          host.invalidatePanel(AppCompatDelegate.FEATURE_SUPPORT_ACTION_BAR);
        }
        // Clearing the posted marker and the mask lets the next invalidation post a fresh task
        // instead of joining this one.
        host.panelInvalidatePosted = false;
        host.pendingPanelFeatures = 0;
        break;
      default: {
        host.modePopup.showAtLocation(host.modeView, Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
        // Any earlier animation is cancelled so that two fades cannot act on modeView at once.
        ViewPropertyAnimatorCompat previous = host.modeAnimator;
        if (previous != null) {
          previous.cancel();
        }
        boolean shouldFade = false;
        // Fades in only after the decor is installed and its root has been laid out; otherwise the
        // view becomes fully opaque and visible at once.
        if (host.decorInstalled && host.decorRoot != null && ViewCompat.isLaidOut(host.decorRoot)) {
          shouldFade = true;
        }
        if (shouldFade) {
          host.modeView.setAlpha(0.0f);
          ViewPropertyAnimatorCompat animate = ViewCompat.animate(host.modeView);
          animate.alpha(1.0f);
          host.modeAnimator = animate;
          host.modeAnimator.setListener(new AnimationEndListener(0,this));
        } else {
          host.modeView.setAlpha(1.0f);
          host.modeView.setVisibility(View.VISIBLE);
        }
        break;
      }
    }
  }


}
