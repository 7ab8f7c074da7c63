/*
 * Routes rewarded ad requests, keyed by product id strings, to the AdController whose
 * AdmobRewardedUnit index equals the parsed product code. Readiness comes from the tracker's
 * per-unit state, and showing also needs the controller to agree it is ready. A successful show is
 * remembered so pause and resume reach that controller. Connectivity changes are pushed into the
 * tracker, which re-checks every unit and may fire events.
 */
package app.rewarded;

import android.app.Activity;

import ads.controller.AdController;
import ads.controller.AdProviderRegistry;

import app.ads.AdManager;
import app.ads.ConnectivityListener;
import app.ads.Subscriber;
import app.support.ValueMappers;

import java.util.ArrayList;
import java.util.List;

import tracking.ConnectivityMonitor;

public final class RewardedAdsProvider implements AdProviderRegistry, Subscriber, ConnectivityListener {

    /**
     * Last controller that showed an ad successfully; it receives onPause and onResume.
     */
    public AdController currentUnit;
    public RewardedAdStateTracker tracker;
    public ArrayList providers;
    public Activity activity;
    /**
     * While true, readiness and show requests answer true without touching any controller.
     */
    public boolean showInProcess;
    public boolean connected;

    public final void setUnitEnabled(boolean enabled) {
        AdController controller = findUnitByType(1);
        if (controller == null)
            return;
        controller.setEnabled(enabled);
    }

    @Override
    public void setShowInProcess(boolean showInProcess) {
        this.showInProcess = showInProcess;
    }

    /**
     * Linear scan returning the first match, or null; every controller's unit must be an
     * AdmobRewardedUnit or the cast throws.
     */
    public final AdController findUnitByType(int type) {
        for (AdController controller : (ArrayList<AdController>) providers) {
            if (((AdmobRewardedUnit) controller.getAdUnit()).index == type)
                return controller;
        }
        return null;
    }

    @Override
    public boolean isAdReady(String productId) {
        // An ad already on screen counts as ready.
        if (showInProcess)
            return true;
        int code = ValueMappers.parseProductCode(productId);
        if (code == 0)
            return false;
        AdController controller = findUnitByType(code);
        // Ready only when the tracker last recorded 3 for this unit, which updateAvailability sets
        // only when online.
        return controller != null && (tracker.getAdState(controller.getAdUnit()).maxRetries == 3);
    }

    @Override
    public boolean showAd(String productId) {
        if (tracker.suppressed)
            return false;
        // A show already running is reported as success so the caller does not start another.
        if (showInProcess)
            return true;
        int code = ValueMappers.parseProductCode(productId);
        if (code == 0)
            return false;
        AdController controller = findUnitByType(code);
        if (controller == null)
            return false;
        if (!controller.isAdReady())
            return false;
        boolean shown = controller.showAd();
        // Only a successful show replaces the unit that lifecycle calls are forwarded to.
        if (shown)
            currentUnit = controller;
        return shown;
    }

    @Override
    public boolean requestingNewAd(String productId) {
        int code = ValueMappers.parseProductCode(productId);
        if (code == 0)
            return false;
        AdController controller = findUnitByType(code);
        if (controller == null)
            return false;
        controller.requestingNewAd();
        // True means the request reached a controller, not that a new ad arrived.
        return true;
    }

    @Override
    public void onPause() {
        AdController controller = currentUnit;
        if (controller != null)
            controller.onPause();
    }

    @Override
    public void onResume() {
        AdController controller = currentUnit;
        if (controller != null)
            controller.onResume();
    }

    @Override
    public void onDestroy() {
        // the activity is gone: leave the shared listener list, which would hold it
        ConnectivityMonitor connectivity = AdManager.getInstance().connectivity;
        // Locks the shared list so removal does not race with other threads changing or walking
        // it.
        synchronized (connectivity.listeners) {
            connectivity.listeners.remove(this);
        }
    }

    @Override
    public List providers() {
        return providers;
    }

    @Override
    public void updateConnectivityStatus(boolean connected) {
        this.connected = connected;
        RewardedAdStateTracker tracker = this.tracker;
        tracker.connected = connected;
        // Every unit in the tracker's provider list is re-evaluated, so a change of connectivity
        // can fire a ready or not-ready event per unit.
        ArrayList providers = tracker.provider.providers;
        for (AdController controller : (ArrayList<AdController>) providers)
            tracker.updateAvailability((AdmobRewardedUnit) controller.getAdUnit());
    }
}
