/*
 * Relays download events to a DownloadListener by posting each one to the supplied Handler, so the
 * listener runs on that handler's thread. Start, finish and error are always posted, while
 * progress is limited to one post per 100 ms. If either the handler or the listener is null,
 * nothing reaches the listener.
 */
package app.download

import android.os.Handler
import java.io.File

class DownloadCallbackDispatcher(val handler: Handler?, val callback: DownloadListener?) {

    private var lastUpdateTime: Long = 0

    /**
     * 开始下载回调
     */
    fun start() {
        handler?.post { dispatchStart(this) }
    }

    /**
     * 结束下载回调
     */
    fun finish(downloadFile: File) {
        handler?.post { dispatchFinished(this, downloadFile) }
    }

    /**
     * 错误回调
     */
    fun error(msg: String?) {
        handler?.post { dispatchError(this, msg) }
    }

    /**
     * 进度回调
     */
    fun progress(current: Long, total: Long) {
        val currentTime = System.currentTimeMillis()
        // Example: a call 60 ms after the last posted update returns without posting, while a call
        // 100 ms or more after it is posted and starts a new window.
        if (currentTime - lastUpdateTime < MIN_UPDATE_INTERVAL_MS) {
            return
        }

        handler?.post { dispatchProgress(this,  current,  total) }
        // The timestamp moves only when an update gets past the interval check, whether or not a
        // handler exists.
        lastUpdateTime = currentTime
    }

    companion object {
        private const val MIN_UPDATE_INTERVAL_MS = 100L

        private fun dispatchStart(dispatcher: DownloadCallbackDispatcher) {
            dispatcher.callback?.onStart()
        }

        private fun dispatchFinished(dispatcher: DownloadCallbackDispatcher, downloadFile: File) {
            dispatcher.callback?.onComplete(downloadFile)
        }

        private fun dispatchProgress(dispatcher: DownloadCallbackDispatcher, current: Long, total: Long) {
            dispatcher.callback?.onProgress(current, total)
        }

        private fun dispatchError(dispatcher: DownloadCallbackDispatcher, errorMessage: String?) {
            dispatcher.callback?.onError(errorMessage)
        }
    }

}
