/*
 * Blocking single-event upload that delegates to the analytics StatisticReporter; an IOException
 * from it reaches the caller unchanged.
 */
package app.upload

import app.analytics.net.StatisticReporter
import com.zalnevan.statistic.event.JBStatisticEvent
import java.io.IOException

/**
 * Uploads one stored statistics event (blocking); true once the server took it.
 */
object StatisticUploader {

    @Throws(IOException::class)
    fun upload(event: JBStatisticEvent): Boolean {
        return StatisticReporter.reportEvent(event)
    }
}
