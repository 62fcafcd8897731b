package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * A content provider table of key/value rows: r reads it at uri s, z names its two columns.
 */
public final class k4_2 {
    public static final String[] z = {"key", "value"};
    public final ContentResolver r;
    public final Uri s;

    public k4_2(ContentResolver resolver, Uri uri) {
        this.r = resolver;
        this.s = uri;
    }
}
