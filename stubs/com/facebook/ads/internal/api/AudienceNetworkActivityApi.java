// Stand-in for the second ad SDK's ad activity interface (not the real SDK).
package com.facebook.ads.internal.api;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * Lifecycle and input calls an implementer receives; finish takes an int reason, unlike Activity's
 * no-argument finish.
 */
public interface AudienceNetworkActivityApi {
    void dump(String prefix, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] args);

    void finish(int reason);

    void onActivityResult(int requestCode, int resultCode, Intent intent);

    void onBackPressed();

    void onConfigurationChanged(Configuration configuration);

    void onCreate(Bundle bundle);

    void onDestroy();

    void onPause();

    void onResume();

    void onSaveInstanceState(Bundle bundle);

    void onStart();

    void onStop();

    boolean onTouchEvent(MotionEvent motionEvent);
}
