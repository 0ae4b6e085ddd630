/*
 * Requests a splash ad for one named position and shows it in the given container once it has
 * rendered. processSplashAction hides the countdown views, maps the name to a unit id and starts a
 * load with a timeout, returning false when no unit id, manager or native loader is available.
 * Load and render failures go to onSplashFailed, and after rendering the show listener reports
 * show and close through the AdInstance hooks.
 */
package ads.splash

import ad.render.CsjAdManager
import manager.AdInstance
import manager.SplashCountViews
import ads.insert.PositionMapper
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.utils.DimensionUtils
import app.event.AnalyticsTracker
import app.log.Logger
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.TTAdNative
import com.dordenia.common.utils.UIUtils

class CsjSplashProvider(
    private val context: Context,
    private val container: ViewGroup,
    private val nameKey: String,
    private val interaction: SplashCountViews?,
    private val timeoutMillis: Long = 4200L
) : AdInstance() {

    override fun getProviderName(): String = "csj"

    override fun getAdUnitId(): String? {
        return PositionMapper.map(nameKey)
    }

    override fun processSplashAction(): Boolean {
        Logger.debugTag("Splash", "${getProviderName()}: processSplashAction")
        AnalyticsTracker.track("kp_csj_qq")
        hideAd()
        val adUnitId = getAdUnitId()
        if (adUnitId.isNullOrEmpty()) {
            return false
        }
        val screenWidth = UIUtils.getScreenWidth()
        // Worked example: a 1080×2340 px screen at density 3.0 loses 360 px for the 120 dp, giving
        // 1080×1980 px for the image size and 360×660 dp for the express size.
        val screenHeight = UIUtils.getScreenHeight() - DimensionUtils.dpToPx(120).toInt()
        val adManager = CsjAdManager.getAdManager() ?: return false
        val adNative = adManager.createAdNative(context) ?: return false
        adNative.loadSplashAd(
            AdSlot.Builder()
                .setCodeId(adUnitId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(UIUtils.pxToDpValue(screenWidth), UIUtils.pxToDpValue(screenHeight))
                .setImageAcceptedSize(screenWidth, screenHeight)
                .build(),
            loadListener,
            timeoutMillis.toInt()
        )
        return true
    }

    /**
     * The container stays in the layout but is invisible and loses its click handler; without a
     * wrapper nothing happens.
     */
    fun hideAd() {
        val interactionWrapper = interaction ?: return
        interactionWrapper.container.visibility = View.INVISIBLE
        interactionWrapper.container.setOnClickListener(null)
    }

    private val loadListener: TTAdNative.CSJSplashAdListener = object : TTAdNative.CSJSplashAdListener {
        // Showing waits for onSplashRenderSuccess, so a successful load alone does nothing here.
        override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
        }

        override fun onSplashLoadFail(error: CSJAdError?) {
            Logger.debugTag("Splash", "${getProviderName()}: onError ${error?.code}, ${error?.msg}")
            AnalyticsTracker.track("kp_csj_qqsb")
            onSplashFailed()
        }

        override fun onSplashRenderSuccess(ad: CSJSplashAd?) {
            Logger.debugTag("Splash", "${getProviderName()}: onSplashAdLoad")
            AnalyticsTracker.track("kp_csj_qqcg")
            // A rendered ad without a splash view is treated as a failure instead of leaving an
            // empty container.
            if (ad == null || ad.splashView == null) {
                onSplashFailed()
                return
            }
            // Any views already in the container are removed so that the splash view is its only
            // child.
            container.removeAllViews()
            ad.showSplashView(container)
            ad.setSplashAdListener(showListener)
        }

        override fun onSplashRenderFail(ad: CSJSplashAd?, error: CSJAdError?) {
            Logger.debugTag("Splash", "${getProviderName()}: onError ${ad.toString()}")
            AnalyticsTracker.track("kp_csj_qqsb")
            onSplashFailed()
        }
    }

    private val showListener: CSJSplashAd.SplashAdListener = object : CSJSplashAd.SplashAdListener {
        override fun onSplashAdShow(ad: CSJSplashAd?) {
            Logger.debugTag("Splash", "${getProviderName()}: onAdShow")
            AnalyticsTracker.track("kp_csj_zx")
            onSplashShown()
        }

        // Clicks are only logged and tracked; the close callback, not a click, ends the splash
        // through onSplashClosed.
        override fun onSplashAdClick(ad: CSJSplashAd?) {
            Logger.debugTag("Splash", "${getProviderName()}: onAdClicked")
            AnalyticsTracker.track("kp_csj_dj")
        }

        override fun onSplashAdClose(ad: CSJSplashAd?, closeType: Int) {
            Logger.debugTag("Splash", "${getProviderName()}: onAdClose")
            onSplashClosed()
        }
    }
}
