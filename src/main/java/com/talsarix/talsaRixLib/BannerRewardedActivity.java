/*
 * Base activity that builds and owns the ad services for its subclasses. initParentComponents
 * starts the consent check and creates a banner manager and a rewarded provider once each; it
 * creates an interstitial service only if the no-ads window has already expired. Two
 * java.util.Timer fields drive polling, one for consent while offline and one for the end of the
 * no-ads window. Timer tasks run on the Timer's own thread, so DelayedTimerTask posts a
 * DelayedAction to the UI thread before calling back into the activity. Services are registered in
 * AdManager's SubscriberRegistry under this activity, and onPause, onResume and onDestroy forward
 * lifecycle calls to them.
 */
package com.talsarix.talsaRixLib;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import ads.unit.AdType;
import ads.unit.AdUnit;
import app.ads.AdManager;
import app.ads.Subscriber;
import app.ads.SubscriberRegistry;
import ads.controller.AdController;
import ads.controller.AdEventListener;
import ads.controller.AdProviderRegistry;
import ads.controller.RewardedAdListener;
import ads.banner.AdBanner;
import ads.banner.AdMobBanner;
import ads.banner.BannerBlockingView;
import ads.banner.BannerHost;
import ads.banner.BannerManager;
import ads.banner.BannerSize;
import ads.banner.BannerState;
import ads.banner.CustomAdBanner;
import ads.banner.HideBannerTask;
import config.RewardedUnitList;
import app.gdpr.ConsentCallback;
import app.gdpr.ConsentInfoListener;
import app.gdpr.ConsentRecord;
import app.gdpr.ConsentSettings;
import app.gdpr.ConsentInfoState;
import consenttask.ConsentFetchTask;
import tracking.ConnectivityMonitor;
import app.crashlytics.StorageManager;
import storage.prefs.ObfuscatedPrefs;
import random.RandomSource;
import randomimpl.DefaultRandomSource;
import app.rewarded.AdmobRewardedUnit;
import app.rewarded.RewardedAdStateTracker;
import app.rewarded.RewardedAdsProvider;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.internal.firebase_auth_api.w_2;
import com.talsarix.talsaRixLib.interstitials.InterstitialAdsService;
import com.talsarix.talsaRixLib.rewardedads.RewardedAdsProviderAdmob;
import com.talsarix.talsaRixLib.utils.BuildConfigWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

/**
 * Base activity that wires up banners, rewarded ads, interstitials and consent. After unit 1
 * grants a reward, ads stay off until AdManager.isExpired(10, adTimestampKey) becomes true.
 */
public abstract class BannerRewardedActivity extends AppCompatActivity implements BannerHost, AdEventListener, RewardedAdListener, ConsentInfoListener {
    private static final String TAG = "BannerRewardedActivity";
    /**
     * Picked at random in onCreate as one of the three ToolTipColor values.
     */
    protected ToolTipColor toolTipColor;
    /**
     * Stays null until initParentComponents builds it. adShouldReward and DelayedAdRequest check
     * it for null before use.
     */
    protected BannerManager bannerService = null;
    /**
     * Built once by initParentComponents. handleNoAds and DelayedAdRequest kind 0 dereference it
     * without a null check, so it must exist before the no-ads polling can end.
     */
    public RewardedAdsProvider rewardedAdsService = null;
    /**
     * Created only once the no-ads window has expired, either in initParentComponents or by
     * DelayedAdRequest kind 0. Callers should read it through interstitialAdsService(), which
     * returns null while the window is active.
     */
    AdProviderRegistry interstitialAdsService = null;
    /**
     * Holds the pending 30-second handleNoAds poll. It is cancelled and cleared when the window
     * expires and in onDestroy.
     */
    private Timer mNoAdsTimer = null;
    /**
     * Holds the pending consent retry while the network is not ready. It is cancelled in
     * onDestroy.
     */
    private Timer mConsentTimer = null;

    /**
     * While the network is not connected, this re-runs every 15 seconds; the timer hops back to
     * the UI thread through DelayedAction. Once it is connected, the timer is cancelled and
     * cleared, so a later call starts a fresh one.
     */
    public final void checkConsent() {
        if (!AdManager.getInstance().connectivity.ready) {
            // A single Timer is reused across retries, so every retry runs on the same Timer
            // thread.
            if (this.mConsentTimer == null) {
                this.mConsentTimer = new Timer();
            }

            // Timer.schedule throws IllegalStateException once the timer has been cancelled. The
            // catch drops that timer, and the recursive call creates a new one and schedules the
            // retry again.
            try {
                this.mConsentTimer.schedule(new DelayedTimerTask(this, 1), 15000L);
            } catch (Exception e) {
                e.getMessage();
                this.mConsentTimer = null;
                this.checkConsent();
            }

        } else {
            if (this.mConsentTimer != null) {
                this.mConsentTimer.cancel();
                this.mConsentTimer = null;
            }

            // When personalised consent is required, AdManager.initConsent takes over. Otherwise
            // the stored consent record is handled below.
            if (((ConsentSettings) StorageManager.getInstance().metadata).personalRequired) {
                AdManager.getInstance().initConsent(this);
            } else {
                StorageManager consentManager = StorageManager.getInstance();
                ConsentSettings settings = (ConsentSettings) consentManager.metadata;
                // The consent preferences must have been set up before this point. Without them
                // the method fails fast with a RuntimeException.
                if ((SharedPreferences) consentManager.preferences == null) {
                    throw new RuntimeException("You have not initialised Consent.");
                }
                ConsentRecord record = consentManager.getConsentSettings();
                // the first state means no consent decision is known yet
                boolean undecided = record.status.ordinal() == 0;
                ConsentCallback callback = (ConsentCallback) consentManager.payload;
                // The undecided flag is taken before refresh(), so the branch below depends on the
                // status as it was read, not on the refreshed one.
                record.refresh();
                if (undecided) {
                    // With no explicitly confirmed entries and no service names there is nothing
                    // to fetch, so the dialog is shown at once. Otherwise a ConsentFetchTask runs,
                    // holding the activity only through a WeakReference so the task does not keep
                    // it alive.
                    if (settings.explicitlyConfirmed.length <= 0 && settings.serviceNames.size() <= 0) {
                        ConsentInfoState statusInfo = new ConsentInfoState();
                        statusInfo.reset();
                        statusInfo.status = 1;
                        StorageManager.showConsentDialog(this, statusInfo);
                    } else {
                        ConsentFetchTask fetchTask = new ConsentFetchTask();
                        fetchTask.activityRef = new WeakReference<>(this);
                        fetchTask.settings = settings;
                        consentManager.fetchTask = fetchTask;
                        fetchTask.execute();
                    }
                } else {
                    // A decision that is already known goes straight to onConsentInfoUpdate as a
                    // non-default state, so statuses with ordinals 1 to 3 are applied.
                    this.onConsentInfoUpdate(record, false);
                }
            }
        }

    }

    /**
     * Polls for the end of the no-ads window. Once AdManager.isExpired reports true, it stops the
     * timer, re-enables the rewarded unit, and runs DelayedAdRequest kind 0, which shows the
     * banner fallback, requests a rewarded ad and creates interstitials; then it calls the onNAExp
     * hook. Until then it reschedules itself every 30 seconds through DelayedTimerTask kind 0 and
     * DelayedAction kind 0, which lands back here on the UI thread.
     */
    public final void handleNoAds() {
        AdManager manager = AdManager.getInstance();
        // adTimestampKey is set lazily at every read in this class; each new reader must do the
        // same.
        if (manager.adTimestampKey == null) {
            manager.adTimestampKey = "rw36a72b213a6c";
        }
        if (AdManager.isExpired(10, manager.adTimestampKey)) {
            if (this.mNoAdsTimer != null) {
                this.mNoAdsTimer.cancel();
                this.mNoAdsTimer = null;
            }
            this.rewardedAdsService.setUnitEnabled(true);
            this.runOnUiThread(new DelayedAdRequest(this, 0));
            this.onNAExp();
            return;
        }
        if (this.mNoAdsTimer == null) {
            this.mNoAdsTimer = new Timer();
        }

        // If the timer was already cancelled, schedule throws. The timer is then discarded and the
        // recursive call starts a new one.
        try {
            this.mNoAdsTimer.schedule(new DelayedTimerTask(this, 0), 30000L);
        } catch (Exception e) {
            e.getMessage();
            this.mNoAdsTimer = null;
            this.handleNoAds();
        }
    }

    /**
     * Resolves the subclass's container id. findViewById returns null if the content view has not
     * been set yet or lacks that id, and this container is handed to every BannerBlockingView
     * built in initParentComponents.
     */
    @Override
    public ViewGroup adContainerLayout() {
        return (ViewGroup) this.findViewById(this.bannerAdContainer());
    }

    @Override
    public void adDidClose(AdType adType) {

    }

    @Override
    public void adIsNotReady(AdType adType, String networkId) {
        this.onAdIsNotReady(adType, networkId);
    }

    @Override
    public void adIsReady(AdType adType, String networkId) {
        this.onAdIsReady(adType, networkId);
    }

    /**
     * Only rewarded unit 1 reacts to a withheld reward. After 30 seconds on the main looper,
     * DelayedAdRequest kind 1 asks the rewarded service for a new ad if that service still exists.
     * Every other index returns at once.
     */
    @Override
    public void adShouldNotReward(AdmobRewardedUnit adUnit) {
        switch (adUnit.index) {
            default:
                return;
            case 1:
                new Handler(Looper.getMainLooper()).postDelayed(new DelayedAdRequest(this, 1), 30000L);
        }
    }

    /**
     * Only unit 1 grants the no-ads period. It stores the time, disables the unit, makes the
     * options menu rebuild, hides the banner and starts the handleNoAds polling loop. Other
     * indices change nothing here.
     */
    @Override
    public void adShouldReward(AdmobRewardedUnit adUnit, int tokens) {
        switch (adUnit.index) {
            case 1:
                AdManager manager = AdManager.getInstance();
                if (manager.adTimestampKey == null) {
                    manager.adTimestampKey = "rw36a72b213a6c";
                }
                // remembers when the reward was granted
                ObfuscatedPrefs.writeObfuscatedString(manager.adTimestampKey, Long.toString(new Date().getTime()));
                this.rewardedAdsService.setUnitEnabled(false);
                this.invalidateOptionsMenu();
                BannerManager bannerManager = this.bannerService;
                if (bannerManager != null) {
                    synchronized (bannerManager) {
                    }
                    // The hide runs on the banner manager's activity UI thread, because this
                    // callback may arrive off that thread.
                    bannerManager.activity.runOnUiThread(new HideBannerTask(bannerManager, 0));
                    // Clearing bannerShown lets initParentComponents and DelayedAdRequest kind 0
                    // call showFallback again once the window ends, since both of them check
                    // !bannerShown first.
                    bannerManager.bannerShown = false;
                }

                this.handleNoAds();
                return;
            default:
        }

    }

    @Override
    public void adWillShow(AdType adType) {

    }

    public abstract int bannerAdContainer();

    /**
     * Fills the noads_tooltip string resource with the minute count.
     */
    public String getNoadsTooltipText(int minutes) {
        return this.getString(R.string.noads_tooltip, minutes);
    }

    @Override
    public int getScreenOrientation() {
        // Used as the orientation of each BannerBlockingView created in initParentComponents.
        return ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
    }

    /**
     * Returns immediately, with no ad setup at all, when BuildConfigWrapper reports a non-null
     * NASS value. On repeated calls each service is built only once, but the consent check and the
     * banner or no-ads decision run every time.
     */
    public void initParentComponents() {
        if (BuildConfigWrapper.instance().NASS() != null) {
            return;
        }
        AdManager.getInstance().analyticsManager.logEventWithParam("BRA", "action", "start");
        if (this.tooltipFrameLayout() > 0) {
            w_2.x(this.findViewById(this.tooltipFrameLayout()));
        }
        checkConsent();
        if (this.bannerService == null) {
            AdManager.getInstance();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels;
            float density = displayMetrics.density;
            int currentWidthDp = this.getResources().getConfiguration().screenWidthDp;
            BannerSize bannerSize = BannerSize.Banner;
            // Sizes are compared in dp. Example: 1080×2340 px at density 2.75 gives a width of 392
            // dp, under 468, and a height of 850 dp, over 640, so the result is LargeBanner. A
            // 1600 px wide screen at density 2.0 gives 800 dp and therefore FullBanner.
            if ((int) (width / density) >= 468) {
                bannerSize = BannerSize.FullBanner;
            } else if ((int) (height / density) > 640) {
                bannerSize = BannerSize.LargeBanner;
            }

            BannerManager bannerManager = new BannerManager();
            bannerManager.timer = null;
            bannerManager.activity = this;
            bannerManager.bannerShown = false;
            bannerManager.paused = false;
            bannerManager.size = bannerSize;
            bannerManager.banners = new ArrayList<>();
            // Each provider named "admob", compared case-insensitively, adds its own AdMobBanner.
            // If there are several, admobBanner keeps the last one.
            Iterator iterator = BaseApplication.getInstance().globalAppData().providers.iterator();

            while (iterator.hasNext()) {
                AdUnit provider = (AdUnit) iterator.next();
                if (provider.name.equalsIgnoreCase("admob")) {
                    BannerSize managerSize = bannerManager.size;
                    AdMobBanner admob = new AdMobBanner(managerSize);
                    admob.adUnitId = provider.unitId;
                    admob.requested = false;
                    AdSize admobSize;
                    // Maps the ordinal of the manager's size to an AdMob AdSize. Ordinal 1
                    // requests an anchored adaptive size for the current orientation and falls
                    // back to BANNER when AdMob returns INVALID. Unknown ordinals also become
                    // BANNER.
                    switch (managerSize.ordinal()) {
                        case 1:
                            admobSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(admob.activity, -1);
                            if (admobSize == AdSize.INVALID) {
                                admobSize = AdSize.BANNER;
                            }
                            break;
                        case 2:
                            admobSize = AdSize.FULL_BANNER;
                            break;
                        case 3:
                            admobSize = AdSize.LARGE_BANNER;
                            break;
                        case 4:
                            admobSize = AdSize.LEADERBOARD;
                            break;
                        default:
                            admobSize = AdSize.BANNER;
                    }

                    admob.adSize = admobSize;
                    bannerManager.admobBanner = admob;
                    bannerManager.banners.add(admob);
                }
            }

            // The custom banner is always added last. It starts Disabled, always uses the Banner
            // size whatever the chosen size, and takes the package name as its unit id.
            BannerSize bannerSize_s = BannerSize.Banner;
            CustomAdBanner customAdBanner = new CustomAdBanner(bannerSize_s);
            customAdBanner.state = BannerState.Disabled;
            Activity activity = bannerManager.activity;
            customAdBanner.activity = activity;
            customAdBanner.adUnitId = activity.getPackageName();
            bannerManager.customBanner = customAdBanner;
            bannerManager.banners.add(customAdBanner);

            // Each banner gets the activity, the manager as its listener, and its own blocking
            // view over the container, and then builds its view.
            for (AdBanner banner : (ArrayList<AdBanner>) bannerManager.banners) {
                banner.activity = activity;
                banner.listener = bannerManager;
                banner.shown = false;
                BannerHost host = (BannerHost) activity;
                BannerBlockingView blockingView = new BannerBlockingView(activity, host.adContainerLayout(), host.getScreenOrientation());
                banner.blockingView = blockingView;
                blockingView.needsBlocking = true;
                blockingView.offset = 3;
                "99000000".matches("[0-9a-fA-F]+");
                blockingView.setBackgroundColor(Color.parseColor("#".concat("99000000")));
                banner.displayMetrics = null;
                banner.createView();
            }

            // Registration is what makes the manager receive the onPause, onResume and onDestroy
            // calls forwarded below.
            AdManager.getInstance().subscriberRegistry.register(bannerManager.activity, bannerManager);
            this.bannerService = bannerManager;
        }

        AdManager ins = AdManager.getInstance();
        if (ins.adTimestampKey == null) {
            ins.adTimestampKey = "rw36a72b213a6c";
        }
        // Computed once and reused at the interstitial check further down, so both decisions use
        // the same answer.
        boolean timeExpired = AdManager.isExpired(10, ins.adTimestampKey);
        BannerManager bannerManager = this.bannerService;
        if (bannerManager != null) {
            // After expiry, the fallback banner is shown only if none is showing yet. While the
            // window is still active, the polling loop starts instead.
            if (timeExpired) {
                if (!bannerManager.bannerShown) {
                    bannerManager.showFallback();
                    bannerManager.checkTimeout();
                }
            } else {
                this.handleNoAds();
            }
        }


        if (this.rewardedAdsService == null) {
            AdManager.getInstance();
            BaseApplication.getInstance().globalAppData();
            RewardedAdsProvider rewardedProvider = new RewardedAdsProvider();
            rewardedProvider.providers = new ArrayList<>();
            rewardedProvider.activity = this;
            // The provider starts connected only if the network was already connected. It joins
            // the connectivity monitor's listeners under that list's lock.
            rewardedProvider.connected = AdManager.getInstance().connectivity.ready;
            rewardedProvider.tracker = new RewardedAdStateTracker(rewardedProvider, this, rewardedProvider.connected);
            ConnectivityMonitor connectivity = AdManager.getInstance().connectivity;
            synchronized (connectivity.listeners) {
                connectivity.listeners.add(rewardedProvider);
            }
            AdManager manager = AdManager.getInstance();
            if (manager.adTimestampKey == null) {
                manager.adTimestampKey = "rw36a72b213a6c";
            }
            // Decides whether unit 1 starts enabled. Unit 1 stays disabled while the no-ads window
            // is active.
            boolean rewardedExpired = AdManager.isExpired(10, manager.adTimestampKey);
            BaseApplication.getInstance().globalAppData();
            RewardedUnitList rewardedUnits = new RewardedUnitList();
            // Two rewarded units, indices 1 and 2, take their names from string resources. Only
            // units named "admob-rv" get a controller, and currentUnit ends up as the last one
            // matched.
            rewardedUnits.add(new AdmobRewardedUnit(1, BaseApplication.getContext().getString(2131886115), 0L));
            rewardedUnits.add(new AdmobRewardedUnit(2, BaseApplication.getContext().getString(2131886116), 60000L));
            Iterator unitIterator = rewardedUnits.iterator();

            while (unitIterator.hasNext()) {
                AdmobRewardedUnit unit = (AdmobRewardedUnit) unitIterator.next();
                if (unit.name.equalsIgnoreCase("admob-rv")) {
                    AdController controller = new RewardedAdsProviderAdmob<>(rewardedProvider.activity, rewardedProvider.tracker);
                    rewardedProvider.providers.add(controller);
                    // Unit 2, and any unit other than 1, always starts enabled.
                    if (rewardedExpired || unit.index != 1) {
                        controller.init(unit, true);
                    } else {
                        controller.init(unit, false);
                    }

                    rewardedProvider.currentUnit = controller;
                }
            }

            // Seeds the tracker for each controller. The loading flag copies the enabled flag, and
            // availability is then recomputed from it.
            for (AdController adController : (ArrayList<AdController>) rewardedProvider.providers) {
                boolean unitEnabled = adController.isEnabled();
                AdmobRewardedUnit adUnit = (AdmobRewardedUnit) adController.getAdUnit();
                rewardedProvider.tracker.getAdState(adUnit).loading = unitEnabled;
                rewardedProvider.tracker.updateAvailability(adUnit);
            }

            AdManager.getInstance().subscriberRegistry.register(this, rewardedProvider);
            this.rewardedAdsService = rewardedProvider;
        }


        // Interstitials start only if the window had already expired when this method began.
        // Otherwise DelayedAdRequest kind 0 creates them when handleNoAds sees the window end.
        if (timeExpired && this.interstitialAdsService == null) {
            AdManager.getInstance();
            BaseApplication.getInstance().globalAppData();
            this.interstitialAdsService = new InterstitialAdsService<>(this);
        }

        AdManager.getInstance().analyticsManager.logEventWithParam("BRA", "action", "finish");
    }

    /**
     * Hides the interstitial service while the no-ads window is active, returning null even if the
     * service was already created.
     */
    public AdProviderRegistry interstitialAdsService() {
        AdManager manager = AdManager.getInstance();
        if (manager.adTimestampKey == null) {
            manager.adTimestampKey = "rw36a72b213a6c";
        }
        return AdManager.isExpired(10, manager.adTimestampKey) ? this.interstitialAdsService : null;
    }

    public abstract void onAdIsReady(AdType adType, String networkId);

    public abstract void onAdIsNotReady(AdType adType, String networkId);

    @Override
    public void onBannerFailed() {
    }

    @Override
    public void onBannerHidden() {
    }

    @Override
    public void onBannerShown() {
    }

    public void onNAExp() {
    }

    /**
     * Worked cases: ordinal 1 is applied only when the state is not the default one; ordinals 2
     * and 3 are applied in both branches; ordinal 0 and any other ordinal are never applied.
     */
    @Override
    public void onConsentInfoUpdate(ConsentRecord consentState, boolean isDefaultConsentState) {
        if (isDefaultConsentState) {
            switch (consentState.status.ordinal()) {
                case 1:
                    break;
                case 2:
                case 3:
                    consentState.status.apply();
            }
        } else {
            switch (consentState.status.ordinal()) {
                case 1:
                case 2:
                case 3:
                    consentState.status.apply();
                    break;
            }
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        "onCreate: savedInstanceState ".concat(savedInstanceState == null ? "NULL" : "NOT NULL");
        RandomSource source = new DefaultRandomSource();
        // The remainder picks the color: 1 gives Green, 2 gives Red, and 0 gives Blue.
        switch (source.generator.current().nextInt(source.bound) % 3) {
            case 1:
                this.toolTipColor = ToolTipColor.Green;
                break;
            case 2:
                this.toolTipColor = ToolTipColor.Red;
                break;
            default:
                this.toolTipColor = ToolTipColor.Blue;
        }

    }

    @Override
    public void onDestroy() {
        // The entry for this activity is removed under the registry lock before any subscriber's
        // onDestroy runs, so a second onDestroy finds nothing to forward.
        SubscriberRegistry registry = AdManager.getInstance().subscriberRegistry;
        synchronized (registry) {
            List list = (List) registry.subscribersByActivity.get(this);
            if (list != null) {
                registry.subscribersByActivity.remove(this);
                for (Subscriber subscriber : (List<Subscriber>) list) {
                    subscriber.onDestroy();
                }
            }
        }
        // Both timers are cancelled so no further polls fire for a destroyed activity.
        if (this.mNoAdsTimer != null) {
            this.mNoAdsTimer.cancel();
            this.mNoAdsTimer = null;
        }
        if (this.mConsentTimer != null) {
            this.mConsentTimer.cancel();
            this.mConsentTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Subscribers are paused before super.onPause, under the registry lock.
        SubscriberRegistry registry = AdManager.getInstance().subscriberRegistry;
        synchronized (registry) {
            List list = (List) registry.subscribersByActivity.get(this);
            if (list != null) {
                for (Subscriber subscriber : (List<Subscriber>) list) {
                    subscriber.onPause();
                }
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        SubscriberRegistry registry = AdManager.getInstance().subscriberRegistry;
        synchronized (registry) {
            // resumeSuppressed is a one-shot flag. The first onResume after it is set forwards
            // nothing and clears it, and later resumes forward normally.
            if (registry.resumeSuppressed) {
                registry.resumeSuppressed = false;
            } else {
                List list = (List) registry.subscribersByActivity.get(this);
                if (list != null) {
                    for (Subscriber subscriber : (List<Subscriber>) list) {
                        subscriber.onResume();
                    }
                }
            }
        }
    }

    public abstract int tooltipFrameLayout();

    /**
     * Shortcut that passes a default horizontal position of 0.5F. The two-argument version does
     * nothing here and is meant to be overridden.
     */
    public void showAdsToolTip(int y) {
        this.showAdsToolTip(y, 0.5F);
    }

    public void showAdsToolTip(int y, float x) {
    }
}
