// Stand-in for a mediation adapter's holder, the shape that the adapter branches of FullScreenCallback, InterstitialLoadCallback and AdmobRewardedLoadCallback read; nothing in the program makes one.
package ads.adapter;

import com.google.android.gms.ads.FullScreenContentCallback;

import ads.listener.AdLoadListener;

public final class AdCallbackHolder {
    public AdapterListener listener;
    public FullScreenContentCallback fullScreenCallback;
    public AdSlot slot;
    public AdLoadListener loadListener;
}
