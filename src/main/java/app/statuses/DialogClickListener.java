/*
 * Serves two dialogs with one class, chosen by which constructor ran. The context-and-editor form
 * (kind 0) opens this app's store listing and records that the prompt should not come back. The
 * callback-and-mode form (kind 1) deletes every selected status of the StatusFragment behind an
 * ActionModeCallback. owner and payload swap meaning between the kinds, so each cast in onClick is
 * only valid for its own kind.
 */
package app.statuses;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.ActionMode;
import android.widget.Toast;

import java.io.File;
import java.util.Iterator;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    /**
     * For kind 0 this holds the Context; for kind 1 it holds the ActionMode to finish after
     * deleting.
     */
    public final Object owner;
    /**
     * For kind 0 this holds a SharedPreferences.Editor or null; for kind 1 it holds the
     * ActionModeCallback whose fragment holds the selection.
     */
    public final Object payload;

    public DialogClickListener(ActionModeCallback callback, ActionMode mode) {
        this.kind = 1;
        this.payload = callback;
        this.owner = mode;
    }

    public DialogClickListener(Context context, SharedPreferences.Editor editor) {
        this.kind = 0;
        this.owner = context;
        this.payload = editor;
    }

    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                // open the store page, falling back to the web page
                String link = "market://details?id=" + ((Context)owner).getApplicationContext().getPackageName();
                Uri uri = Uri.parse(link);
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                // These flags keep the store screen out of this app's history and open it as a
                // separate task document.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                try {
                    ((Context)owner).startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // With no app for the market scheme, the same listing is opened as a web page.
                    Context context = (Context)owner;
                    context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + context.getApplicationContext().getPackageName())));
                }

                // commit writes synchronously, so "dontshowagain" is stored before onClick
                // returns. A null editor skips this step.
                if (payload != null) {
                    ((SharedPreferences.Editor)payload).putBoolean("dontshowagain", true);
                    ((SharedPreferences.Editor)payload).commit();
                }
                break;
            default:
                // delete the selected statuses
                StatusFragment fragment = ((ActionModeCallback)payload).fragment;
                Iterator iterator = fragment.statusItems.iterator();

                while(iterator.hasNext()) {
                    MediaItem item = (MediaItem)iterator.next();
                    // Items are matched by their stored position against the ids collected during
                    // selection; for example, selectedIds [0, 3] deletes the items whose position
                    // is 0 or 3.
                    if (fragment.selectedIds.contains(item.position)) {
                        StatusAdapter adapter = fragment.adapter;
                        String path = item.path;
                        File file = new File(path);
                        try {
                            // A rescan runs only when the file existed and delete reported
                            // success. An exception on one file is printed, and the loop moves on
                            // to the rest.
                            if (file.exists() && file.delete()) {
                                MediaScannerConnection.scanFile(adapter.context, new String[]{path}, null, new MediaScanListener());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                ((ActionMode) owner).finish();
                // The same section is reloaded after the mode is finished, so removed files drop
                // out of the list.
                fragment.loadStatuses(fragment.sectionType);
                Toast.makeText(StatusFragment.appContext, "Selected Statuses deleted successfully", Toast.LENGTH_SHORT).show();
        }

    }
}
