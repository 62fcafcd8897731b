package measure;

/**
 * A setting of the measurement service: its key and its default value.
 */
public final class Settings {
    // How long a recorded campaign stays current, in milliseconds: one day unless configured.
    public static final Settings staleInterval = new Settings("measurement.campaign.stale_interval", 86400000L);

    public final String key;
    public final long defaultValue;

    public Settings(String key, long defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }
}
