/*
 * Implementers may supply only onAdDismissed and onAdError; the onNext and onFailed defaults
 * forward to them.
 */
package manager

/**
 * End of the splash ads: [onAdDismissed] when they were shown and closed (or none was due),
 * [onAdError] when none could be shown. [onNext] and [onFailed] are the names SplashAdManager
 * reports them under.
 */
interface SplashAdListener {
    fun onAdDismissed()

    fun onAdError()

    fun onNext() = onAdDismissed()

    fun onFailed() = onAdError()
}
