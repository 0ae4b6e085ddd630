/*
 * Base for ad flows tied to one activity: subclasses supply the ad type and unit id, and
 * requestAdvertise takes the current provider from a rotation built lazily for that type, reports
 * the request and starts loading with this object receiving the events. Provider callbacks come
 * back through the AdEventListener overrides, which report to AdReporter, send analytics when ads
 * are enabled, clear the in-flight flag and pass simpler events on to the optional
 * AdvertiseListener. Calling release cancels any pending request.
 */
package ads.insert

import provider.AdEventListener
import provider.AdProvider
import provider.AdProviderFactory
import rotation.AdProviderRotation
import ads.rotation.AdProviderRotationFactory
import android.app.Activity
import app.event.AnalyticsTracker
import app.log.Logger
import com.zalnevan.elvolia.advertise.provider.AdResponseType
import com.zalnevan.elvolia.config.ElvoLiaConfigManager
import com.dordenia.common.utils.ActivityUtils

abstract class AdvertiseInsertProc(protected val activity: Activity) : AdEventListener {

    private val logTag = "AdvertiseInsertProc"

    private var listener: AdvertiseListener? = null

    private var loader: AdProviderRotation? = null
    private var currentProvider: AdProvider? = null

    /**
     * True from the start of a request until onLoadSuccess or onLoadFailed arrives; while it is
     * true, requestAdvertise refuses new requests.
     */
    private var requesting: Boolean = false

    fun setListener(listener: AdvertiseListener?) {
        this.listener = listener
    }

    open fun getTrackingTag(): String = "bp"

    abstract fun getAdUnitId(): String?

    abstract fun getAdType(): String

    /**
     * Returns true only when a request was handed to a provider. A dead activity, a type disliked
     * today or a request already in flight return false without notifying the listener, while a
     * missing provider notifies onLoadFailed first.
     */
    fun requestAdvertise(): Boolean {
        // Only proceed when the ad type has not been disliked today
        if (!ActivityUtils.isActivityAlive(activity) || !AdProviderFactory.isNotDislikedToday(getAdType())) {
            return false
        }
        if (requesting) {
            return false
        }
        // Any request from the previous provider is cancelled before a new one starts.
        clearProvider()
        ensureLoader()
        val provider = loader?.currentProvider
        if (provider == null) {
            listener?.onLoadFailed()
            return false
        }
        requesting = true
        currentProvider = provider
        Logger.errorTag(logTag, "requestAdvertise [${getAdType()}] provider=${provider.getProviderName()}")
        AdReporter.reportRequest(getTrackingTag(), provider.getProviderName())
        provider.requestAd(activity, getAdType(), this)
        return true
    }

    /**
     * The rotation is built from the type and unit id at the first request and reused afterwards,
     * so later changes to getAdUnitId have no effect.
     */
    @Synchronized
    private fun ensureLoader() {
        if (loader == null) {
            loader = AdProviderRotationFactory.create(getAdType(), getAdUnitId())
        }
    }

    private fun clearProvider() {
        if (currentProvider != null) {
            currentProvider?.cancelRequest(getAdType())
            currentProvider = null
        }
    }

    fun release() {
        clearProvider()
    }

    fun getCurrentProviderName(): String? = currentProvider?.getProviderName()

    override fun onLoadSuccess(adId: String?, type: AdResponseType) {
        Logger.errorTag(logTag, "loadAdvertiseSuccess [${getAdType()}], type=$type")
        AdReporter.reportLoadSuccess(getTrackingTag(), adId)
        requesting = false
        listener?.onLoadSuccess()
    }

    override fun onLoadFailed(adId: String?, errCode: Int, errMsg: String?) {
        Logger.errorTag(logTag, "loadAdvertiseFailed [${getAdType()}] code=$errCode, msg=$errMsg")
        AdReporter.reportLoadFailed(getTrackingTag(), adId)
        requesting = false
        listener?.onLoadFailed()
    }

    /**
     * Analytics events fire only when ads are enabled in config and only for the two type strings
     * checked; other types still reach AdReporter and the listener.
     */
    override fun onAdShow(adId: String?) {
        AdReporter.reportShow(getTrackingTag(), adId)
        if (ElvoLiaConfigManager.isAdEnabled()) {
            if (getAdType() == "interaction_new") {
                AnalyticsTracker.trackEvent("ads_cp_show")
            } else if (getAdType() == "reward") {
                AnalyticsTracker.trackEvent("ads_jl_show")
            }
        }
        listener?.onShown()
    }

    override fun onAdClick(adId: String?) {
        AdReporter.reportClick(getTrackingTag(), adId)
        if (ElvoLiaConfigManager.isAdEnabled()) {
            if (getAdType() == "interaction_new") {
                AnalyticsTracker.trackEvent("ads_cp_click")
            } else if (getAdType() == "reward") {
                AnalyticsTracker.trackEvent("ads_jl_click")
            }
        }
        listener?.onClicked()
    }

    override fun onAdClosed(adId: String?) {
        listener?.onClosed()
    }

    override fun onAdRewardResult(adId: String?, isRewarded: Boolean) {
        listener?.onRewarded(isRewarded)
    }
}
