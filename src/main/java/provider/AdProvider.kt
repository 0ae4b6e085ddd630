/*
 * Contract for one ad network, with each call keyed by a position key: requestAd serves
 * interstitial and reward ads, renderAd draws template ads into a container at expressWidth, and
 * both report through the given AdEventListener, which may be null.
 */
package provider

import android.app.Activity
import android.content.Context
import android.view.ViewGroup

/**
 * One ad network.
 */
interface AdProvider {
    fun getProviderName(): String

    fun getCodeId(positionKey: String?): String?

    /** Interstitial and reward ads. */
    fun requestAd(ctx: Activity?, positionKey: String?, callback: AdEventListener?)

    /** Template (native express) ads rendered into container. */
    fun renderAd(
        ctx: Context?,
        positionKey: String?,
        container: ViewGroup?,
        expressWidth: Float,
        callback: AdEventListener?
    )

    fun getRenderType(positionKey: String?): Int

    fun releaseAd(positionKey: String?)

    /** Drops the result of a running request; nothing to do for networks that can't cancel. */
    fun cancelRequest(adType: String) {}
}
