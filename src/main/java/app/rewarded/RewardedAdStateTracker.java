/*
 * Keeps one RewardedAdRetryState per rewarded unit id and turns changes in it into ready or
 * not-ready events for the listener. The events depend on the connected flag, which
 * RewardedAdsProvider updates on connectivity changes before re-checking each unit.
 * RewardedAdsProvider reads the stored maxRetries value to answer whether an ad is ready.
 */
package app.rewarded;

import ads.controller.AdEventListener;
import ads.controller.RewardedAdListener;

import ads.unit.AdType;
import ads.unit.AdUnit;

import app.support.ValueMappers;

import java.util.HashMap;

public final class RewardedAdStateTracker {

    public final RewardedAdsProvider provider;
    public final RewardedAdListener statusListener;
    /**
     * Unit id to RewardedAdRetryState; units with the same id share one state.
     */
    public final HashMap adStates;

    /**
     * Mobile device is online.
     */
    public boolean connected;
    /**
     * When set, RewardedAdsProvider.showAd refuses to show anything.
     */
    public boolean suppressed = false;

    public RewardedAdStateTracker(RewardedAdsProvider manager, RewardedAdListener listener, boolean connectionStatus) {
        this.provider = manager;
        this.statusListener = listener;
        this.adStates = new HashMap();
        this.connected = connectionStatus;
        new HashMap();
    }

    /**
     * Creates the state on first lookup with retryCount and maxRetries at 1, so the first
     * updateAvailability always differs and fires an event.
     */
    public final RewardedAdRetryState getAdState(AdUnit adUnit) {
        String unitId = adUnit.getUnitId();
        HashMap map = adStates;
        RewardedAdRetryState state = (RewardedAdRetryState) map.get(unitId);
        if (state != null)
            return state;
        state = new RewardedAdRetryState();
        state.retryCount = 1;
        state.maxRetries = 1;
        state.loading = false;
        map.put(unitId, state);
        return state;
    }

    public final void updateAvailability(AdmobRewardedUnit unit) {
        RewardedAdRetryState state = getAdState(unit);
        // 3 means ready: online, retryCount at 3 and loading set; anything else is 2. A fresh
        // state (retryCount 1) gives 2, which differs from the stored 1, so adIsNotReady fires
        // once; repeating the call with nothing changed fires nothing.
        int maxRetries = (connected && state.retryCount == 3 && state.loading) ? 3 : 2;
        unit.getUnitId();
        if (maxRetries != state.maxRetries) {
            state.maxRetries = maxRetries;
            AdType rewarded = AdType.REWARDED;
            AdEventListener listener = statusListener;
            int code = unit.index;
            if (connected && maxRetries == 3)
                listener.adIsReady(rewarded, ValueMappers.productName(code));
            else
                listener.adIsNotReady(rewarded, ValueMappers.productName(code));
        }
    }
}
