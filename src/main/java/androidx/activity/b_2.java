package androidx.activity;

import android.content.Intent;

import com.studio.nexteck.storysaver.statussaverwhatsapp.MainActivity;
import com.studio.nexteck.storysaver.statussaverwhatsapp.SplashActivity;

/**
 * The splash screen's continuation: opens the main screen and closes the splash.
 */
public final class b_2 implements Runnable {
    public final int kind;
    public final Object target;

    public b_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        SplashActivity activity = (SplashActivity) target;
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
