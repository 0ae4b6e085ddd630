/*
 * Reports ad funnel steps to StatisticTracker as timed events. Each public method fixes the step
 * name and the param key, and send joins them: tag "splash" with step "show" becomes the event
 * splash_ad_show with the single param ad_id.
 */
package ads.insert

import app.analytics.StatisticTracker

/**
 * Ad funnel events (request, load result, show, click) of a tracking tag, sent as statistics
 * events `<tag>_ad_<step>` with the provider or ad id as params.
 */
object AdReporter {

    fun reportRequest(tag: String, provider: String) {
        send(tag, "request", "provider", provider)
    }

    fun reportLoadSuccess(tag: String, adId: String?) {
        send(tag, "load_success", "ad_id", adId)
    }

    fun reportLoadFailed(tag: String, adId: String?) {
        send(tag, "load_failed", "ad_id", adId)
    }

    fun reportShow(tag: String, adId: String?) {
        send(tag, "show", "ad_id", adId)
    }

    fun reportClick(tag: String, adId: String?) {
        send(tag, "click", "ad_id", adId)
    }

    private fun send(tag: String, step: String, key: String, value: String?) {
        // Any exception from the tracker is swallowed, so reporting never interrupts the ad flow.
        runCatching {
            StatisticTracker.trackTimedEvent("${tag}_ad_$step", mapOf(key to value))
        }
    }
}
