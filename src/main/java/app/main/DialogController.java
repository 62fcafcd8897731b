package app.main;

import android.view.View;

/**
 * The custom content of an AppDialog: a view, or a layout to inflate when view is null.
 */
public final class DialogController {
    public View view;
    public int viewLayoutResId;
    public boolean viewSpacingSpecified;
}
