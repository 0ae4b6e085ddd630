/*
 * Wraps the event DAO so callers can read, insert and delete statistic events without handling
 * errors. Each DAO call runs inside runCatching, so a failure turns into null, false or a silent
 * no-op. The DAO is fetched anew on every call from the shared database.
 */
package com.zalnevan.statistic.data

import app.database.StatisticEventDao
import app.statistic.utils.StatDateUtils
import com.zalnevan.statistic.event.JBStatisticEvent
import java.util.Calendar

object JBStatisticDataHelper {

    fun getDao(): StatisticEventDao {
        return JBStatisticDatabase.getDatabase().getEventDao()
    }

    /**
     * The window spans seven days and ends at the start of the next day. For example, a Wednesday
     * at 15:00 gives a window from the previous Thursday 00:00 to this Thursday 00:00.
     */
    fun getWeekEvents(calendar: Calendar): List<JBStatisticEvent>? {
        val startOfDay = StatDateUtils.startOfDay(calendar.timeInMillis)
        startOfDay.add(Calendar.DAY_OF_MONTH, 1)
        val endTime = startOfDay.timeInMillis
        startOfDay.add(Calendar.DAY_OF_MONTH, -7)
        val startTime = startOfDay.timeInMillis
        return runCatching {
            getDao().findBetween(startTime, endTime)
        }.getOrNull()
    }

    fun deleteBefore(calendar: Calendar) {
        runCatching {
            getDao().deleteBefore(calendar.timeInMillis)
        }
    }

    fun insertEvent(event: JBStatisticEvent?) {
        if (event == null) {
            return
        }

        runCatching {
            getDao().insert(event)
        }
    }

    fun insertEvents(events: List<JBStatisticEvent>?) {
        // Null and empty lists skip the DAO call entirely.
        if (events?.isNotEmpty() == true) {
            runCatching {
                getDao().insert(events)
            }
        }
    }

    fun deleteById(id: String?) {
        if (id == null) {
            return
        }

        runCatching {
            getDao().delete(id)
        }
    }

    fun deleteEvent(event: JBStatisticEvent?) {
        if (event == null) {
            return
        }

        runCatching {
            getDao().delete(event)
        }
    }

    fun hasEvent(eventId: String?): Boolean {
        if (eventId.isNullOrEmpty()) return false
        return runCatching {
            getDao().findById(eventId) != null
        }.getOrDefault(false)
    }
}
