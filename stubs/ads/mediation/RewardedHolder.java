// Stand-in for a mediation adapter's holder, the shape that the adapter branches of FullScreenCallback, InterstitialLoadCallback and AdmobRewardedLoadCallback read; nothing in the program makes one.
package ads.mediation;

import com.google.android.gms.ads.FullScreenContentCallback;

import ads.adapter.AdSlot;
import ads.adapter.AdapterListener;
import ads.listener.AdLoadListener;

public final class RewardedHolder {
    public AdapterListener listener;
    public FullScreenContentCallback fullScreenCallback;
    public AdSlot slot;
    public AdLoadListener loadListener;
}
