package com.studio.nexteck.storysaver.statussaverwhatsapp;

import android.content.Intent;

/**
 * The splash screen's continuation: opens the main screen and closes the splash.
 */
public final class OpenMainRunnable implements Runnable {
    public final SplashActivity activity;

    public OpenMainRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
