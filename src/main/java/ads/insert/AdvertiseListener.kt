/*
 * Callbacks for one ad request. Every method has an empty default, so implementers override only
 * the events they need.
 */
package ads.insert

/**
 * Events of one [AdvertiseInsertProc] request.
 */
interface AdvertiseListener {
    fun onLoadSuccess() {}

    fun onLoadFailed() {}

    fun onShown() {}

    fun onClicked() {}

    fun onClosed() {}

    fun onRewarded(rewarded: Boolean) {}
}
