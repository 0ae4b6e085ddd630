/*
 * Public logging entry point. Each level method queues a UsualLogEntity on an unbounded queue,
 * where the background LogWriterThread writes it to the day's file, and in debug builds the method
 * also prints to logcat. The worker starts when the object is first used. After shutdown() the
 * worker's flag, read through isRunning(), is true, so all later entries are dropped before they
 * are queued.
 */
package app.log

import com.dordenia.common.app.AppContext
import android.util.Log
import annotations.StaticApi
import java.io.File
import java.util.concurrent.LinkedBlockingQueue

/**
 * 日志打印：统一log调用入口
 *
 * 两层机制
 * 1.磁盘文件log
 * 2.控制台logcat
 */
object Logger {

    private const val LEVEL_WARN = "W"
    private const val LEVEL_VERBOSE = "V"
    private const val LEVEL_DEBUG = "D"
    private const val LEVEL_ERROR = "E"
    private const val LEVEL_INFO = "I"

    /**
     * Unbounded, so put() never blocks the calling thread.
     */
    private val LOG_QUEUE: LinkedBlockingQueue<KeyedItem> = LinkedBlockingQueue()
    /**
     * Started during object initialisation, so the first call to any Logger method launches the
     * writer thread.
     */
    private val WORKER: LogWriterThread = LogWriterThread(LOG_QUEUE).also { it.start() }

    /** 导出日志 */
    @StaticApi
    @JvmStatic
    fun exportLogs(desDir: File?): File? {
        return LogFileManager.exportLogs(desDir)
    }

    // 以下是第一层机制

    private fun log(
        level: String,
        tag: String?,
        message: String?,
        throwable: Throwable? = null,
        logConsole: Boolean = true,
    ) {
        // isRunning() is true only after shutdown(), so this returns early once the worker has
        // been told to stop.
        if (WORKER.isRunning()) {
            return
        }
        // logConsole decides whether an entry is queued for the file at all; every caller here
        // leaves it true.
        if (logConsole) {
            UsualLogEntity(level, tag, message, throwable)
        } else {
            null
        }?.also {
            LOG_QUEUE.put(it)
        }
    }

    /** warn级别的log */
    @StaticApi
    @JvmStatic
    fun warn(
        message: String?
    ) {
        log(LEVEL_WARN, AppContext.logTag, message)
        // The file entry is queued in every build; logcat output needs a debug build and a
        // non-empty message.
        if (AppContext.isDebug && !message.isNullOrEmpty()) {
            Log.w(AppContext.logTag, message)
        }
    }

    /** verbose级别的log */
    @StaticApi
    @JvmStatic
    fun verbose(
        message: String?
    ) {
        log(LEVEL_VERBOSE, AppContext.logTag, message)
        if (AppContext.isDebug && !message.isNullOrEmpty()) {
            Log.v(AppContext.logTag, message)
        }
    }

    /** debug级别的log */
    @StaticApi
    @JvmStatic
    fun debug(
        message: String?
    ) {
        log(LEVEL_DEBUG, AppContext.logTag, message)
        if (AppContext.isDebug && !message.isNullOrEmpty()) {
            Log.d(AppContext.logTag, message)
        }
    }

    /** error级别的log */
    @StaticApi
    @JvmStatic
    fun error(
        message: String?
    ) {
        log(LEVEL_ERROR, AppContext.logTag, message)
        if (AppContext.isDebug && !message.isNullOrEmpty()) {
            Log.e(AppContext.logTag, message)
        }
    }

    /** info级别的log */
    @StaticApi
    @JvmStatic
    fun info(
        message: String?
    ) {
        log(LEVEL_INFO, AppContext.logTag, message)
        if (AppContext.isDebug && !message.isNullOrEmpty()) {
            Log.i(AppContext.logTag, message)
        }
    }

    /** warn级别的log */
    @StaticApi
    @JvmStatic
    fun warnTag(
        tag: String,
        message: String?
    ) {
        log(LEVEL_WARN, tag, message)
        if (AppContext.isDebug && !message.isNullOrEmpty()) {
            // The logcat tag joins both, for example tag Net with logTag App gives Net-App.
            Log.w(tag + "-" + AppContext.logTag, message)
        }
    }

    /** verbose级别的log */
    @StaticApi
    @JvmStatic
    fun verboseTag(
        tag: String,
        message: String?
    ) {
        log(LEVEL_VERBOSE, tag, message)
        if (AppContext.isDebug && !message.isNullOrEmpty()) {
            Log.v(tag + "-" + AppContext.logTag, message)
        }
    }

    /** debug级别的log */
    @StaticApi
    @JvmStatic
    fun debugTag(
        tag: String,
        message: String?
    ) {
        log(LEVEL_DEBUG, tag, message)
        if (AppContext.isDebug && !message.isNullOrEmpty()) {
            Log.d(tag + "-" + AppContext.logTag, message)
        }
    }

    /** error级别的log */
    @StaticApi
    @JvmStatic
    fun errorTag(
        tag: String,
        message: String?
    ) {
        log(LEVEL_ERROR, tag, message)
        if (AppContext.isDebug && !message.isNullOrEmpty()) {
            Log.e(tag + "-" + AppContext.logTag, message)
        }
    }

    /** info级别的log */
    @StaticApi
    @JvmStatic
    fun infoTag(
        tag: String,
        message: String?
    ) {
        log(LEVEL_INFO, tag, message)
        if (AppContext.isDebug && !message.isNullOrEmpty()) {
            Log.i(tag + "-" + AppContext.logTag, message)
        }
    }

    /** error级别的log */
    @StaticApi
    @JvmStatic
    fun errorThrowable(
        message: String?,
        throwable: Throwable?
    ) {
        log(LEVEL_ERROR, AppContext.logTag, message, throwable)
        // Unlike the plain level methods, a null or empty message still reaches logcat here, since
        // the throwable is printed too.
        if (AppContext.isDebug) {
            Log.e(AppContext.logTag, message, throwable)
        }
    }

    /** error级别的log */
    @StaticApi
    @JvmStatic
    fun errorTagThrowable(
        tag: String,
        message: String?,
        throwable: Throwable?
    ) {
        log(LEVEL_ERROR, tag, message, throwable)
        if (AppContext.isDebug) {
            Log.e(tag + "-" + AppContext.logTag, message, throwable)
        }
    }

    @StaticApi
    @JvmStatic
    fun logLifecycle(
        tag: String?,
        message: String?
    ) {
        if (!WORKER.isRunning()) {
            // Lifecycle entries go only to the file, never to logcat, under a fixed tag with the
            // caller's tag in brackets.
            val entity = UsualLogEntity(LEVEL_INFO, "ACT-LIFECYCLE", "***************[${tag}]==>$message", null)
            LOG_QUEUE.put(entity)
        }
    }

    /** 使用完毕*/
    @StaticApi
    @JvmStatic
    fun shutdown() {
        // Entries still in the queue when the worker exits are not written, and calls after this
        // are ignored.
        WORKER.shutdown()
    }

    /** error级别的log：错误描述 + 异常 */
    @JvmStatic
    fun error(message: String?, throwable: Throwable?) {
        // Same as errorThrowable; the two e overloads below are short aliases too.
        errorThrowable(message, throwable)
    }

    /** error级别的log：tag + 信息 */
    @JvmStatic
    fun e(tag: String, message: String?) {
        errorTag(tag, message)
    }

    /** error级别的log：错误描述 + 异常 */
    @JvmStatic
    fun e(message: String?, throwable: Throwable?) {
        errorThrowable(message, throwable)
    }
}
