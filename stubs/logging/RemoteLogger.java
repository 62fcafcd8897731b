// Stand-in for the ad SDK's logger of remote call failures (not the real SDK).
package logging;

import android.util.Log;

public final class RemoteLogger {
    public static void logError(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
