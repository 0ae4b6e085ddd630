/*
 * Loads a full-screen video ad for one unit and shows it as soon as its video is cached. loadAd
 * runs three guard checks, each reporting its own code to the AdEventListener (0 for bad
 * arguments, 1 when disliked today, 2 when there is no ad manager), then builds an AdSlot and
 * requests the ad asynchronously. When the ad loads it attaches an InteractionAdListener that
 * forwards show, close and completion events, tagged with this generator's key, back to the same
 * listener.
 */
package ad.render

import provider.AdEventListener
import provider.AdProviderFactory
import android.app.Activity
import app.log.Logger
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd
import com.zalnevan.elvolia.advertise.provider.AdResponseType
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.UIUtils

/**
 * key is passed unchanged as the ad id in every listener callback, so callers can tell which
 * generator an event came from; it may be null.
 */
class CsjInteractionGenerator(private val key: String? = null) {

    private val logTag = "CsjInteractionGenerator"

    fun loadAd(activity: Activity?, type: String?, unitId: String?, adListener: AdEventListener? = null) {
        if (activity == null || unitId.isNullOrEmpty()) {
            adListener?.onLoadFailed(key, 0, "Illegal Argument!")
            return
        }
        if (!AdProviderFactory.isNotDislikedToday(type)) {
            adListener?.onLoadFailed(key, 1, "The user has clicked dislike in current day!")
            return
        }
        val adManager = CsjAdManager.getAdManager()
        if (adManager == null) {
            adListener?.onLoadFailed(key, 2, "get csj TTManager error! null")
            return
        }
        try {
            // Worked example: a 1080 px wide screen at density 3.0 gives adWidth 2 × 60 = 120 px
            // and expressSize (1080 − 120) / 3 = 320 dp, which is used for both width and height.
            val width = AppInfo.getScreenWidth()
            val adWidth = UIUtils.dpToPxValue(20.0f) * 2
            val expressSize = (width - adWidth) / UIUtils.getDensity()
            val adSlot = AdSlot.Builder()
                .setCodeId(unitId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(expressSize, expressSize)
                .setOrientation(2)
                .build()
            // Exceptions thrown while building the slot or starting the load reach the catch
            // below; errors reported later arrive through onError.
            adManager.createAdNative(activity)
                .loadFullScreenVideoAd(adSlot, object : TTAdNative.FullScreenVideoAdListener {
                    override fun onError(code: Int, msg: String?) {
                        Logger.errorTag(logTag, "loadAdvertise[interaction] Error: $code, $msg")
                        adListener?.onLoadFailed(key, code, msg)
                    }

                    @Deprecated("Deprecated in Java")
                    override fun onFullScreenVideoCached() {
                    }

                    // The ad is shown as soon as its video is cached
                    override fun onFullScreenVideoCached(ad: TTFullScreenVideoAd?) {
                        ad?.showFullScreenVideoAd(activity)
                    }

                    override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                        // A null ad is reported with code 0, the same code used for bad arguments
                        // and caught exceptions, so the code alone does not tell these cases
                        // apart.
                        if (ad == null) {
                            Logger.errorTag(logTag, "loadAdvertise[interaction] Error: No advertise")
                            adListener?.onLoadFailed(key, 0, "No advertise return!")
                            return
                        }
                        val adType = resolveAdType(ad)
                        // The interaction listener is attached before success is reported, so a
                        // show started from onLoadSuccess already has its events forwarded.
                        setInteractionListener(ad, adListener)
                        adListener?.onLoadSuccess(key, adType)
                    }
                })
        } catch (ignore: Throwable) {
            adListener?.onLoadFailed(key, 0, "Cause Exception: ${ignore.message}")
        }
    }

    private fun setInteractionListener(ttInteractionAd: TTFullScreenVideoAd?, listener: AdEventListener?) {
        if (ttInteractionAd == null) {
            return
        }
        ttInteractionAd.setFullScreenVideoAdInteractionListener(InteractionAdListener(listener, this))
    }

    /**
     * Only a null ad yields AD_TYPE_UNKNOWN; the caller has already returned on null, so a loaded
     * ad resolves to AD_TYPE_VIDEO.
     */
    private fun resolveAdType(ad: TTFullScreenVideoAd?): AdResponseType {
        if (ad == null) {
            return AdResponseType.AD_TYPE_UNKNOWN
        }
        return AdResponseType.AD_TYPE_VIDEO
    }

    /**
     * Holds the generator only to read its key; the bar-click and skip callbacks are empty, so
     * clicks and skips are not forwarded.
     */
    private class InteractionAdListener(
        private val listener: AdEventListener?,
        private val generator: CsjInteractionGenerator
    ) : TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {

        override fun onAdShow() {
            listener?.onAdShow(generator.key)
        }

        override fun onAdVideoBarClick() {
        }

        override fun onAdClose() {
            listener?.onAdRewardResult(generator.key)
        }

        override fun onVideoComplete() {
            listener?.onVideoComplete(generator.key)
        }

        override fun onSkippedVideo() {
        }
    }
}
