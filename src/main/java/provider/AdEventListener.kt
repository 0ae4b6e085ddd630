package provider

import com.zalnevan.elvolia.advertise.provider.AdResponseType

/**
 * Every callback defaults to a no-op, so implementers override only what they need.
 */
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
     * isDislike defaults to false, so ordinary closes need not pass it.
     */
    fun onCloseAdvertise(adCode: String?, isDislike: Boolean = false) {}

    companion object {
        const val NONE: Int = 0
        const val SHOW: Int = 1
        const val CLICK: Int = 2
        const val CLOSE: Int = 3
    }
}
