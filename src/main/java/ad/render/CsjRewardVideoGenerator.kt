/*
 * Loads a rewarded video for a code id and shows it on the given Activity as soon as the SDK
 * reports it cached, without the caller having to ask for it to be shown. The same argument,
 * dislike and manager checks as the express generator run first, and then a square slot is
 * requested. When the ad loads, setRewardListener attaches a listener to that ad, and onLoaded is
 * sent with the video type. When the ad closes, that listener reports through onRewarded whether a
 * valid reward arrived.
 */
package ad.render

import provider.AdEventListener
import provider.AdProviderFactory
import android.app.Activity
import android.os.Bundle
import app.log.Logger
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTRewardVideoAd
import com.zalnevan.elvolia.advertise.provider.AdResponseType
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.UIUtils

/**
 * 激励视频
 */
class CsjRewardVideoGenerator(
    private val providerName: String? = null
) {
    private val tag = "CsjRewardVideoGenerator"


    fun loadAd(
        ctx          : Activity?,
        positionKey  : String?,
        codeId       : String?,
        callback     : AdEventListener? = null
    ) {
        // Unlike the express generator, this one needs no container. The Activity is kept so the
        // ad can be shown once it is cached.
        if(ctx == null || codeId.isNullOrEmpty()) {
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
            // Both sides use the same value, so the accepted size is square. For example, if
            // UIUtils.dpToPxValue(20F) returns 60 on a 1080 px screen at density 3, each side is
            // (1080 - 120) / 3 = 320 dp.
            val adSlot = AdSlot.Builder().setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                // px -> dp, 需要显示的宽高
                // 宽: (屏幕宽度-两边间距)/屏幕密度
                .setExpressViewAcceptedSize(
                    (AppInfo.getScreenWidth() - UIUtils.dpToPxValue(20F) * 2) / UIUtils.getDensity(),
                    (AppInfo.getScreenWidth() - UIUtils.dpToPxValue(20F) * 2) / UIUtils.getDensity()
                ).setOrientation(2)
                .build()
            val rewardVideoAdListener = object : TTAdNative.RewardVideoAdListener {
                override fun onError(code: Int, msg: String?) {
                    Logger.errorTag(tag, "loadAdvertise[interaction] Error: $code, $msg")
                    callback?.onError(providerName, code, msg)
                }

                override fun onRewardVideoAdLoad(ads: TTRewardVideoAd?) {
                    if (ads == null) {
                        Logger.errorTag(tag, "loadAdvertise[interaction] Error: No advertise")
                        callback?.onError(providerName, 0, "No advertise return!")
                        return
                    }

                    // getAdType returns unknown only for null, which was ruled out above, so a
                    // loaded ad is always reported as video.
                    val adType = getAdType(ads)
                    // The listener is attached at load time, before the cached callback shows the
                    // ad, so the show, complete and close events reach the callback.
                    setRewardListener(ads, callback)

                    callback?.onLoaded(providerName, adType)
                }

                //视频广告缓存成功回调（废弃）
                @Deprecated("Deprecated in Java")
                override fun onRewardVideoCached() {}

                //视频广告缓存成功回调，缓存后直接展示
                override fun onRewardVideoCached(ads: TTRewardVideoAd?) {
                    // The ad is shown with the ctx passed to loadAd. A null ad here is ignored and
                    // no callback is sent.
                    ads?.showRewardVideoAd(ctx)
                }
            }
            manager.createAdNative(ctx).loadRewardVideoAd(adSlot, rewardVideoAdListener)
        } catch (e : Throwable) {
            callback?.onError(providerName, 0, "Cause Exception: ${e.message}")
        }

    }


    private fun setRewardListener(
        ads         : TTRewardVideoAd?,
        callback    : AdEventListener?
    ) {
        if(ads == null) return
        val listener = object : TTRewardVideoAd.RewardAdInteractionListener {
            // Per-ad flag, since each loaded ad gets its own listener object. It stays false
            // unless onRewardArrived fires with a valid reward.
            var hasRewardVideo = false

            override fun onAdVideoBarClick() {}

            // onShown and onComplete are passed on unchanged, while video errors, skips and bar
            // clicks send no callback.
            override fun onAdShow() {
                Logger.errorTag(tag,"reward onAdShow")
                callback?.onShown(providerName)
            }

            //视频播放完成回调
            override fun onVideoComplete() {
                Logger.errorTag(tag,"reward onVideoComplete")
                callback?.onComplete(providerName)
            }

            //视频播放出错回调
            override fun onVideoError() {}


            //奖励验证回调（废弃）
            @Deprecated("Deprecated in Java")
            override fun onRewardVerify(rewardVerify: Boolean, rewardAmount: Int, rewardName: String?, code: Int, msg: String?) {
            }

            override fun onRewardArrived(isRewardValid: Boolean, rewardType: Int, extraInfo: Bundle?) {
                // Only an arrival with isRewardValid true sets the flag.
                if (isRewardValid) hasRewardVideo = true
                Logger.errorTag(tag,"reward onRewardArrived isRewardValid:$isRewardValid, rewardType:$rewardType")
            }

            override fun onSkippedVideo() {
                Logger.errorTag(tag,"reward onSkippedVideo")
            }

            // Sends the flag gathered from onRewardArrived. A video closed with no valid arrival
            // reports false, and a valid arrival at any earlier point reports true.
            override fun onAdClose() {
                Logger.errorTag(tag,"reward onAdClose  $hasRewardVideo")
                callback?.onRewarded(providerName, hasRewardVideo)
            }
        }

        ads.setRewardAdInteractionListener(listener)
    }


    private fun getAdType(ad : TTRewardVideoAd?) : AdResponseType {
        if(ad == null) {
            return AdResponseType.AD_TYPE_UNKNOWN
        }
        return AdResponseType.AD_TYPE_VIDEO
    }

}
