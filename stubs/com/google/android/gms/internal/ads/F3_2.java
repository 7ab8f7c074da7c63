// Stand-in for the UMP SDK's emulator check: c0() is true on an emulator, which counts as a test
// device.
package com.google.android.gms.internal.ads;

import android.os.Build;

public final class F3_2 {
    public static boolean c0() {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator")
                || Build.MODEL.contains("Android SDK built for");
    }
}
