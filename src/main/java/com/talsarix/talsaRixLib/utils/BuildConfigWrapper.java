package com.talsarix.talsaRixLib.utils;

/**
 * Build values of the ad library. NASS() returns null in this build, which is the normal ad flow;
 * a non-null value switches all ad setup off and is reported to the server.
 */
public final class BuildConfigWrapper {
    private static BuildConfigWrapper instance;

    public static BuildConfigWrapper instance() {
        if (instance == null) {
            instance = new BuildConfigWrapper();
        }
        return instance;
    }

    public String NASS() {
        return null;
    }
}
