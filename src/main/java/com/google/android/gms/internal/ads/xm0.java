package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.DialogInterface;

import app.main.AppDialog;
import dialog.DialogParams;

/**
 * Alert dialog builder: t holds what it has been told, m creates the dialog.
 */
public final class xm0 {
    public final DialogParams t;

    public xm0(Context context) {
        t = new DialogParams(context);
    }

    public final void t(CharSequence title) {
        t.title = title;
    }

    public final void q(CharSequence message) {
        t.message = message;
    }

    public final void s(CharSequence text, DialogInterface.OnClickListener listener) {
        t.positiveButtonText = text;
        t.positiveButtonListener = listener;
    }

    public final AppDialog m() {
        AppDialog dialog = new AppDialog(t.context);
        dialog.setTitle(t.title);
        dialog.setMessage(t.message);
        if (t.positiveButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, t.positiveButtonText, t.positiveButtonListener);
        }
        if (t.negativeButtonText != null) {
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, t.negativeButtonText, t.negativeButtonListener);
        }
        dialog.setCancelable(t.cancelable);
        return dialog;
    }
}
