/*
 * Closes the dialog on click and does nothing else, whichever button was pressed.
 */
package app.statuses;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
