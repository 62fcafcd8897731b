package com.google.android.gms.internal.measurement;

/**
 * String building shortcuts.
 */
public final class y1 {
    public static StringBuilder n(String start) {
        return new StringBuilder(start);
    }

    public static String j(String prefix, int number) {
        return prefix + number;
    }
}
