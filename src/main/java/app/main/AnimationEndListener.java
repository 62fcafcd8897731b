package app.main;

import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * The fade-in of the action mode view: visible when it starts, opaque and forgotten when it ends.
 */
public final class AnimationEndListener extends ViewPropertyAnimatorListenerAdapter {
    public final int kind;
    public final PopupShowTask task;

    public AnimationEndListener(int kind, PopupShowTask task) {
        this.kind = kind;
        this.task = task;
    }

    @Override
    public final void onAnimationStart(View view) {
        task.host.modeView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onAnimationEnd(View view) {
        task.host.modeView.setAlpha(1.0f);
        task.host.modeAnimator.setListener(null);
        task.host.modeAnimator = null;
    }
}
