package com.google.android.gms.internal.measurement;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * The storage permission checks of the splash screen.
 */
public final class i4_2 {
    public static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    // 0 (PERMISSION_GRANTED) when the storage permission is held.
    public static int e(Context context) {
        return ContextCompat.checkSelfPermission(context, STORAGE);
    }

    // True when the user denied the storage permission without asking not to be asked again.
    public static boolean v(Activity activity) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, STORAGE);
    }
}
