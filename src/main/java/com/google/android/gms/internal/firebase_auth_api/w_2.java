package com.google.android.gms.internal.firebase_auth_api;

/**
 * Small helpers: d gives a type code's 0-based form, n joins a text and a number, x throws
 * NullPointerException for null.
 */
public final class w_2 {
    public static int d(int code) {
        return code - 1;
    }

    public static String n(String text, int value) {
        return text + value;
    }

    public static void x(Object value) {
        value.getClass();
    }
}
