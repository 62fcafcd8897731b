/*
 * Drives the navigation drawer and toolbar actions of the main screen and checks the intents,
 * dialogs and toasts each one produces. setUp gives every test a fresh main screen. select fires a
 * drawer menu item, then drains the main looper, so any dialog or activity start that the item
 * posts has happened before the test looks. Apps that would receive an intent are imitated by
 * registering ResolveInfo entries with Robolectric's package manager. Started activities are read
 * back from the shadow activity in the order they were started.
 */
package com.studio.nexteck.storysaver.statussaverwhatsapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.hbb20.CountryCodePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Rebuilt before every test, so drawer and dialog state never leaks from one test into
     * another.
     */
    MainActivity activity;

    @Before
    public void setUp() {
        Storage.reset();
        activity = MainScreenTest.start();
    }

    /**
     * performIdentifierAction runs the item's handler as a tap would, and idling afterwards lets
     * posted work, such as closing the drawer, finish.
     */
    void select(int item) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aDirectMessageOpensTheChatInTheChosenApp() throws Exception {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The drawer is opened first so the test can check that choosing an item closes it.
        drawer.openDrawer(Gravity.START);
        select(R.id.dir_msg);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The country code is read from the picker rather than fixed, so the expected link follows
        // whatever code the picker starts with.
        String code = ((CountryCodePicker) dialog.findViewById(R.id.ccp)).getSelectedCountryCode();
        ((EditText) dialog.findViewById(R.id.editText1)).setText("+98765");
        ((EditText) dialog.findViewById(R.id.editText2)).setText("hi there");
        // Expected link: the country code followed by the digits with the leading + dropped, and
        // the message with its space written as +; for code 91 it would read
        // phone=9198765&text=hi+there.
        Intent chat = new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=" + code + "98765&text=hi+there"));
        ResolveInfo whatsApp = new ResolveInfo();
        whatsApp.activityInfo = new ActivityInfo();
        whatsApp.activityInfo.packageName = "com.whatsapp";
        whatsApp.activityInfo.name = "com.whatsapp.Conversation";
        // A handler is registered only for the intent aimed at that one package, so button1 finds
        // it, while button2 finds none and ends in the not-installed toast.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(chat).setPackage("com.whatsapp"), whatsApp);

        dialog.findViewById(R.id.button1).performClick();
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(chat.getData(), sent.getData());
        assertEquals("com.whatsapp", sent.getPackage());
        dialog.findViewById(R.id.button2).performClick();
        assertEquals("WhatsApp is not intalled...", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.editText1)).setText("");
        // With the number cleared, button1 is expected to show the validation toast instead of
        // starting a chat.
        dialog.findViewById(R.id.button1).performClick();
        assertEquals("Please enter a valid number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void howToOpensFromTheDrawerAndTheToolbar() {
        // The drawer item and the toolbar's how_to view must both start IntroductionActivity with
        // the same component.
        select(R.id.nav_how);
        Intent howTo = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroductionActivity.class.getName(), howTo.getComponent().getClassName());
        activity.findViewById(R.id.how_to).performClick();
        assertEquals(howTo.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());
        // The intro is built from the captured intent; its first content child is expected to be a
        // TextView whose text starts with the guide heading.
        ViewGroup content = Robolectric.buildActivity(IntroductionActivity.class, howTo).setup().get().findViewById(android.R.id.content);
        assertTrue(((TextView) content.getChildAt(0)).getText().toString().startsWith("How to use"));
    }

    @Test
    public void rateOpensTheStorePageAndTheLaunchPromptStopsAsking() {
        // The rate prompt appears on launch by itself, so right after setUp it is the latest alert
        // dialog.
        android.app.AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate This App", shadowOf(prompt).getTitle().toString());
        prompt.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting opens the market link for this package and stores dontshowagain in the
        // apprater preferences.
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        assertTrue(activity.getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false));
        // A second launch must not raise a new prompt, so the latest dialog is still the old one.
        MainScreenTest.start();
        assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());

        // With checkActivities on, starting an intent that nothing resolves throws, so only
        // intents with a registered handler can start.
        shadowOf(activity.getApplication()).checkActivities(true);
        // Only this web store link gets a handler, so the market link cannot start and the rate
        // action is expected to end on the web link.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, browser);
        select(R.id.nav_rate);
        android.app.AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's custom view is expected to hold the stars drawable as its first child.
        assertEquals(R.drawable.ratestars, shadowOf(((ImageView) ((ViewGroup) shadowOf(rate).getView()).getChildAt(0)).getDrawable()).getCreatedFromResId());
        rate.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
        // A second open, closed with the negative button, only dismisses the dialog and starts
        // nothing.
        select(R.id.nav_rate);
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void shareAppSendsTheInvitationAndExitAsksFirst() {
        // The share button wraps its send intent in a chooser; the inner intent's text must end
        // with the store link for this package.
        activity.findViewById(R.id.share_app).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("http://play.google.com/store/apps/details?id=" + activity.getPackageName()));

        select(R.id.nav_exit);
        android.app.AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to exit?", shadowOf(exit).getMessage().toString());
        // The negative button in the exit dialog closes it and keeps the activity alive.
        exit.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());
    }
}
