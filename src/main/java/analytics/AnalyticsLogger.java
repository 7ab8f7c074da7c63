package analytics;

import android.os.Bundle;

/**
 * The analytics back end AnalyticsManager logs to (FirebaseWrapper).
 */
public interface AnalyticsLogger {
    void setAnalyticsCollectionEnabled(boolean enabled);

    void logEvent(String name, Bundle params);

    void allowPersonalizedAds(boolean allowPersonalizedAds);
}
