/*
 * Builds alert dialogs: Builder collects title, message, positive button and the cancelable flag
 * in DialogParams, and create copies them onto a new AppDialog. The dialog's own controller holds
 * custom content, which onCreate installs before the base class builds its layout.
 */
package app.main;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import dialog.DialogParams;

/**
 * An alert dialog whose custom content is set through its controller before it is shown.
 */
public final class AppDialog extends AlertDialog {
    public final DialogController controller = new DialogController();

    public AppDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A set controller.view wins over the layout id; with the view null and the id 0, no
        // custom view is added.
        if (controller.view != null) {
            setView(controller.view);
        } else if (controller.viewLayoutResId != 0) {
            setView(View.inflate(getContext(), controller.viewLayoutResId, null));
        }
        // setView runs before super.onCreate so that the content is already set when the base
        // class installs its layout.
        super.onCreate(savedInstanceState);
    }

    /**
     * Alert dialog builder: params holds what it has been told, create makes the dialog.
     */
    public static final class Builder {
        /**
         * Params is read again on every create, so each call makes a new dialog with the same
         * settings.
         */
        public final DialogParams params;

        public Builder(Context context) {
            params = new DialogParams(context);
        }

        public final void setTitle(CharSequence title) {
            params.title = title;
        }

        public final void setMessage(CharSequence message) {
            params.message = message;
        }

        public final void setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            params.positiveButtonText = text;
            params.positiveButtonListener = listener;
        }

        public final AppDialog create() {
            AppDialog dialog = new AppDialog(params.context);
            dialog.setTitle(params.title);
            dialog.setMessage(params.message);
            if (params.positiveButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_POSITIVE, params.positiveButtonText, params.positiveButtonListener);
            }
            if (params.negativeButtonText != null) {
                dialog.setButton(DialogInterface.BUTTON_NEGATIVE, params.negativeButtonText, params.negativeButtonListener);
            }
            dialog.setCancelable(params.cancelable);
            return dialog;
        }
    }
}
