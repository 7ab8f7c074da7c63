// Stand-in for a mediation adapter's holder, the shape that the adapter branches of FullScreenCallback, InterstitialLoadCallback and AdmobRewardedLoadCallback read; nothing in the program makes one.
package fullscreen;

import com.google.android.gms.ads.FullScreenContentCallback;

import ads.adapter.AdapterListener;
import listener.AdLoadedListener;

public final class SplashAdLoadTarget {
    public AdapterListener loadListener;
    public FullScreenContentCallback fullScreenCallback;
    public AdHolder adHolder;
    public AdLoadedListener onLoadedListener;
}
