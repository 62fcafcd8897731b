/*
 * Holds one status file: its uri, file path, name, and the position that delete-selection compares
 * with selectedIds.
 */
package app.statuses;

import android.net.Uri;

public final class MediaItem {
    public Uri uri;
    public String path;
    public String name;
    public int position;
}
