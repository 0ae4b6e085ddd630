/*
 * Sends every event through one shared reporter: dispatch stores an event and then passes it on,
 * and flush restarts the reporter and queues what is stored again.
 */
package app.statistic2

import com.zalnevan.statistic.data.JBStatisticDataHelper
import com.zalnevan.statistic.event.JBStatisticEvent

/**
 * Stores every statistics event in the local database first, then hands it to the one upload
 * [StatisticReporter] of the process. An event leaves the database only after it was uploaded.
 */
object EventDispatcher {

    private val reporter = StatisticReporter()

    fun dispatch(event: JBStatisticEvent) {
        // Stored first, so the event is already in the database when reporting starts.
        JBStatisticDataHelper.insertEvent(event)
        reporter.report(event)
    }

    /**
     * Starts the upload thread if it is not running and queues the events still stored from the
     * last seven days.
     */
    fun flush() {
        reporter.start()
        reporter.loadPendingEvents()
    }
}
