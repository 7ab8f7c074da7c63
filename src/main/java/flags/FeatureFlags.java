package flags;

/**
 * Build-time switches of the ad library.
 */
public final class FeatureFlags {
    public static boolean adsEnabled() {
        return true;
    }
}
