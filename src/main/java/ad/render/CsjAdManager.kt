/*
 * Sets up the ad SDK: initSdk passes the config from buildConfig to TTAdSdk.init and then starts
 * it, and the start result is only logged. The custom controller gives the SDK device identifiers
 * and lets it use location and phone state only after privacy consent. Other classes call
 * getAdManager to create ad requests and must handle a null result.
 */
package ad.render

import android.content.Context
import com.dordenia.common.app.AppContext
import app.log.Logger
import privacy.PrivacyGate
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTCustomController
import com.bytedance.sdk.openadsdk.TTLocation
import com.dordenia.common.utils.AppInfo

object CsjAdManager {

    /**
     * Returns the object itself, so callers using instance and callers using the object directly
     * share one singleton.
     */
    val instance: CsjAdManager
        get() = this

    /**
     * The SDK reads these overrides; both permission flags check privacy consent on each call
     * rather than once when the object is built.
     */
    private val customController = object : TTCustomController() {
        override fun getDevImei(): String? = AppInfo.getImei(AppContext.getContext())

        override fun getDevOaid(): String? = AppInfo.getOaid()

        override fun isCanUseLocation(): Boolean = PrivacyGate.isPrivacyAgreed()

        // Location is never supplied directly, even when isCanUseLocation returns true.
        override fun getTTLocation(): TTLocation? = null

        override fun isCanUsePhoneState(): Boolean = PrivacyGate.isPrivacyAgreed()
    }

    fun initSdk(context: Context?) {
        // A null context skips initialization, and any Throwable from init or start is swallowed,
        // so callers get no signal either way.
        if (context == null) return
        try {
            TTAdSdk.init(context, buildConfig())
            TTAdSdk.start(CsjStartCallback())
        } catch (ignore: Throwable) {
            // Initialization failures are ignored
        }
    }

    fun buildConfig(): TTAdConfig {
        return TTAdConfig.Builder()
            .appId("")
            .allowShowNotify(true)
            .customController(customController)
            .directDownloadNetworkType(4, 3)
            .supportMultiProcess(false)
            .debug(AppContext.isDebug())
            .build()
    }

    fun getAdManager(): TTAdManager? = TTAdSdk.getAdManager()

    private class CsjStartCallback : TTAdSdk.Callback {
        override fun success() {
            Logger.errorTag("CSJ", "start success")
        }

        override fun fail(code: Int, msg: String?) {
            Logger.errorTag("CSJ", "start error: $code, $msg")
        }
    }
}
