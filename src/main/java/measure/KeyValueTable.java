package measure;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * A content provider table of key/value rows, read through resolver at uri; COLUMNS names its two
 * columns.
 */
public final class KeyValueTable {
    public static final String[] COLUMNS = {"key", "value"};
    public final ContentResolver resolver;
    public final Uri uri;

    public KeyValueTable(ContentResolver resolver, Uri uri) {
        this.resolver = resolver;
        this.uri = uri;
    }
}
