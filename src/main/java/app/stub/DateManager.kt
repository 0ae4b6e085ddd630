/*
 * Date helpers built on Calendar in the device's default time zone: formatting, same-day checks,
 * and differences in minutes, hours or calendar days. daysBetween and isOlderThanDays count
 * midnight boundaries crossed rather than elapsed 24-hour spans.
 */
package app.stub

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * 日期处理器
 */
object DateManager {

    /**
     * Returns null instead of throwing, for example when the pattern is invalid.
     */
    @JvmStatic
    fun formatDate(timeMillis: Long, format: String): String? {
        return try {
            val formatter = SimpleDateFormat(format, Locale.getDefault())
            val date = Date(timeMillis)
            formatter.format(date)
        } catch (ignore: Throwable) {
            null
        }
    }

    /**
     * Counts calendar days, so 23:00 yesterday is 1 day old at 00:30 today. The result is true
     * only when that count is strictly greater than days.
     */
    @JvmStatic
    fun isOlderThanDays(timeMillis: Long, days: Int): Boolean {
        val lastDays = daysBetween(timeMillis, System.currentTimeMillis())
        return lastDays > days
    }

    /**
     * 只判断日期
     */
    fun isSameDayMillis(timeMillis1: Long, timeMillis2: Long): Boolean {
        val calendar1 = Calendar.getInstance().apply { timeInMillis = timeMillis1 }
        val calendar2 = Calendar.getInstance().apply { timeInMillis = timeMillis2 }
        return isSameDay(calendar1, calendar2)
    }

    /**
     * Integer division truncates, so 119 seconds gives 1 minute. A target before begin gives a
     * negative count.
     */
    fun minutesBetween(beginTime: Long, targetTime: Long): Long = (targetTime - beginTime) / MINUTE_MILLIS

    fun hoursBetween(beginTime: Long, targetTime: Long): Long = (targetTime - beginTime) / HOUR_MILLIS

    /**
     * Both ends move to midnight first, so 23:59 and 00:01 the next day are 1 day apart.
     */
    fun daysBetween(beginTime: Long, targetTime: Long): Long {
        val beginCalender = startOfDay(beginTime)
        val targetCalender = startOfDay(targetTime)
        return daysBetweenCalendars(beginCalender, targetCalender)
    }

    fun daysBetweenCalendars(calendar: Calendar, anotherCalendar: Calendar): Long {
        // Normalised again here, so callers may pass calendars set to any time of day.
        val startTime = startOfDay(calendar.timeInMillis).timeInMillis
        val endTime = startOfDay(anotherCalendar.timeInMillis).timeInMillis
        // A day that is shorter or longer than DAY_MILLIS, as at a daylight-saving shift, is
        // absorbed by rounding the quotient to the nearest whole day.
        return Math.round((endTime - startTime).toDouble() / DAY_MILLIS)
    }

    fun startOfDay(timeMillis: Long): Calendar {
        return Calendar.getInstance().apply {
            timeInMillis = timeMillis
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
    }

    /**
     * False when either calendar is null. Fields are compared in each calendar's own time zone.
     */
    fun isSameDay(calendar1: Calendar?, calendar2: Calendar?): Boolean {
        return calendar1 != null && calendar2 != null
                && calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR]
                && calendar1[Calendar.MONTH] == calendar2[Calendar.MONTH]
                && calendar1[Calendar.DAY_OF_MONTH] == calendar2[Calendar.DAY_OF_MONTH]
    }

    const val SECOND_MILLIS = 1000L
    const val MINUTE_MILLIS = SECOND_MILLIS * 60
    const val HOUR_MILLIS = MINUTE_MILLIS * 60
    const val DAY_MILLIS = HOUR_MILLIS * 24
}
