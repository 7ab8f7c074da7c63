/*
 * Provider list, key-addressed load, show and readiness calls, and a show-in-progress flag.
 */
package ads.controller;

import java.util.List;

public interface AdProviderRegistry {
    List providers();

    boolean requestingNewAd(String key);

    boolean showAd(String key);

    boolean isAdReady(String key);

    void setShowInProcess(boolean value);
}
