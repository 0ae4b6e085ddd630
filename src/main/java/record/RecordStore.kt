/*
 * Hands the record, possibly null, straight to JBStatisticDataHelper.insertEvent without checking
 * it.
 */
package record

import com.zalnevan.statistic.data.JBStatisticDataHelper

/**
 * Keeps a raw record in the statistics database; the next flush uploads it.
 */
object RecordStore {

    fun save(record: StatisticRecord?) {
        JBStatisticDataHelper.insertEvent(record)
    }
}
