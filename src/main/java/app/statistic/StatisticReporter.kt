/*
 * Flushes stored statistics events by delegating to EventDispatcher.flush.
 */
package app.statistic

import app.statistic2.EventDispatcher

/**
 * Entry point of the statistics upload: sends the stored events now.
 */
object StatisticReporter {

    fun flush() {
        EventDispatcher.flush()
    }
}
