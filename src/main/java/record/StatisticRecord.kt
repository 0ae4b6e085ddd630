package record

import com.zalnevan.statistic.event.JBStatisticEvent

/**
 * A raw statistics record is a stored statistics event.
 */
typealias StatisticRecord = JBStatisticEvent
