/*
 * Splash ads form a singly linked fallback list: show() on the head starts its load, a failure
 * moves on to next, and a close ends the run. The finished flag lets only the first close or
 * failure of each show count, so a late callback from an ad that has already ended is ignored.
 */
package manager

/**
 * One splash ad in a fallback chain. [show] asks this ad to load and show; when it can't start
 * or fails, the next ad merged into the chain is tried, and only when the whole chain failed are
 * the listeners told [AdInstanceListener.onFailed]. A shown ad that closes completes the chain.
 */
abstract class AdInstance {

    interface AdInstanceListener {
        fun onComplete()

        fun onFailed()
    }

    private val listeners = ArrayList<AdInstanceListener>()
    private var next: AdInstance? = null
    private var finished = false

    abstract fun getProviderName(): String

    abstract fun getAdUnitId(): String?

    /** Starts the load; false when no request could be issued. */
    abstract fun processSplashAction(): Boolean

    fun addListener(listener: AdInstanceListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    /** Appends another ad to the end of this chain. */
    fun merge(other: AdInstance) {
        // Walks to the last linked ad, so merging b and then c into a gives a, b, c; merging the
        // current tail again adds no self-link.
        var tail: AdInstance = this
        while (tail.next != null) tail = tail.next!!
        if (tail !== other) tail.next = other
    }

    fun show() {
        finished = false
        if (!processSplashAction()) {
            onSplashFailed()
        }
    }

    protected fun onSplashShown() {
    }

    protected fun onSplashClosed() {
        if (finished) return
        finished = true
        listeners.toList().forEach { it.onComplete() }
    }

    protected fun onSplashFailed() {
        if (finished) return
        finished = true
        // From here nextAd reports through its own listener list; this instance notifies nobody
        // further.
        val nextAd = next
        if (nextAd != null) {
            nextAd.show()
        } else {
            listeners.toList().forEach { it.onFailed() }
        }
    }
}
