/*
 * Keeps one AdStatus per ad unit id and reports readiness to the listener only when the derived
 * value differs from the last one reported.
 */
package ads.controller;

import ads.unit.AdUnit;

import java.util.HashMap;

//
// Tracks the readiness of ad units and reports changes to the listener
//
public final class AdStateTracker {

    public final AdProviderRegistry providerReg;

    public final AdEventListener callback;

    public final HashMap<String, AdStatus> states;

    public boolean rewardEnabled;

    public boolean showInProgress = false;

    public AdStateTracker(AdProviderRegistry providerReg, AdEventListener callback, boolean rewardEnabled) {

        this.providerReg = providerReg;
        this.callback = callback;
        this.states = new HashMap<>();
        this.rewardEnabled = rewardEnabled;
        new HashMap<>();
    }

    /**
     * Lazily creates a unit's status with state and lastReportedState 1 and loaded false; later
     * calls return that same object, so callers can change it in place.
     */
    public final AdStatus getAdState(AdUnit adUnit) {
        String adUnitKey = adUnit.getId();
        AdStatus state = this.states.get(adUnitKey);
        if(state == null) {
            state = new AdStatus();
            state.state = 1;
            state.lastReportedState = 1;
            state.loaded = false;
            this.states.put(adUnitKey, state);
        }

        return state;
    }

    /**
     * Derives 3 only when rewards are on, state is 3 and loaded is set, otherwise 2. Because 2
     * never equals the initial 1, a unit's first update always fires adIsNotReady, and an
     * immediate second update fires nothing.
     */
    public final void updateAdState(AdUnit adUnit) {
        AdStatus state = this.getAdState(adUnit);
        int currState = 2;
        adUnit.getId();
        if(this.rewardEnabled && state.state == 3 && state.loaded) {
            currState = 3;
        }

        if(currState != state.lastReportedState) {
            state.lastReportedState = currState;
            if(this.rewardEnabled && currState == 3) {
                this.callback.adIsReady(adUnit.getAdType(), adUnit.getProductName());
            } else {
                this.callback.adIsNotReady(adUnit.getAdType(), adUnit.getProductName());
            }
        }

    }

}
