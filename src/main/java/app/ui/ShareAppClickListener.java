/*
 * Handles a click according to which: 0 shares a plain-text invitation with a subject and a Play
 * Store link, and any other value opens IntroductionActivity.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import com.studio.nexteck.storysaver.statussaverwhatsapp.IntroductionActivity;
import com.studio.nexteck.storysaver.statussaverwhatsapp.MainActivity;

public final class ShareAppClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int which;
    public ShareAppClickListener(MainActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (which) {
            case 0:
                final Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                //Share text on Message,Email,Bluetooth etc...
                final String shareBody = "\nHey check it out all new amazing Status Saver App...\n\n" +
                        "With the help of this app you can share and download statuses with just single tap.\n\n" +
                        "Download From PlayStore:\n\n" + "http://play.google.com/store/apps/details?id=" + activity.getApplicationContext().getPackageName();
                // The body ends with the Play Store web link built from this app's package name,
                // so a package a.b gives details?id=a.b.
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Status Saver App");
                sendIntent.putExtra(Intent.EXTRA_TEXT,shareBody);
                // createChooser shows the app picker titled "Share via" on each share instead of
                // going to a default app.
                activity.startActivity(Intent.createChooser(sendIntent, "Share via"));
                break;

            default:
                activity.startActivity(new Intent(activity, IntroductionActivity.class));
                break;
        }
    }


}
