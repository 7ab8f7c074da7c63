// Stand-in for Google Mobile Ads: what interstitial, rewarded and app-open ads share. Such an ad
// is a blank full-screen panel; a tap or Back closes it, and the callbacks come in the SDK's order.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.rewarded.RewardItem;

public abstract class FullScreenAd {
    public final String adUnitId;
    private FullScreenContentCallback callback;
    private boolean shown;

    protected FullScreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /**
     * Answers a load on the main thread, as the SDK does: an empty unit id fails, any other loads.
     */
    protected static void answer(String adUnitId, Runnable onLoaded, java.util.function.Consumer<LoadAdError> onFailed) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                onFailed.accept(new LoadAdError(1, "Invalid ad unit id.", "com.google.android.gms.ads"));
            } else {
                onLoaded.run();
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public ResponseInfo getResponseInfo() {
        return new ResponseInfo();
    }

    protected void present(Activity activity, OnUserEarnedRewardListener rewardListener) {
        FullScreenContentCallback cb = callback != null ? callback : new FullScreenContentCallback() { };
        if (shown || activity == null || activity.isFinishing()) {
            cb.onAdFailedToShowFullScreenContent(new AdError(shown ? 1 : 3,
                    shown ? "The ad has already been shown." : "The activity is not available.", "com.google.android.gms.ads"));
            return;
        }
        shown = true;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView panel = new TextView(activity);
        panel.setText("Ad");
        panel.setTextColor(Color.WHITE);
        panel.setBackgroundColor(Color.DKGRAY);
        panel.setGravity(Gravity.CENTER);
        panel.setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(panel);
        dialog.setOnDismissListener(d -> {
            if (rewardListener != null) {
                rewardListener.onUserEarnedReward(new RewardItem(1));
            }
            cb.onAdDismissedFullScreenContent();
        });
        dialog.show();
        cb.onAdShowedFullScreenContent();
        cb.onAdImpression();
    }
}
