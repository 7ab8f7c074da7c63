/*
 * Manages one rewarded ad unit through the Google Mobile Ads SDK and reports its progress to a
 * shared RewardedAdStateTracker. init stores the unit and the enabled flag, then starts a load.
 * loadRewardedAd waits for consent, retrying on a timer, and then posts the request to the UI
 * thread. setAd records either the loaded ad or the failure, and showAd posts the display step
 * once the ad is ready. The load, reward, start and close callbacks update the tracker's
 * availability and notify its status listener. init must run first, because nearly every other
 * method reads config.
 */
package com.talsarix.talsaRixLib.rewardedads;

import ads.controller.AdController;

import ads.unit.AdType;
import ads.unit.AdUnit;
import app.gdpr.ConsentSettings;
import app.ads.AdManager;
import app.ads.interstitial.FullScreenCallback;
import app.crashlytics.StorageManager;
import app.rewarded.AdmobRetryTask;
import app.rewarded.AdmobLoadRunnable;
import app.rewarded.AdmobRewardedLoadCallback;
import app.rewarded.AdmobRewardedUnit;
import app.rewarded.RewardedAdState;
import app.rewarded.RewardedAdStateTracker;
import app.rewarded.RewardedAdsProvider;
import appinfo.AppInfo;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.talsarix.talsaRixLib.BaseApplication;
import com.ironsource.CallbackRelay;

import java.util.Timer;

/**
 * Implements AdController for a single AdMob rewarded unit, with the host activity type as T. Once
 * setAd stores a non-null ad, further load requests are skipped until setAd receives null.
 */
@Keep
public class RewardedAdsProviderAdmob<T extends Activity> implements AdController {

    public static final String TAG = RewardedAdsProviderAdmob.class.getCanonicalName();
    /**
     * Set only by init, which casts the unit it is given. It stays null until then, so calls that
     * read its title or unit id need init to have run.
     */
    public AdmobRewardedUnit config;
    public RewardedAdStateTracker mDelegate;
    /**
     * Gates both loadRewardedAd and isAdReady. Changing it does not cancel a load that is already
     * in flight.
     */
    public boolean mEnabled = false;
    /**
     * Moves from None to Loading in loadRewardedAd, then to Loaded or FailedToLoad in setAd.
     * isAdReady reads this field, not mIsLoaded.
     */
    private RewardedAdState mLoadingStatus = RewardedAdState.None;
    /**
     * Driven by the load, failure and close callbacks, independently of mLoadingStatus. Only
     * isLoaded exposes it.
     */
    private boolean mIsLoaded;
    /**
     * Set by onRewarded and consumed in onRewardedVideoAdClosed, which uses it to choose between a
     * reward and adShouldNotReward.
     */
    private boolean mRewarded;
    /**
     * Replaced with a new Timer after each cancel, because a cancelled java.util.Timer cannot
     * accept new tasks.
     */
    private Timer mTimer;
    private T mActivity;
    private boolean mInBackground;
    private String adNetworkName = "NA";
    private boolean isConsentConfirmed = false;
    /**
     * Created lazily while consent is pending. It is cancelled and set back to null once consent
     * is no longer needed.
     */
    private Timer mConsentTimer;
    private RewardedAd mRewardedAd;

    /**
     * Only the retry timer is created here. The unit and enabled flag arrive later through init.
     */
    public RewardedAdsProviderAdmob(T activity, RewardedAdStateTracker delegate) {
        mActivity = activity;
        mDelegate = delegate;
        mTimer = new Timer();
    }

    /**
     * Static entry points that forward to the private internals, so code outside this class can
     * trigger them.
     */
    public static void dispatchShowAd(RewardedAdsProviderAdmob _this) {
        _this.showAdInternal();
    }

    public static void dispatchLoadRewardedAd(RewardedAdsProviderAdmob _this) {
        _this.loadRewardedAdInternal();
    }

    public static void dispatchRewarded(RewardedAdsProviderAdmob _this, RewardItem reward) {
        _this.onRewardedInternal(reward);
    }

    private void loadRewardedAdInternal() {
        BaseApplication.getInstance().globalAppData();

        Bundle extras = new Bundle();
        // The content-rating extra is added to every request. The non-personalized flag below
        // depends on consent.
        extras.putString("max_ad_content_rating", "MA");

        // Adds "npa" = "1" only when personal ads are not required and the stored consent status
        // is not personal consent. If either condition fails, the extra is omitted.
        if(!((ConsentSettings) StorageManager.getInstance().metadata).personalRequired
                && !StorageManager.getInstance().getConsentSettings().status.isPersonalConsent()) {
            extras.putString("npa", "1");
        }

        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        AdManagerAdRequest adRequest = builder.build();

        // The result arrives asynchronously through the callback object, which is given this
        // provider.
        RewardedAd.load(
                mActivity,
                config.unitId,
                adRequest,
                new AdmobRewardedLoadCallback(this, 0)
        );
    }

    private void onRewardedInternal(RewardItem item) {
        onRewarded(item);
    }

    private void showAdInternal() {
        // The full-screen callback is attached before show so it is already in place when the ad
        // appears. mRewardedAd must be non-null here, which showAd checks before it posts this
        // step.
        mRewardedAd.setFullScreenContentCallback(new FullScreenCallback(this, 2));
        mRewardedAd.show(
                mActivity,
                new CallbackRelay(this, 15)
        );
    }

    public final void loadRewardedAd() {
        // The checks run in order: disabled, ad already held, consent pending. Only when all three
        // pass does the status become Loading.
        if(!mEnabled) {
            new StringBuilder("loadRewardedAd:: provider is not enabled for ").append(config.getTitle());
            return;
        }

        if(mRewardedAd != null) {
            return;
        }

        // Consent is checked until it has once been found not needed. After that,
        // isConsentConfirmed skips the check for the life of the provider.
        if(!isConsentConfirmed) {
            AdManager am = AdManager.getInstance();
            if(am.needsConsent()) {
                new StringBuilder("loadRewardedAd: ").append(config.getTitle()).append(".loadRewardedAd (Consent.UNKNOWN)");
                if(mConsentTimer == null) {
                    mConsentTimer = new Timer();
                }
                // Every call made while consent is still needed schedules one more retry on the
                // same timer, 30000 ms later. Repeated calls therefore queue several retries.
                mConsentTimer.schedule(
                        new AdmobRetryTask(this, 0),
                        30000
                );
                return;
            } else {
                if(mConsentTimer != null) {
                    mConsentTimer.cancel();
                    mConsentTimer = null;
                }
                isConsentConfirmed = true;
            }
        }

        // Set before the load is posted, so isAdReady reports false for as long as the request is
        // pending.
        mLoadingStatus = RewardedAdState.Loading;
        mActivity.runOnUiThread(new AdmobLoadRunnable(this, 0));
    }

    /**
     * A null ad records a failure and resets the network name to "NA". Otherwise the network name
     * comes from the mediation adapter class in the ad's response info.
     */
    public final void setAd(RewardedAd ad) {
        mRewardedAd = ad;
        if(ad == null) {
            mLoadingStatus = RewardedAdState.FailedToLoad;
            adNetworkName = "NA";
        } else {
            mLoadingStatus = RewardedAdState.Loaded;
            adNetworkName = AppInfo.networkNameFromAdapter(ad.getResponseInfo().getMediationAdapterClassName());
        }
    }

    @Override
    public void setEnabled(boolean val) {
        mEnabled = val;
    }

    @Override
    public boolean isEnabled() {
        new StringBuilder("isEnabled:: for ").append(config.getTitle()).append(" - ").append(mEnabled);
        return mEnabled;
    }

    @Override
    public boolean isAdReady() {
        // Both conditions must hold: a loaded ad on a disabled provider still reports not ready.
        return  (mEnabled && mLoadingStatus == RewardedAdState.Loaded);
    }

    @Override
    public boolean showAd() {
        new StringBuilder("showAd:: for ").append(config.getTitle());
        if(mRewardedAd == null) {
            new StringBuilder("showAd:: ad is null for ").append(config.getTitle());
            return false;
        }
        if(!isAdReady()) {
            new StringBuilder("showAd:: ad is not ready for ").append(config.getTitle());
            return false;
        }

        mActivity.runOnUiThread(new AdmobLoadRunnable(this, 1));
        return true;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void init(AdUnit unit, boolean enabled) {
        // Throws ClassCastException if the unit is not an AdmobRewardedUnit. The load at the end
        // does nothing if enabled is false.
        config = (AdmobRewardedUnit) unit;
        mDelegate.getAdState(unit).retryCount = 1;
        unit.getTitle();
        mEnabled = enabled;
        loadRewardedAd();
    }

    @Override
    public void requestingNewAd() {
        // Behaves the same as loadRewardedAd, so it is a no-op while an ad is already held.
        new StringBuilder("requestingNewAd:: for ").append(config.getTitle());
        loadRewardedAd();
    }

    @Override
    public AdUnit getAdUnit() {
        return config;
    }

    public boolean isLoaded() {
        return mIsLoaded;
    }

    public String getAdNetwork() {
        return adNetworkName;
    }

    public void onRewardedAdFailedToLoad(LoadAdError adError) {
        mIsLoaded = false;

        // Marks the unit in the tracker and refreshes availability before any retry is scheduled.
        mDelegate.getAdState(config).retryCount = 2;
        mDelegate.updateAvailability(config);

        // retry later unless the app is in the background
        if (!mInBackground) {
            if(mTimer != null) {
                // Cancels the previous timer first, so mTimer holds at most one pending retry from
                // this path.
                mTimer.cancel();
            }
            mTimer = new Timer();
            mTimer.schedule(
                    new AdmobRetryTask(this, 1),
                    30000
            );
        }
    }

    public void onRewardedAdLoaded() {
        mIsLoaded = true;
        mDelegate.getAdState(config).retryCount = 3;
        mDelegate.updateAvailability(config);
    }

    public void onRewarded(RewardItem item) {
        // Flagged before notifying the listener, so the close callback that follows will not also
        // send adShouldNotReward. The reward amount is forwarded unchanged.
        mRewarded = true;
        mDelegate.statusListener.adShouldReward(config, item.getAmount());
        new StringBuilder("adShouldReward: ").append(config.getTitle());
    }

    public void onRewardedVideoStarted() {
        // Suppresses the tracker and clears the provider's show-in-process flag before listeners
        // hear adWillShow.
        mDelegate.suppressed = true;
        RewardedAdsProvider holder = mDelegate.provider;
        if(holder != null) {
            holder.setShowInProcess(false);
        }
        mDelegate.statusListener.adWillShow(AdType.REWARDED);
        new StringBuilder("adWillShow::").append(config.getTitle());
    }

    public void onRewardedVideoAdClosed() {
        mDelegate.getAdState(config).retryCount = 2;
        mDelegate.updateAvailability(config);
        mIsLoaded = false;

        // Without a reward during this showing, the listener gets adShouldNotReward. With one, the
        // flag is reset so the next showing starts unrewarded.
        if(!mRewarded) {
            mDelegate.statusListener.adShouldNotReward(config);
        } else  {
            mRewarded = false;
        }
        RewardedAdsProvider holder = mDelegate.provider;
        if(holder != null) {
            holder.showInProcess = false;
        }
        mDelegate.statusListener.adDidClose(AdType.REWARDED);
        // Suppression is lifted only after adDidClose has been delivered.
        mDelegate.suppressed = false;

        // A follow-up retry is scheduled only for timeouts of at least one second. For example,
        // 500 ms schedules nothing, while 5000 ms schedules a retry after five seconds.
        if(config.timeoutMillis >= 1000) {
            if(mTimer != null) {
                mTimer.cancel();
            }
            mTimer = new Timer();
            mTimer.schedule(
                    new AdmobRetryTask(this, 2),
                    config.timeoutMillis
            );
        }
    }
}
