package measure;

import java.util.HashMap;
import java.util.Map;

/**
 * Configured values of the measurement settings, by key.
 */
public final class Config {
    public final Map<String, Long> values = new HashMap<>();

    // The configured value of setting, or its default; appId is not used for app-wide settings.
    public long readLong(String appId, Settings setting) {
        Long value = values.get(setting.key);
        return value != null ? value : setting.defaultValue;
    }
}
