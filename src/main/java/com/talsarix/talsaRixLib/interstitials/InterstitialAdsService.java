/*
 * Coordinates interstitial ads for one activity. The constructor reads connectivity, builds the
 * AdStateTracker, joins the shared connectivity listener list and the subscriber registry, and
 * creates a single AdMob interstitial provider. Placement strings are matched to providers by
 * placement id, readiness is read from the tracker, and showing goes through the provider.
 * Connectivity changes are copied into the tracker, and every unit's state is then re-evaluated.
 * The listener registration is undone only in onDestroy, so each instance needs that call.
 */
package com.talsarix.talsaRixLib.interstitials;

import ads.controller.AdController;
import ads.controller.AdEventListener;
import ads.controller.AdProviderRegistry;
import ads.controller.AdStateTracker;

import app.ads.AdManager;
import app.ads.ConnectivityListener;
import app.ads.Subscriber;

import app.ads.interstitial.AdMobAdUnit;
import app.ads.interstitial.InterstitialAdManager;

import com.talsarix.talsaRixLib.BaseApplication;
import com.talsarix.talsaRixLib.R;

import ads.unit.AdUnit;

import tracking.ConnectivityMonitor;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

@Keep
public class InterstitialAdsService<T extends Activity & AdEventListener>
    implements  AdProviderRegistry, Subscriber, ConnectivityListener {

  private static final String TAG = InterstitialAdsService.class.getSimpleName();

  @Deprecated
  private AdController mCurrentProvider;
  private List<AdController> providers = new ArrayList<>();
  private T mActivity;
  private AdStateTracker mAdsProviderDelegate;

  private boolean mShowInProcess;
  private boolean mConnectivity;
  private boolean mBannerIsShown;

  /**
   * The tracker is created before initAdProviders because that method reads mAdsProviderDelegate.
   */
  public InterstitialAdsService(T activity) {
    this.mActivity = activity;

    mConnectivity = AdManager.getInstance().connectivity.ready;
    mAdsProviderDelegate = new AdStateTracker(this, activity, mConnectivity);

    ConnectivityMonitor connectivity = AdManager.getInstance().connectivity;
    // The listener list is shared through AdManager, so this add and the removal in onDestroy lock
    // the same list.
    synchronized (connectivity.listeners) {
      connectivity.listeners.add(this);
    }

    initAdProviders();
    AdManager.getInstance().subscriberRegistry.register(activity, this);
  }

  private void initAdProviders() {

    Context context = BaseApplication.getContext();

    /* AdMob Interstitial */
    String id = context.getString(R.string.admob_ad_unit_interstitial);
    AdMobAdUnit adUnit = new AdMobAdUnit(id);

    T adActivity = mActivity;

    AdStateTracker provider = this.mAdsProviderDelegate;

    // The manager's fields, including the activity, tracker and reload Timer, are filled in before
    // init(adUnit, true) runs.
    InterstitialAdManager interstitial = new InterstitialAdManager();
    interstitial.retryScheduled = false;
    interstitial.state = 1;
    interstitial.enabled = false;
    interstitial.activity = adActivity;
    interstitial.adStateHolder = provider;
    interstitial.reloadTimer = new Timer();

    providers.add(interstitial);
    interstitial.init(adUnit, true);
    mCurrentProvider = interstitial;

    // Each provider's unit is marked loaded in the tracker and its state is recomputed; with one
    // provider this runs once.
    for (AdController adController : providers) {
      AdUnit unit = adController.getAdUnit();
      mAdsProviderDelegate.getAdState(unit).loaded = true;
      mAdsProviderDelegate.updateAdState(unit);
    }
  }

  /**
   * A linear scan returns the first provider whose placement id equals the argument. It returns
   * null when none matches, which includes a null placement.
   */
  private AdController getProviderByLocation(String placement) {
    for (AdController provider : providers) {
      if (provider.getAdUnit().getPlacementId().equals(placement)) {
        return provider;
      }
    }
    return null;
  }

  /**
   * Unlike isAdReady, this asks the provider directly instead of the tracker and ignores
   * mShowInProcess.
   */
  private boolean isProviderAdReady(String placement) {
    AdController provider = getProviderByLocation(placement);
    if (provider == null)
      return false;
    return provider.isAdReady();
  }

  @Override
  public List<AdController> providers() {
    return providers;
  }

  @Override
  public boolean requestingNewAd(String placement) {
    AdController adController = getProviderByLocation(placement);
    // Returns false for an unknown placement, and true once the matched provider has been told a
    // new ad is wanted.
    if (adController == null)
      return false;
    adController.requestingNewAd();
    return true;
  }

  @Override
  public void onPause() {
    // mCurrentProvider starts as the interstitial and changes only when a provider's showAd
    // succeeds.
    if (mCurrentProvider != null) {
      mCurrentProvider.onPause();
    }
  }

  @Override
  public void onResume() {
    if (mCurrentProvider != null) {
      mCurrentProvider.onResume();
    }
  }

  /**
   * The activity is gone: the service leaves the shared listener list, and the interstitial's
   * timers, which hold the activity, are stopped.
   */
  @Override
  public void onDestroy() {
    ConnectivityMonitor connectivity = AdManager.getInstance().connectivity;
    synchronized (connectivity.listeners) {
      connectivity.listeners.remove(this);
    }
    for (AdController provider : providers) {
      // The cast holds because initAdProviders adds only InterstitialAdManager instances.
      InterstitialAdManager interstitial = (InterstitialAdManager) provider;
      if (interstitial.reloadTimer != null)
        interstitial.reloadTimer.cancel();
      if (interstitial.loadTimer != null) {
        interstitial.loadTimer.cancel();
        interstitial.loadTimer = null;
      }
    }
  }

  @Override
  public boolean isAdReady(String placement) {
    // While a show is in process, any placement reports ready, even an unknown one. Otherwise the
    // tracker's state for the unit must equal 3.
    if (mShowInProcess) {
      return true;
    }
    AdController adController = getProviderByLocation(placement);
    if (adController == null)
      return false;
    return mAdsProviderDelegate.getAdState(adController.getAdUnit()).state == 3;
  }

  public boolean isAdPlaying() {
    return mAdsProviderDelegate.showInProgress;
  }

  @Override
  public boolean showAd(String placement) {
    // The checks run in order. A playing ad gives false, and a show in process gives true without
    // showing again. After that, an unknown placement gives false. With nothing playing and the
    // interstitial ready, its showAd result is returned, and on success it becomes
    // mCurrentProvider.
    if (isAdPlaying()) {
      return false;
    }
    if (mShowInProcess) {
      return true;
    }

    String hash = "showAd: " + placement;

    AdController adController = getProviderByLocation(placement);
    if (adController == null)
      return false;

    if (adController.isAdReady()) {
      boolean c = adController.showAd();
      if (c)
        mCurrentProvider = adController;
      return c;
    }

    return false;
  }

  @Override
  public void setShowInProcess(boolean showInProcess) {
    mShowInProcess = showInProcess;
    String text = "mShowInProcess: " + mShowInProcess;
  }

  @Override
  public void updateConnectivityStatus(boolean status) {
    mConnectivity = status;
    String text = "updateConnectivityStatus:" + mAdsProviderDelegate.rewardEnabled + " => " + status;
    // rewardEnabled is set before the loop, so every updateAdState call runs after the new status
    // is stored.
    mAdsProviderDelegate.rewardEnabled = status;
    for (AdController adController : (List<AdController>) mAdsProviderDelegate.providerReg.providers()) {
      mAdsProviderDelegate.updateAdState(adController.getAdUnit());
    }
  }

}
