/*
 * Media scan callback that only logs: kind 0 logs the scanned path and the resulting uri, and any
 * other kind logs the path alone. It takes no further action when a scan completes, and
 * onMediaScannerConnected is empty.
 */
package app.statuses;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

public final class ScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
    public final int kind;

    public ScanListener(int kind) {
        this.kind = kind;
    }

    public final void onMediaScannerConnected() {
    }

    public final void onScanCompleted(String path, Uri uri) {
        switch (kind) {
            case 0:
                Log.i("ExternalStorage", "Scanned " + path + ":");
                Log.i("ExternalStorage", "-> uri=" + uri);
                break;
            default:
                Log.d("Video path: ", path);
                break;
        }
    }
}
