/*
 * Runs one fixed action per instance, chosen by which when the dialog button is clicked, and
 * ignores the button index i. Value 0 opens this app's system settings page, 1 and 4 close the
 * activity and end the process, 2 opens the store listing, 3, 5 and 6 dismiss the dialog, and any
 * other value asks for the WRITE_EXTERNAL_STORAGE permission.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.studio.nexteck.storysaver.statussaverwhatsapp.MainActivity;

import androidx.core.app.ActivityCompat;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public final int which;
    public DialogClickListener(MainActivity activity, int which){
        this.which = which;
        this.activity =activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (which) {
            case 0:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI names this app, so the settings screen opens its details page.
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                break;
            case 1:
                activity.finish();
                // System.exit after finish ends the whole process, not just the activity.
                System.exit(0);
                break;
            case 2:
                final Uri uri = Uri.parse("market://details?id=" + activity.getApplicationContext().getPackageName());
                final Intent intent1 = new Intent("android.intent.action.VIEW", uri);
                intent1.addFlags(
                        Intent.FLAG_ACTIVITY_NO_HISTORY |
                                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                // If no app handles the market scheme, the ActivityNotFoundException sends the
                // user to the same listing at the web URL instead.
                try {
                    activity.startActivity(intent1);
                } catch (ActivityNotFoundException e) {
                    activity.startActivity(
                            new Intent("android.intent.action.VIEW",
                                    Uri.parse(
                                            "http://play.google.com/store/apps/details?id="
                                                    + activity.getApplicationContext().getPackageName()
                                    )
                            )
                    );
                }
                break;
            case 3:
                dialogInterface.dismiss();
                break;
            case 4:
                activity.finish();
                System.exit(0);
                break;
            case 5:
                dialogInterface.dismiss();
                break;
            case 6:
                dialogInterface.dismiss();
                break;
            default:
                // The request code 123 is passed back with the permission result.
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
                break;
        }
    }
}
