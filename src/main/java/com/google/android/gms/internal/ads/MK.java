package com.google.android.gms.internal.ads;

/**
 * a copies count chars of source to the start of target plus offset.
 */
public final class MK {
    public static void a(char[] source, char[] target, int offset, int count) {
        System.arraycopy(source, 0, target, offset, count);
    }
}
