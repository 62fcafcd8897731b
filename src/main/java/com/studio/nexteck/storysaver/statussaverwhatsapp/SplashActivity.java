/*
 * Splash screen that checks whether storage access is already in place before moving on. On
 * scoped-storage devices, access means at least one persisted URI grant, which onActivityResult
 * takes. On other devices it means the runtime write-storage permission, requested through
 * requestStoragePermission, with rationale and settings dialogs on denial. When access exists at
 * creation, the start button is hidden and an OpenMainRunnable is posted one second later;
 * onResume only relabels the button. Request code 123 is shared by the permission request and the
 * activity result.
 */
package com.studio.nexteck.storysaver.statussaverwhatsapp;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;

import app.files.StatusFiles;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import dialog.DialogParams;
import dialog.IndexedClickListener;

import app.main.AppDialog;
import app.ui.SplashDialogClickListener;

public class SplashActivity extends Activity {
    /**
     * Compared against checkSelfPermission results, so it matches
     * PackageManager.PERMISSION_GRANTED, which is 0.
     */
    public static final int ZERO = 0;
    /**
     * Created together with the activity, so it posts to that thread's looper.
     */
    public final Handler handler = new Handler();
    public Button startButton;

    public final void requestStoragePermission() {
        // Nothing is requested below API 23, or when the permission is already granted.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != ZERO) {

            // When a rationale should be shown, a non-cancelable dialog comes first and its Yes
            // listener (index 0) handles what follows; otherwise the system prompt opens directly
            // with code 123.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                AppDialog.Builder builder = new AppDialog.Builder(this);
                builder.params.cancelable = false;
                builder.setTitle("Permission Required");
                builder.setMessage("Sorry this app cannot work without STORAGE Permission. Would you like to allow Storage Permission");
                builder.setPositiveButton("Yes", new SplashDialogClickListener(this, 0));
                builder.create().show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
            }
        }
    }

    /**
     * True only on scoped storage with no persisted URI permission at all; a persisted grant on
     * any URI counts as access.
     */
    public final boolean needsFolderPermission() {
        if (!StatusFiles.isScopedStorage()) {
            return false;
        }
        ContentResolver contentResolver = getContentResolver();
        return contentResolver.getPersistedUriPermissions().size() <= 0;
    }

    public final void continueAfterDelay() {
        // Runs an OpenMainRunnable built with this activity once, 1000 ms later.
        handler.postDelayed(new OpenMainRunnable(this), 1000L);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 123) {
            // A denial where a rationale may still be shown loops back through
            // requestStoragePermission; any other denial shows a dialog offering Setting (index 1)
            // and Exit (index 2).
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted; nothing more to do.
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                requestStoragePermission();
            } else {
                AppDialog.Builder builder = new AppDialog.Builder(this);
                builder.setTitle("Permission Required...!");
                builder.setMessage("Sorry this app cannot work without STORAGE Permission. You have denied STORAGE Permission. Goto App info setting and allow STORAGE Permission.");
                builder.params.cancelable = false;
                builder.setPositiveButton("Setting", new SplashDialogClickListener(this, 1));
                SplashDialogClickListener exitListener = new SplashDialogClickListener(this, 2);
                DialogParams params = builder.params;
                params.negativeButtonText = "Exit";
                params.negativeButtonListener = exitListener;
                builder.create().show();
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {

        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled picks and other request codes are ignored.
        if (Build.VERSION.SDK_INT >= 29 && resultCode == RESULT_OK && requestCode == 123) {

            if (intent == null) {
                return;
            }
            // The picked URI arrives as the intent's data; a missing intent or URI persists
            // nothing.
            Uri data = intent.getData();

            if (data == null) {
                return;
            }
            ContentResolver contentResolver = getContentResolver();
            // Read and write grants are persisted in separate calls; once persisted,
            // needsFolderPermission returns false on later launches.
            contentResolver.takePersistableUriPermission(data, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            contentResolver.takePersistableUriPermission(data, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
    }

    @Override
    public final void onAttachedToWindow() {

        super.onAttachedToWindow();
        // Asks for a 32-bit RGBA window surface once the window is attached.
        getWindow().setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    public final void onCreate(Bundle bundle) {

        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);
        startButton = findViewById(R.id.button);
        startButton.setOnClickListener(new IndexedClickListener(9, this));
        // On scoped storage, access means a persisted folder grant; otherwise it means API 23 or
        // higher with the write permission granted. Below API 23 without scoped storage this is
        // false, so the button stays visible.
        if (StatusFiles.isScopedStorage() ? !needsFolderPermission() : Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            startButton.setVisibility(View.GONE);
            continueAfterDelay();
        }
    }

    @Override
    public final void onResume() {

        super.onResume();
        // Rechecks each time the activity resumes and only changes the label; moving on is left to
        // the button's listener.
        if (StatusFiles.isScopedStorage() ? !needsFolderPermission() : Build.VERSION.SDK_INT >= 23
                && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
            startButton.setText("Start");
        }
    }
}
