package com.studio.nexteck.storysaver.statussaverwhatsapp;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.DocumentsContract;

import androidx.core.content.FileProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.files.StatusFiles;
import app.statuses.StatusFragment;
import documents.FolderDocumentsProvider;

/**
 * The host's part for tests and the start example: the documents provider, the grant the splash
 * asks for, the chosen app's statuses folder and files in it, and intents leaving the app.
 */
public final class Storage {
    public static void reset() {
        MainActivity.selectApp("WhatsApp", "com.whatsapp", "/WhatsApp/");
        StatusFragment.lastSelection = 0;
        StatusFragment.actionMode = null;
        MainActivity.backPressAd = null;
        AppOpenManager.isShowingAd = false;
        // FileProvider keeps the roots it read first; each test has its own storage folder.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** A fresh start with the folder granted that the splash's picker starts at. */
    public static void resetGranted() {
        reset();
        registerProvider();
        grant();
    }

    public static void registerProvider() {
        ProviderInfo info = new ProviderInfo();
        info.authority = FolderDocumentsProvider.AUTHORITY;
        info.exported = true;
        info.grantUriPermissions = true;
        info.readPermission = Manifest.permission.MANAGE_DOCUMENTS;
        info.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(FolderDocumentsProvider.class).create(info);
    }

    /** The tree uri the folder picker gives for the folder it starts at, as a user picks it. */
    public static Uri mediaTree() {
        return DocumentsContract.buildTreeDocumentUri(FolderDocumentsProvider.AUTHORITY, StatusFiles.MEDIA_DOCUMENT_ID);
    }

    public static void grant() {
        Context context = RuntimeEnvironment.getApplication();
        context.getContentResolver().takePersistableUriPermission(mediaTree(), 3);
    }

    public static File statusesFolder() {
        String id = StatusFiles.statusesDocumentId();
        File folder = new File(Environment.getExternalStorageDirectory(), id.substring(id.indexOf(':') + 1));
        folder.mkdirs();
        return folder;
    }

    public static File savedFolder() {
        File folder = new File(Environment.getExternalStorageDirectory(), StatusFiles.SAVED_FOLDER);
        folder.mkdirs();
        return folder;
    }

    public static File write(File folder, String name, String content) throws IOException {
        File file = new File(folder, name);
        try (FileOutputStream output = new FileOutputStream(file)) {
            output.write(content.getBytes("UTF-8"));
        }
        return file;
    }

    /**
     * Lets the intent leave the app as a phone does for this target, where a file:// uri in it
     * throws, and reads its n-th stream as the receiving side does.
     */
    public static String leave(Intent intent, int n) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().detectFileUriExposure().penaltyDeathOnFileUriExposure().build());
        intent.migrateExtraStreamToClipData(context);
        intent.prepareToLeaveProcess(context);
        // A chooser keeps the streams in the intent it offers.
        Intent sent = intent.hasExtra(Intent.EXTRA_INTENT) ? intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        try (InputStream input = context.getContentResolver().openInputStream(sent.getClipData().getItemAt(n).getUri())) {
            return new String(input.readAllBytes(), "UTF-8");
        }
    }
}
