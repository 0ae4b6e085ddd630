/*
 * Loads one native express ad per request for a code id and renders it into a container the caller
 * supplies. It wires the ad's click, render, video and dislike callbacks to an AdEventListener.
 * Loaded ads are cached by code id in adCache. A newer ad for the same id takes that slot, and the
 * previous ad is destroyed only after the new view has been added in onRenderSuccess. releaseAds
 * removes and destroys cached ads by code id. Before loading, the dislike state for the position
 * key is checked through AdProviderFactory, and setupDislike records a new dislike there when the
 * user picks a reason.
 */
package ad.render

import provider.AdEventListener
import provider.AdProviderFactory
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.log.Logger
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.FilterWord
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.zalnevan.elvolia.advertise.provider.AdResponseType
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.UIUtils

/**
 * 渲染模板
 */
class CsjModelRenderGenerator(
    private val providerName: String? = null
) {

    private val tag = "CsjModelRenderGenerator"
    /**
     * Keyed by code id, holding at most one ad per id: the ad most recently loaded for that slot.
     */
    private val adCache = HashMap<String, TTNativeExpressAd>()

    fun loadAd(
        ctx: Context?,
        positionKey : String?,
        codeId          : String?,
        container       : ViewGroup?,
        expressWidth    : Float = 0F,
        callback        : AdEventListener? = null
    ) {
        // Code 0 means bad arguments, 1 means the key was disliked today and 2 means the SDK
        // manager is missing. Each of these returns before any request is made.
        if(ctx == null || codeId.isNullOrEmpty() || container == null) {
            callback?.onError(providerName, 0, "Illegal Argument!")
            return
        }
        // 异常情况要注意
        if(!AdProviderFactory.isNotDislikedToday(positionKey)) {
            callback?.onError(providerName, 1, "The user has clicked dislike in current day!")
            return
        }

        val manager = CsjAdManager.instance.getAdManager()
        if(manager == null) {
            callback?.onError(providerName, 2, "get csj TTManager error! null")
            return
        }

        try {
            // The width in dp is the screen width minus expressWidth on each side, divided by
            // density. For example, a 1080 px screen with expressWidth 30 and density 3 gives
            // (1080 - 60) / 3 = 340. The height is passed as 0.
            val adSlot = AdSlot.Builder().setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                // px -> dp, 需要显示的宽高
                // 宽: (屏幕宽度-两边间距)/屏幕密度
                .setExpressViewAcceptedSize((AppInfo.getScreenWidth() - expressWidth * 2) / UIUtils.getDensity(), 0F)
                .build()
            val adNativeLoadListener = object : TTAdNative.NativeExpressAdListener {
                override fun onError(code: Int, msg: String?) {
                    Logger.errorTag(tag, "loadAdvertise Error: $code, $msg")
                    callback?.onError(providerName, code, msg)
                }

                override fun onNativeExpressAdLoad(ads: List<TTNativeExpressAd>?) {
                    // Only the first ad is used, which matches the count of 1 requested in the
                    // slot.
                    val bindView = ads?.firstOrNull()
                    if (bindView == null) {
                        Logger.errorTag(tag, "loadAdvertise Error: No advertise")
                        callback?.onError(providerName, 0, "No advertise return!")
                        return
                    }
                    // The previous ad for this code id is taken out here so that it can be
                    // destroyed after the new view replaces it.
                    val beforeAd = adCache.remove(codeId)
                    adCache[codeId] = bindView

                    val adType = getAdType(bindView)
                    // An exception while wiring listeners or rendering is swallowed, and onLoaded
                    // is still reported with the ad type.
                    try {
                        container.visibility = View.VISIBLE
                        setInteractionListener(container, bindView, beforeAd, callback)
                        if(adType == AdResponseType.AD_TYPE_VIDEO) setVideoListener(bindView, callback)
                        setupDislike(ctx, positionKey, container, bindView, callback)
                        // The listeners are attached before render() so that its success or
                        // failure callbacks have somewhere to go.
                        bindView.render()
                    } catch (e : Throwable) {}
                    callback?.onLoaded(providerName, adType)
                }

            }
            // Anything thrown while building the slot or starting the load is reported as code 0
            // with the exception message.
            manager.createAdNative(ctx).loadNativeExpressAd(adSlot, adNativeLoadListener)
        } catch (e : Throwable) {
            callback?.onError(providerName, 0, "Cause Exception: ${e.message}")
        }

    }

    private fun setInteractionListener(
        container    : ViewGroup?,
        bindAd       : TTNativeExpressAd?,
        beforeAd     : TTNativeExpressAd?,
        callback     : AdEventListener?
    ) {
        if(container == null || bindAd == null) return
        val expressInteractionListener = object : TTNativeExpressAd.ExpressAdInteractionListener {
            override fun onAdClicked(view: View?, type: Int) {
                callback?.onClick(providerName)
            }

            override fun onAdShow(view: View?, type: Int) {}

            override fun onRenderFail(view: View?, msg: String?, code: Int) {
                Logger.errorTag(tag, "onRenderFail: code=$code, msg=$msg")
                callback?.onRenderFail(providerName)
            }

            // 广告渲染成功
            override fun onRenderSuccess(view: View?, width: Float, height: Float) {
                Logger.errorTag(tag, "onRenderSuccess: width=$width, height=$height")
                if (view != null) {
                    try {
                        // Clearing the container first keeps exactly one ad view in it. A failure
                        // here is ignored, and onShown is still sent.
                        container.removeAllViews()
                        container.addView(view)
                    } catch (e: Throwable) {
                    }
                }
                // 上一个广告延后到新广告添加之后再销毁
                view?.post { destroyAd(beforeAd) }
                callback?.onShown(providerName)
            }
        }
        bindAd.setExpressInteractionListener(expressInteractionListener)
    }

    private fun setVideoListener(
        bindAd   : TTNativeExpressAd?,
        callback : AdEventListener?
    ) {
        bindAd?.apply {
            val videoAdListener = object : TTNativeExpressAd.ExpressVideoAdListener {
                override fun onVideoLoad() {}
                override fun onVideoError(errorCode: Int, extraCode: Int) {
                    callback?.onVideoError(providerName)
                }

                override fun onVideoAdStartPlay() {
                    callback?.onStart(providerName)
                }

                override fun onVideoAdContinuePlay() {}
                override fun onProgressUpdate(current: Long, duration: Long) {}
                override fun onVideoAdPaused() {
                    callback?.onPaused(providerName)
                }

                override fun onVideoAdComplete() {
                    callback?.onComplete(providerName)
                }

                override fun onClickRetry() {}
            }
            setVideoAdListener(videoAdListener)
        }
    }


    /**
     * Null or blank keys are skipped. For every other key the cached ad is removed and destroyed.
     * A key with no cached ad passes null to destroyAd, which ignores it.
     */
    fun releaseAds(vararg posKeys : String?) {
        if(posKeys.isEmpty()) {
            return
        }
        posKeys.forEach {
            if(it.isNullOrEmpty()) {
                return@forEach
            }
            val ad = adCache.remove(it)
            ad.let { destroyAd(it) }
        }
    }


    private fun destroyAd(ad : TTNativeExpressAd?) {
        try {
            ad?.destroy()
        } catch (e : Throwable) {}
    }

    /**
     * An imageMode of 5 or 15 is reported as video, and any other value, such as 3, as image. Only
     * video ads get the video listener in loadAd.
     */
    private fun getAdType(ad : TTNativeExpressAd?) : AdResponseType {
        if(ad == null) {
            return AdResponseType.AD_TYPE_UNKNOWN
        }
        return when(ad.imageMode) {
            // 视频类的图片模式
            5, 15 -> {
                AdResponseType.AD_TYPE_VIDEO
            }
            else -> {
                AdResponseType.AD_TYPE_IMAGE
            }
        }
    }

    /**
     * 设置 Dislike 弹窗，选择后隐藏广告容器并记录该广告位已被 Dislike
     */
    private fun setupDislike(
        ctx         : Context?,
        positionKey : String?,
        container   : ViewGroup?,
        bindAd      : TTNativeExpressAd?,
        callback    : AdEventListener?
    ) {
        // No dialog is set when positionKey is blank, when the container or ad is null, or when
        // the ad offers no filter words.
        if (ctx == null || positionKey.isNullOrEmpty()) {
            return
        }
        if(container == null || bindAd == null) return
        val dislikeList = bindAd.dislikeInfo?.filterWords
        if(dislikeList.isNullOrEmpty()) return
        val dislikeDialog = DislikeDialog(ctx, bindAd.dislikeInfo)
        dislikeDialog.setDislikeListener(object : DislikeDialog.Listener {
            // Choosing a reason empties and hides the container, records the dislike for
            // positionKey and tells the caller the ad was dismissed.
            override fun onDislikeSelected(filterWord: FilterWord?) {
                try {
                    container.removeAllViews()
                    container.visibility = View.GONE
                    AdProviderFactory.markDisliked(positionKey)
                    callback?.onDismissed(providerName)
                } catch (e : Throwable) {}
            }
        })
        bindAd.setDislikeDialog(dislikeDialog)
    }



}
