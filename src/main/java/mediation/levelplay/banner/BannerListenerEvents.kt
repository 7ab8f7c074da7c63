/*
 * Holds banner ad-view listener hooks whose bodies are empty, so each call has no effect and the
 * listener, which may be null, is never invoked.
 */
package mediation.levelplay.banner

import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.banner.LevelPlayBannerAdViewListener

// Default no-op handlers for banner listener callbacks.
object BannerListenerEvents {

    fun notifyAdLoaded(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }

    fun notifyAdClicked(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }

    /**
     * Takes adInfo before error, the reverse of the interstitial and rewarded versions, so callers
     * must match this order.
     */
    fun notifyAdDisplayFailed(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo, error: LevelPlayAdError) {
    }

    /**
     * Expanded, collapsed and left-application hooks exist only in the banner set.
     */
    fun notifyAdExpanded(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }

    fun notifyAdCollapsed(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }

    fun notifyAdLeftApplication(listener: LevelPlayBannerAdViewListener?, adInfo: LevelPlayAdInfo) {
    }
}
