package app.statuses;

/**
 * The messaging app whose statuses are shown.
 */
public final class ChosenApp {
    // Package name of the chosen app; the repost goes only to it.
    public static String packageName = "com.whatsapp";
    // Name of the chosen app, as the empty screen names it.
    public static String name = "WhatsApp";
    // The chosen app's own folder on external storage.
    public static String folder = "/WhatsApp/";
}
