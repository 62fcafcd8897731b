package com.bumptech.glide;

/**
 * The messaging app whose statuses are shown.
 */
public final class e_2 {
    // Package name of the chosen app; the repost goes only to it.
    public static String o = "com.whatsapp";
    // Name of the chosen app, as the empty screen names it.
    public static String p = "WhatsApp";
    // The chosen app's own folder on external storage.
    public static String folder = "/WhatsApp/";
}
