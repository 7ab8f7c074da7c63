/*
 * Banner backed by the Google Mobile Ads AdView. createView builds a disabled view configured with
 * adUnitId and adSize, and show places it at the bottom of the host container. loadAd enables the
 * view and issues a request, and hide detaches it.
 */
package ads.banner;

import android.os.Bundle;
import android.os.Looper;

import adviews.BannerAdListener;
import app.crashlytics.StorageManager;
import app.gdpr.ConsentSettings;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talsarix.talsaRixLib.BaseApplication;

public final class AdMobBanner extends AdBanner {
    public final static int DEFAULT_MODE = 0;
    /**
     * Must be assigned before createView or show, since both read it directly and show takes the
     * placement size from it.
     */
    public AdSize adSize;
    public AdView adView;
    public boolean requested;

    public AdMobBanner(BannerSize size) {
        super(size);
    }

    @Override
    public final String getName() {
        return "h";
    }

    @Override
    public final void hide() {
        new StringBuilder("banners: ").append(this.getName()).append(".hide");
        // Only a created view is detached, but shown is cleared either way, so a later show tries
        // placement again.
        if (this.adView != null) {
            new StringBuilder("banners: ").append(this.getName()).append(".hide mAdView != null");
            this.adView.setEnabled(false);
            if (((BannerHost) this.activity).adContainerLayout() != null) {
                ((BannerHost) this.activity).adContainerLayout().removeView(this.adView);
                // The blocking view is removed only when its parent is this same container.
                if (this.blockingView.getParent() == ((BannerHost) this.activity).adContainerLayout()) {
                    new StringBuilder("banners: ").append(this.getName()).append(".hide remove mBlockingView from layout");
                    ((BannerHost) this.activity).adContainerLayout().removeView(this.blockingView);
                }
            }
        }

        this.shown = false;
    }

    @Override
    public final void createView() {
        (adView = new AdView(this.activity)).setAdUnitId(this.adUnitId);
        this.adView.setAdSize(this.adSize);
        // Starts disabled; loadAd enables it right before requesting.
        this.adView.setEnabled(false);
        this.adView.setAdListener(new BannerAdListener(this, 1));
    }

    @Override
    public final boolean show() {
        // An already shown banner returns true without touching the layout.
        if (this.shown) {
            return true;
        } else {
            AdView view = this.adView;
            AdSize viewSize = this.adSize;
            int width = viewSize.getWidth();
            int height = viewSize.getHeight();
            boolean added;
            // On the main thread, placement happens directly and its result is kept. From any
            // other thread it is posted via AddViewTask and reported as success before it runs, so
            // shown can be true even if placement later fails.
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                added = this.addViewToLayout(view, width, height, false);
            } else {
                this.activity.runOnUiThread(new AddViewTask(this, view, width, height));
                added = true;
            }

            return this.shown = added;
        }
    }

    public final boolean loadAd() {
        "requestNewAd:: ".concat(this.getName());
        // Returns false when createView has not run, which makes BannerManager.checkTimeout
        // schedule another wait.
        if (this.adView == null) {
            (new StringBuilder()).append("requestNewAd:: ").append(this.getName()).append(" mAdView == null");
            return false;
        } else {
            this.adView.setEnabled(true);
            BaseApplication.getInstance().globalAppData();
            Bundle b = new Bundle();
            b.putString("max_ad_content_rating", "MA");
            // The npa extra is added only when personalRequired is false in the stored metadata
            // and the consent status is not personal consent.
            if (!((ConsentSettings) StorageManager.getInstance().metadata).personalRequired &&
                    !StorageManager.getInstance().getConsentSettings().status.isPersonalConsent()) {
                b.putString("npa", "1");
            }

            AdRequest.Builder builder = new AdRequest.Builder();
            // The bundle reaches the request as network extras for the AdMob adapter; the content
            // rating entry goes with every request.
            builder.addNetworkExtrasBundle(AdMobAdapter.class, b);
            AdRequest adRequest = builder.build();
            this.adView.loadAd(adRequest);
            return true;
        }
    }
}
