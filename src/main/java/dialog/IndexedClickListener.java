package dialog;

import android.content.Intent;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.activity.b_2;

import app.files.StatusFiles;
import com.google.android.gms.internal.measurement.i4_2;
import com.studio.nexteck.storysaver.statussaverwhatsapp.SplashActivity;

/**
 * The splash screen's button: goes on to the main screen when access is given, else asks for it.
 */
public final class IndexedClickListener implements View.OnClickListener {
    public final int index;
    public final SplashActivity activity;

    public IndexedClickListener(int index, SplashActivity activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (StatusFiles.isScopedStorage() ? activity.needsFolderPermission() : i4_2.e(activity) != 0) {
            if (StatusFiles.isScopedStorage()) {
                // The picker starts at the folder that holds both apps' media folders; the picked
                // folder comes back to onActivityResult under request 123.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI,
                        DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", StatusFiles.MEDIA_DOCUMENT_ID));
                activity.startActivityForResult(intent, 123);
            } else {
                activity.requestStoragePermission();
            }
            return;
        }
        new b_2(13, activity).run();
    }
}
