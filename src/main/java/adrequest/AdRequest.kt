/*
 * Adapts the generic AdvertiseInsertProc request to one scene. setScene names the slot, which
 * serves as the ad type and, through PositionMapper, as the ad unit id. setListener translates the
 * base AdvertiseListener events into InsertAdListener calls. Set the scene before show: until then
 * the scene is empty and maps to no unit id.
 */
package adrequest

import ads.insert.AdvertiseInsertProc
import ads.insert.AdvertiseListener
import ads.insert.InsertAdListener
import ads.insert.PositionMapper
import android.app.Activity

/**
 * Requests and shows the interstitial ("interaction_new") or reward ("reward") ad of a scene.
 */
class AdRequest(activity: Activity) : AdvertiseInsertProc(activity) {

    private var scene: String = ""

    fun setScene(scene: String): AdRequest {
        this.scene = scene
        return this
    }

    /**
     * The reward (or, for an interstitial, its close) arrives as onAdResult; a load failure as
     * onAdResult(false).
     */
    fun setListener(listener: InsertAdListener?) {
        if (listener == null) {
            // The cast selects the base class's AdvertiseListener overload for null, instead of
            // resolving back to this method.
            setListener(null as AdvertiseListener?)
            return
        }
        setListener(object : AdvertiseListener {
            override fun onLoadFailed() = listener.onAdResult(false)

            override fun onRewarded(rewarded: Boolean) = listener.onAdResult(rewarded)

            override fun onClosed() = listener.onAdClosed()
        })
    }

    fun show(): Boolean = requestAdvertise()

    override fun getAdType(): String = scene

    override fun getAdUnitId(): String? = PositionMapper.toCodeId(scene)
}
