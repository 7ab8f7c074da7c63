/*
 * Contract for an ad controller: bound to an ad unit through init with a rewarded flag, with
 * readiness, enable state, lifecycle hooks and showing.
 */
package ads.controller;

import ads.unit.AdUnit;

//
// Common interface for ad controllers
//
public interface AdController {

    AdUnit getAdUnit();

    void init(AdUnit adUnit, boolean rewarded);

    boolean isAdReady();

    boolean isEnabled();

    void onResume();

    void onPause();

    void requestingNewAd();

    boolean showAd();

    void setEnabled(boolean enabled);

}
