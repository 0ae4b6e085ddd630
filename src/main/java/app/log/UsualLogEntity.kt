/*
 * One log record that renders itself as a single text entry: timestamp, level, tag and message,
 * plus the throwable's message and stack frames when one is present.
 */
package app.log

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 通用类型log转为Item
 */
internal class UsualLogEntity(
    val level: String,
    val tag: String?,
    val message: String?,
    val throwable: Throwable?
) : KeyedItem() {

    /**
     * Taken when the entry is built on the caller's thread, so the time reflects the log call, not
     * the later file write.
     */
    private val timestamp: Long = System.currentTimeMillis()
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.getDefault())

    /**
     * Example output is the time followed by [E] [Net] ====> timeout, with each frame on its own
     * line as class.method only; any failure while building falls back to SYSTEM_ERROR_MESSAGE.
     */
    override fun getKey(): String {
        return kotlin.runCatching {
            val sb = StringBuilder(formatTime())
            sb.append(SPACE)
            sb.append("[").append(level).append("]")
            sb.append(SPACE)
            sb.append("[").append(tag ?: "????").append("]")
            sb.append(SPACE)
            sb.append("====>")
            sb.append(SPACE)
            sb.append(message ?: ">>>EMPTY MSG<<<")
            if (throwable != null) {
                sb.append("\n")
                sb.append(throwable.message)
                val elements =  throwable.stackTrace
                for (e in elements) {
                    sb.append("\n")
                    sb.append("-------------------------->")
                    sb.append(" ")
                    sb.append(e.className).append(".").append(e.methodName)
                }
            }
            sb.toString()
        }.getOrElse {
            SYSTEM_ERROR_MESSAGE
        }
    }

    private fun formatTime(): String {
        return dateFormat.format(Date(timestamp))
    }

    companion object {
        const val SYSTEM_ERROR_MESSAGE: String = "---[LOG SYSTEM ERROR] GENERATE LOG ERROR---"
        const val SPACE = " "
    }
}
