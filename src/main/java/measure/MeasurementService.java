/*
 * Bundles what campaign recording reads: the stored uri and time in the private "measurement"
 * preferences, a UTC clock, the configured settings, the worker scheduler and an inactive flag.
 * Each static check throws IllegalStateException when its argument is null.
 */
package measure;

import android.content.Context;

import java.time.Clock;

/**
 * Records the campaign the app was opened from, on its worker thread.
 */
public class MeasurementService {
    public final StoredPrefs prefs;
    public final Clock clock = Clock.systemUTC();
    public final Config config = new Config();
    public final Scheduler scheduler;
    public boolean inactive;

    public MeasurementService(Context context, Scheduler scheduler) {
        this.prefs = new StoredPrefs(context.getSharedPreferences("measurement", Context.MODE_PRIVATE));
        this.scheduler = scheduler;
    }

    /**
     * Both checks use the same message, so the message alone does not tell which part is absent.
     */
    public static void checkInitialized(StoredPrefs prefs) {
        if (prefs == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkActive(Scheduler scheduler) {
        if (scheduler == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public boolean isInactive() {
        return inactive;
    }
}
