package dialog;

import android.content.Intent;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.files.StatusFiles;
import com.studio.nexteck.storysaver.statussaverwhatsapp.OpenMainRunnable;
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
        if (StatusFiles.isScopedStorage() ? activity.needsFolderPermission()
                : ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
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
        new OpenMainRunnable(activity).run();
    }
}
