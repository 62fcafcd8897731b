package app.files;

import android.content.ContentResolver;
import android.content.Context;
import android.content.UriPermission;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import app.statuses.ChosenApp;
import app.statuses.MediaItem;
import app.statuses.ScanListener;

/**
 * The status files: listing them per tab and saving one.
 */
public final class StatusFiles {
    public static final String SAVED_FOLDER = "/Status Saver/Download/";
    // True when the last list built by list was empty.
    public static boolean lastListEmpty;

    /**
     * From API 30 (scoped storage) the chosen app's folder is read only through a folder grant.
     */
    public static boolean isScopedStorage() {
        return Build.VERSION.SDK_INT >= 30;
    }

    // The folder that holds both apps' media folders; the one grant the app asks for.
    public static final String MEDIA_DOCUMENT_ID = "primary:Android/media";

    /**
     * The document id of the chosen app's statuses folder in the external storage provider.
     */
    public static String statusesDocumentId() {
        return MEDIA_DOCUMENT_ID + "/" + ChosenApp.packageName + ChosenApp.folder + "Media/.Statuses";
    }

    /**
     * Section 1 lists the chosen app's .jpg statuses, section 2 its .mp4 statuses and section 3 the
     * saved files, by name, with 1-based positions. Files read from folders get the app's
     * FileProvider uri, so that they can be shared.
     */
    public static ArrayList list(Context context, int section) {
        ArrayList<MediaItem> items = new ArrayList<>();
        String external = Environment.getExternalStorageDirectory().getAbsolutePath();
        if (section == 3 || !isScopedStorage()) {
            File[] files = new File(section == 3 ? external + SAVED_FOLDER : external + ChosenApp.folder + "Media/.Statuses").listFiles();
            if (files != null) {
                for (File file : files) {
                    add(items, section, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file),
                            file.getAbsolutePath(), file.getName());
                }
            }
        } else {
            ContentResolver resolver = context.getContentResolver();
            String folderId = statusesDocumentId();
            String folderPath = external + "/" + folderId.substring(folderId.indexOf(':') + 1) + "/";
            for (UriPermission permission : resolver.getPersistedUriPermissions()) {
                Uri tree = permission.getUri();
                String treeId = DocumentsContract.getTreeDocumentId(tree);
                // A grant of the statuses folder itself or of a folder that holds it.
                if (!folderId.equals(treeId) && !folderId.startsWith(treeId + "/")) {
                    continue;
                }
                Cursor cursor = resolver.query(DocumentsContract.buildChildDocumentsUriUsingTree(tree, folderId),
                        new String[]{DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME}, null, null);
                if (cursor == null) {
                    continue;
                }
                try {
                    while (cursor.moveToNext()) {
                        String name = cursor.getString(1);
                        add(items, section, DocumentsContract.buildDocumentUriUsingTree(tree, cursor.getString(0)),
                                folderPath + name, name);
                    }
                } finally {
                    cursor.close();
                }
                break;
            }
        }
        Collections.sort(items, new Comparator<MediaItem>() {
            @Override
            public int compare(MediaItem first, MediaItem second) {
                return first.name.compareTo(second.name);
            }
        });
        for (int i = 0; i < items.size(); i++) {
            items.get(i).position = i + 1;
        }
        lastListEmpty = items.isEmpty();
        return items;
    }

    private static void add(ArrayList<MediaItem> items, int section, Uri uri, String path, String name) {
        if (section == 3 || name.endsWith(section == 1 ? ".jpg" : ".mp4")) {
            MediaItem item = new MediaItem();
            item.uri = uri;
            item.path = path;
            item.name = name;
            items.add(item);
        }
    }

    /**
     * Copies the status from its uri into the saved folder, has it scanned and tells the user.
     */
    public static void save(MediaItem item, Context context) {
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + SAVED_FOLDER);
        folder.mkdirs();
        File target = new File(folder, item.name);
        try (InputStream input = context.getContentResolver().openInputStream(item.uri)) {
            FileUtils.copy(input, target);
        } catch (IOException e) {
            Toast.makeText(context, "Status could not be saved", Toast.LENGTH_SHORT).show();
            return;
        }
        MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, null, new ScanListener(0));
        Toast.makeText(context, "Status saved successfully", Toast.LENGTH_SHORT).show();
    }
}
