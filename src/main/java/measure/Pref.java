/*
 * Reads and writes one key of a SharedPreferences; an absent long reads as 0, and writes go
 * through apply, so they show in memory at once and reach disk later.
 */
package measure;

import android.content.SharedPreferences;

/**
 * One stored preference.
 */
public final class Pref {
    public final SharedPreferences preferences;
    public final String key;

    public Pref(SharedPreferences preferences, String key) {
        this.preferences = preferences;
        this.key = key;
    }

    public long getLong() {
        return preferences.getLong(key, 0L);
    }

    public void putLong(long value) {
        preferences.edit().putLong(key, value).apply();
    }

    public void putString(String value) {
        preferences.edit().putString(key, value).apply();
    }
}
