/*
 * Gives interstitial listener events a place to land: each function takes a nullable listener and
 * ad info but has an empty body, so nothing is forwarded.
 */
package mediation.levelplay.interstitial

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener

// Default no-op handlers for interstitial listener callbacks.
object InterstitialListenerEvents {

    fun notifyAdLoaded(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {
    }

    fun notifyAdClicked(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {
    }

    /**
     * Error comes before adInfo here.
     */
    fun notifyAdDisplayFailed(listener: LevelPlayInterstitialAdListener?, error: LevelPlayAdError, adInfo: LevelPlayAdInfo) {
    }

    fun notifyAdClosed(listener: LevelPlayInterstitialAdListener?, adInfo: LevelPlayAdInfo) {
    }
}
