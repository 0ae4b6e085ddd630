/*
 * Background consumer that takes entries from the shared queue one at a time and hands them to a
 * LogDispatcher, so all file IO happens on this one thread.
 */
package app.log

import android.os.Process.THREAD_PRIORITY_BACKGROUND
import java.util.concurrent.BlockingQueue

/**
 * 消费日志线程
 */
internal class LogWriterThread(
    private val queue: BlockingQueue<KeyedItem>
) : Thread() {

    /** 是否已经停止 */
    @Volatile
    private var running = false

    private val dispatcher = LogDispatcher()

    internal fun shutdown() {
        // The flag must be set before the interrupt, because the catch below exits only when it
        // sees the flag; an interrupt without it is ignored and waiting resumes.
        running = true
        this.interrupt()
    }

    override fun run() {
        // 设置优先级比较低的后台线程
        android.os.Process.setThreadPriority(THREAD_PRIORITY_BACKGROUND)
        while (true) {
            try {
                dispatch(queue.take())
            } catch (e: InterruptedException) {
                if (running) {
                    currentThread().interrupt()
                    return
                }
            }
        }
    }

    internal fun isRunning(): Boolean = this.running

    private fun dispatch(entity: KeyedItem) {
        dispatcher.dispatch(entity)
    }
}
