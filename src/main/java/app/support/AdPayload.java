package app.support;

/**
 * What an app-open ad unit carries (AdMobAdUnit variant 1); the unit only keeps it.
 */
public final class AdPayload {
}
