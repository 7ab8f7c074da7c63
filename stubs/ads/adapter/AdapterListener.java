// Stand-in for a mediation adapter's holder, the shape that the adapter branches of FullScreenCallback, InterstitialLoadCallback and AdmobRewardedLoadCallback read; nothing in the program makes one.
package ads.adapter;

public interface AdapterListener {
    void onAdLoaded();

    void onAdFailedToLoad(int code, String message);

    void onAdOpened();

    void onAdImpression();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToShow(int code, String message);
}
