/*
 * A two-event callback; AdRequest translates the richer AdvertiseListener events into it for its
 * callers.
 */
package ads.insert

/**
 * Caller-facing result of an interstitial or reward ad request: [onAdResult] true when the ad
 * earned its reward, false when it failed or closed without one.
 */
interface InsertAdListener {
    fun onAdResult(success: Boolean)

    fun onAdClosed()
}
