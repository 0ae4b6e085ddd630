/*
 * Null-safe helpers: formatDate logs any failure, such as a bad pattern, and returns null, and
 * getItem returns null rather than throwing for a null list, an empty list or an out-of-range
 * index.
 */
package app.helper

import app.log.Logger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object AppUtils {

    fun formatDate(timeMillis: Long, format: String): String? {
        return try {
            SimpleDateFormat(format, Locale.getDefault()).format(Date(timeMillis))
        } catch (e: Throwable) {
            Logger.error("Utils.runSafety", e)
            null
        }
    }

    fun <T> getItem(index: Int, list: List<T>?): T? {
        if (list.isNullOrEmpty() || index !in list.indices) return null
        return list[index]
    }
}
