/*
 * Provides calendar-day helpers for statistics code, all working in the default time zone through
 * Calendar.getInstance. isSameDay compares date fields. daysBetweenMillis counts whole calendar
 * days by first truncating both times to local midnight.
 */
package app.statistic.utils

import java.util.Calendar

object StatDateUtils {

    const val MILLIS_PER_SECOND = 1000L
    const val MILLIS_PER_MINUTE = 60 * MILLIS_PER_SECOND
    const val MILLIS_PER_HOUR = 60 * MILLIS_PER_MINUTE
    const val MILLIS_PER_DAY = 24 * MILLIS_PER_HOUR

    @JvmStatic
    fun isSameDay(d1: Calendar?, d2: Calendar?, ignoreYear: Boolean = false): Boolean {
        // A null on either side returns false, even when both are null.
        if (d1 == null || d2 == null) {
            return false
        }
        if (ignoreYear) {
            // Compares month and day only, so 5 March of two different years counts as the same
            // day.
            return d1.get(Calendar.MONTH) == d2.get(Calendar.MONTH) && d1.get(Calendar.DAY_OF_MONTH) == d2.get(Calendar.DAY_OF_MONTH)
        } else {
            return d1.get(Calendar.YEAR) == d2.get(Calendar.YEAR) && d1.get(Calendar.MONTH) == d2.get(Calendar.MONTH) && d1.get(
                Calendar.DAY_OF_MONTH
            ) == d2.get(Calendar.DAY_OF_MONTH)
        }
    }

    @JvmStatic
    fun daysBetween(calendar: Calendar, anotherCalendar: Calendar): Long {
        return daysBetweenMillis(calendar.timeInMillis, anotherCalendar.timeInMillis)
    }

    @JvmStatic
    fun isSameDayMillis(m1: Long, m2: Long, ignoreYear: Boolean = false): Boolean {
        val c1 = Calendar.getInstance()
        c1.timeInMillis = m1
        val c2 = Calendar.getInstance()
        c2.timeInMillis = m2
        return isSameDay(c1, c2, ignoreYear)
    }

    @JvmStatic
    fun startOfDay(time: Long): Calendar {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }

    @JvmStatic
    fun daysBetweenMillis(m1: Long, m2: Long): Long {
        val calendar1 = startOfDay(m1)
        val calendar2 = startOfDay(m2)
        val current1 = calendar1.timeInMillis
        val current2 = calendar2.timeInMillis
        // Adding each day's zone and DST offset turns local midnights into equal-length steps.
        // Across a 23-hour DST change day, the raw gap of 23 hours gains back the missing hour and
        // becomes 24, which gives 1.
        val diff = (current2 + calendar2.get(Calendar.ZONE_OFFSET) + calendar2.get(Calendar.DST_OFFSET)) -
            (current1 + calendar1.get(Calendar.ZONE_OFFSET) + calendar1.get(Calendar.DST_OFFSET))
        // The result is positive when m2 falls on a later day and negative when it falls on an
        // earlier one.
        return diff / MILLIS_PER_DAY
    }
}
