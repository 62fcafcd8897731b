package com.google.android.gms.internal.ads;

/**
 * Parameter checks.
 */
public final class fk1 {
    // Rejects a null value of a parameter that must not be null, naming the parameter.
    public static void j(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }
}
