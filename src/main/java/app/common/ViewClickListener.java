package app.common;

import android.view.View;

import app.statuses.MediaFragment;

/**
 * A tap on a viewer page's image closes the open action button menu.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final int kind;
    public final MediaFragment fragment;

    public ViewClickListener(int kind, MediaFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        if (fragment.fabMenu.isOpened()) {
            fragment.fabMenu.close(true);
        }
    }
}
