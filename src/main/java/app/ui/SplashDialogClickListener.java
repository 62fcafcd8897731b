/*
 * Runs one fixed action per instance when a splash dialog button is clicked, chosen by which and
 * ignoring the button index. Value 0 asks for WRITE_EXTERNAL_STORAGE with request code 123, 1
 * opens this app's system details settings page, and any other value finishes the splash activity
 * and ends the process with System.exit.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.studio.nexteck.storysaver.statussaverwhatsapp.SplashActivity;

import androidx.core.app.ActivityCompat;

public final class SplashDialogClickListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;
    public final int which;

    public SplashDialogClickListener(SplashActivity activity,int which){
        this.which = which;
        this.activity =activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (which) {
            case 0:
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
                break;
            case 1:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                break;
            default:
                activity.finish();
                System.exit(0);
                break;
        }
    }
}
