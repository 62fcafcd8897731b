/*
 * Media scanner client that ignores the connect event and writes the scanned file path to the
 * debug log when a scan completes.
 */
package app.statuses;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

@SuppressWarnings("ALL")
public final class MediaScanListener implements MediaScannerConnection.MediaScannerConnectionClient {
	@Override
	public final void onMediaScannerConnected() {

	}
	
	@Override
	public final void onScanCompleted(final String path, final Uri uri) {
		Log.d("Video path: ", path);
	}
}
