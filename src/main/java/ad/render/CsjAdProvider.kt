/*
 * Routes ad requests for one provider to generators that are created on demand. requestAd sends
 * the key "reward" to a CsjRewardVideoGenerator and "interaction_new" to a
 * CsjInteractionGenerator. renderAd sends keys whose render type is 0 to a
 * CsjModelRenderGenerator, which draws into a container the caller supplies. Each generator is
 * built once on first use and kept in a field, so later calls reuse the same instance and whatever
 * it caches. Position keys are turned into SDK code ids through PositionMapper before each load,
 * and failures go back through the listener's onError with this provider's name.
 */
package ad.render

import provider.AdEventListener
import provider.AdProvider
import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import ads.insert.PositionMapper

/**
 * 穿山甲广告
 */
class CsjAdProvider : AdProvider {

    /**
     * Each field is null until its ensure method runs and is never reset here, so one generator of
     * each kind serves every later request.
     */
    private var rewardGenerator         : CsjRewardVideoGenerator? = null
    private var modelGenerator          : CsjModelRenderGenerator? = null
    private var interactionGenerator    : CsjInteractionGenerator? = null

    override fun getProviderName(): String {
        return "csj"
    }

    override fun getCodeId(positionKey: String?): String? {
        return PositionMapper.toCodeId(positionKey)
    }

    override fun requestAd(
        ctx: Activity?,
        positionKey: String?,
        callback: AdEventListener?
    ) {
        // A null or empty key fails at once with code 0, before any generator is created.
        if(ctx == null || positionKey.isNullOrEmpty()) {
            callback?.onError(getProviderName(),
                0,
                "context is null or name key is empty"
            )
            return
        }

        if(isRewardType(positionKey)) {
            ensureRewardGenerator(ctx)
            // Copied into a local because a mutable property cannot be smart-cast after a null
            // check.
            val rewardVideoGenerator = rewardGenerator
            if(rewardVideoGenerator == null) {
                callback?.onError(getProviderName(),
                    0,
                    "Render generator create failed"
                )
                return
            }

            rewardVideoGenerator.loadAd(ctx, positionKey, getCodeId(positionKey), callback)

        } else if(isInteractionType(positionKey)) {
            ensureInteractionGenerator(ctx)
            val interactionGenerator = interactionGenerator
            if(interactionGenerator == null) {
                callback?.onError(getProviderName(),
                    0,
                    "Render generator create failed"
                )
                return
            }

            interactionGenerator.loadAd(ctx, positionKey, getCodeId(positionKey), callback)

        } else {
            // Any key other than "reward" or "interaction_new", such as "banner", ends here with
            // code 3.
            callback?.onError(getProviderName(), 3, "Render type error，非插屏广告")
        }

    }

    override fun renderAd(
        ctx: Context?,
        positionKey: String?,
        container: ViewGroup?,
        expressWidth: Float,
        callback: AdEventListener?
    ) {
        if(ctx == null || positionKey.isNullOrEmpty() || container == null) {
            callback?.onError(getProviderName(),
                0,
                "context is null or name key is empty"
            )
            return
        }

        // getRenderType returns 0 for every key, so every call that passes the argument check goes
        // to the model generator.
        if(getRenderType(positionKey) != 0) {
            callback?.onError(getProviderName(),
                3,
                "Render type error"
            )
            return
        }

        if(getRenderType(positionKey) == 0) {
            ensureModelGenerator(ctx)
            val modelGenerator = modelGenerator
            if(modelGenerator == null) {
                callback?.onError(getProviderName(),
                    0,
                    "Render generator create failed"
                )
                return
            }

            modelGenerator.loadAd(ctx, positionKey, getCodeId(positionKey), container, expressWidth, callback)
        } else {
            callback?.onError(getProviderName(), 3, "render type not match")
        }

    }

    override fun getRenderType(positionKey: String?): Int {
        return 0
    }


    private fun isRewardType(key : String?) : Boolean {
        // 目前激励广告
        return key == "reward"
    }

    private fun isInteractionType(key : String?) : Boolean {
        // 目前插屏广告
        return key == "interaction_new"
    }

    /**
     * Only the model generator's cache is released. The code id mapped from positionKey may be
     * null, and releaseAds skips null ids.
     */
    override fun releaseAd(positionKey: String?) {
        modelGenerator?.let {
            it.releaseAds(getCodeId(positionKey))
        }
    }

    /**
     * Synchronized on this provider, so two threads making the first request together still create
     * only one generator. ctx is not used.
     */
    @Synchronized
    private fun ensureRewardGenerator(ctx: Context?) {
        if(rewardGenerator != null) {
            return
        }
        rewardGenerator = CsjRewardVideoGenerator(getProviderName())
    }

    @Synchronized
    private fun ensureInteractionGenerator(ctx: Context?) {
        if(interactionGenerator != null) {
            return
        }
        interactionGenerator = CsjInteractionGenerator(getProviderName())
    }

    @Synchronized
    private fun ensureModelGenerator(ctx: Context?) {
        if(modelGenerator != null) {
            return
        }
        modelGenerator = CsjModelRenderGenerator(getProviderName())
    }

}
