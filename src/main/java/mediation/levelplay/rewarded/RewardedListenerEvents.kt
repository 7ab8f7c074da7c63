/*
 * Mirrors the interstitial hooks for rewarded ads; every function ignores its arguments, so a null
 * listener changes nothing.
 */
package mediation.levelplay.rewarded

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.rewarded.LevelPlayRewardedAdListener

// Default no-op handlers for rewarded listener callbacks.
object RewardedListenerEvents {

    fun notifyAdLoaded(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
    }

    fun notifyAdClicked(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
    }

    /**
     * Error comes before adInfo, as in the interstitial version.
     */
    fun notifyAdDisplayFailed(listener: LevelPlayRewardedAdListener?, error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
    }

    fun notifyAdClosed(listener: LevelPlayRewardedAdListener?, adInfo: LevelPlayAdInfo) {
    }
}
