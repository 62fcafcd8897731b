package measure;

import android.content.SharedPreferences;

/**
 * The stored campaign: its uri and the time it was recorded.
 */
public final class StoredPrefs {
    public final Pref storedUri;
    public final Pref storedTime;

    public StoredPrefs(SharedPreferences preferences) {
        storedUri = new Pref(preferences, "campaign_uri");
        storedTime = new Pref(preferences, "campaign_time");
    }
}
