/*
 * Covers the splash screen's three routes. With the media folder already granted, it moves on to
 * the main screen after a delay. Without a grant, its button opens the folder picker. A refused
 * storage permission leads either to a rationale dialog or to a settings dialog. setUp registers
 * the documents provider so that picked and granted tree uris resolve, and it resets static state.
 * Grants are read back through the content resolver's persisted uri permissions.
 */
package com.studio.nexteck.storysaver.statussaverwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.MobileAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    @Before
    public void setUp() {
        Storage.reset();
        Storage.registerProvider();
    }

    @Test
    public void withAccessTheSplashGoesOnToTheMainScreen() {
        // The ads request configuration is expected to list this exact test device id.
        assertTrue(MobileAds.requestConfiguration.testDeviceIds.contains("8B3400EE6888D8AB751A955557B8602F"));
        Storage.grant();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With a grant, the button stays hidden and nothing starts until one second of looper time
        // has passed; then MainActivity starts and the splash finishes.
        assertEquals(View.GONE, splash.startButton.getVisibility());
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutAccessTheButtonOpensThePickerAndOnlyAPickedFolderCounts() {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        assertEquals(View.VISIBLE, splash.startButton.getVisibility());
        splash.startButton.performClick();
        ShadowActivity.IntentForResult picker = shadowOf(splash).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        // 123 is the same request code the permission results below are sent with.
        assertEquals(123, picker.requestCode);
        // The picker opens at the encoded primary:Android/media document.
        assertTrue(picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString().endsWith("primary%3AAndroid%2Fmedia"));

        // A cancelled result must not take a grant even though it carries the right uri; the pause
        // and resume let the splash check again, and the button still asks for access.
        shadowOf(splash).receiveResult(picker.intent, Activity.RESULT_CANCELED, new Intent().setData(Storage.mediaTree()));
        controller.pause().resume();
        assertTrue(splash.getContentResolver().getPersistedUriPermissions().isEmpty());
        assertEquals("Allow access", splash.startButton.getText().toString());

        // Only an OK result persists the tree uri, after which the button turns into Start.
        shadowOf(splash).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Storage.mediaTree()));
        controller.pause().resume();
        assertEquals(Storage.mediaTree(), splash.getContentResolver().getPersistedUriPermissions().get(0).getUri());
        assertEquals("Start", splash.startButton.getText().toString());
        splash.startButton.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aDeniedPermissionIsAskedAgainOrSentToTheSettings() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // With a rationale allowed, a result of -1 (denied) shows the rationale dialog, and its
        // positive button asks again with code 123.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        splash.onRequestPermissionsResult(123, storage, new int[]{-1});
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission Required", shadowOf(rationale).getTitle().toString());
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(123, shadowOf(splash).getLastRequestedPermission().requestCode);

        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        // An empty results array with no rationale leads to the denied dialog, whose positive
        // button opens this app's details page in the settings.
        splash.onRequestPermissionsResult(123, storage, new int[0]);
        AlertDialog denied = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Exit", denied.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
        denied.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + splash.getPackageName(), settings.getDataString());
    }
}
