/*
 * Defines the ad event callbacks, each with an empty default body, so an implementer overrides
 * only the events it needs. The provider-keyed short forms forward to the longer methods: for
 * example onError(p, c, m) calls onLoadFailed(p, c, m), so overriding onLoadFailed catches both.
 */
package provider

import com.zalnevan.elvolia.advertise.provider.AdResponseType

interface AdEventListener {
    fun onAdLoaded(adCode: String?) {}
    fun onAdShown(adCode: String?) {}
    fun onAdFailed(adCode: String?, adType: Int, error: String?) {}
    fun onAdClicked(adCode: String?) {}
    fun onAdClosed(adCode: String?) {}
    fun onAdSkipped(adCode: String?) {}
    fun onAdRewarded(adCode: String?) {}
    fun onAdStarted(adCode: String?) {}
    fun onAdResponse(adCode: String?, response: AdResponseType) {}
    /**
     * isDislike defaults to false, so callers that omit it report a plain close.
     */
    fun onCloseAdvertise(adCode: String?, isDislike: Boolean = false) {}

    // ---- as the providers and AdvertiseInsertProc call them. Load results, shows, clicks and
    // closes reported by an ad generator (keyed by provider) reach the request-level callbacks.

    fun onLoadSuccess(adId: String?, type: AdResponseType) {}
    fun onLoadFailed(adId: String?, errCode: Int, errMsg: String?) {}
    fun onAdShow(adId: String?) {}
    fun onAdClick(adId: String?) {}
    fun onAdRewardResult(adId: String?, isRewarded: Boolean = false) {}
    fun onVideoComplete(adId: String?) {}

    fun onError(provider: String?, code: Int, msg: String?) = onLoadFailed(provider, code, msg)
    fun onLoaded(provider: String?, type: AdResponseType) = onLoadSuccess(provider, type)
    fun onShown(provider: String?) = onAdShow(provider)
    fun onClick(provider: String?) = onAdClick(provider)
    fun onRewarded(provider: String?, isRewarded: Boolean) = onAdRewardResult(provider, isRewarded)
    /**
     * Dismissal forwards to onAdClosed, not to onCloseAdvertise.
     */
    fun onDismissed(provider: String?) = onAdClosed(provider)
    fun onComplete(provider: String?) = onVideoComplete(provider)
    /**
     * These four have no forwarding target and do nothing unless overridden.
     */
    fun onRenderFail(provider: String?) {}
    fun onVideoError(provider: String?) {}
    fun onStart(provider: String?) {}
    fun onPaused(provider: String?) {}

    companion object {
        /**
         * Event kind codes 0 to 3, for none, show, click and close.
         */
        const val NONE: Int = 0
        const val SHOW: Int = 1
        const val CLICK: Int = 2
        const val CLOSE: Int = 3
    }
}
