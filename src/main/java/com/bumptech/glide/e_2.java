package com.bumptech.glide;

/**
 * The messaging app whose statuses are shown, and the map capacity rule of the result contracts.
 */
public final class e_2 {
    // Package name of the chosen app; the repost goes only to it.
    public static String o = "com.whatsapp";
    // Name of the chosen app, as the empty screen names it.
    public static String p = "WhatsApp";
    // The chosen app's own folder on external storage.
    public static String folder = "/WhatsApp/";

    /**
     * A hash map capacity that holds expectedSize entries without growing at load factor 0.75.
     */
    public static int v(int expectedSize) {
        if (expectedSize < 0) {
            return expectedSize;
        }
        if (expectedSize < 3) {
            return expectedSize + 1;
        }
        if (expectedSize < 1 << 30) {
            return (int) (expectedSize / 0.75F + 1.0F);
        }
        return Integer.MAX_VALUE;
    }
}
