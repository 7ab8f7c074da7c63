// Stand-in for a mediation adapter's holder, the shape that the adapter branches of FullScreenCallback, InterstitialLoadCallback and AdmobRewardedLoadCallback read; nothing in the program makes one.
package ads.adapter;

public final class AdSlot {
    public int kind;
    public Object ad;
}
