package app.main;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.statuses.StatusFragment;

/**
 * Kind 1 is a dialog button that opens the store page of the package in extra; kind 10 is the
 * empty screen's retry button, which reloads the fragment's section.
 */
public final class ClickAction implements View.OnClickListener, DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    public ClickAction(int kind, Object target) {
        this(kind, target, null);
    }

    public ClickAction(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        StatusFragment fragment = (StatusFragment) target;
        fragment.loadStatuses(fragment.sectionType);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = (Context) target;
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + extra)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + extra)));
        }
    }
}
