/*
 * Uploads stored statistic events from a single background consumer thread. report and
 * loadPendingEvents fill a blocking queue, mainly with the current week's events from
 * JBStatisticDataHelper, and ReporterThread takes them one by one and sends each. An event is
 * uploaded only while the network is connected and the event still exists in storage, and it is
 * deleted after a successful upload. start launches the thread. stop queues a shutdown event
 * behind the pending items, and the loop exits when it takes an event of type -1.
 */
package app.statistic2

import android.os.Process
import com.dordenia.common.app.AppContext
import app.log.Logger
import app.statistic.EventFactory
import app.upload.StatisticUploader
import com.zalnevan.statistic.data.JBStatisticDataHelper
import com.zalnevan.statistic.event.JBStatisticEvent
import com.dordenia.common.utils.NetworkUtils
import java.io.IOException
import java.util.Calendar
import java.util.concurrent.LinkedBlockingQueue

class StatisticReporter() {

    class ReporterThread(mQueue: LinkedBlockingQueue<QueuedEvent>) : Thread() {
        private val queue: LinkedBlockingQueue<QueuedEvent> = mQueue
        override fun run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND)
            // Any exception from one event is printed and the loop continues, so a failed upload
            // does not end the thread.
            while (true) {
                var queued: QueuedEvent? = null
                try {
                    queued = queue.take()
                    // The queue is FIFO, so events placed ahead of the stop event are still sent
                    // before the thread exits.
                    if (queued.isStopSignal()) { // exit signal
                        break
                    }
                    if (queued.isSkipped()) {
                        continue
                    }
                    queued.send()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }

        fun enqueueDeviceInfo() {
            runCatching {
                val stopEvent = EventFactory.shutdownEvent()
                val queuedEvent = QueuedEvent(stopEvent)
                // put appends the shutdown event after everything already waiting in the queue.
                queue.put(queuedEvent)
            }.onFailure {
                Logger.errorThrowable("Utils.runSafety", it)
            }
        }
    }

    class QueuedEvent(mStatEvent: JBStatisticEvent) {
        private val event: JBStatisticEvent = mStatEvent
        /**
         * Set through skip(); the thread discards skipped events without sending them.
         */
        private var skipped: Boolean = false

        fun skip() {
            skipped = true
        }

        fun isSkipped(): Boolean {
            return skipped
        }

        fun isStopSignal(): Boolean {
            return event.type == -1
        }

        @Throws(IOException::class)
        fun send() {
            val context = AppContext.getContext()
            // When offline, send returns without uploading or deleting, so the event stays in
            // storage for a later week load.
            if (NetworkUtils.isConnected(context)) {
                val eventExists = JBStatisticDataHelper.hasEvent(event.eventId)
                // The same stored event can be queued twice, once by report and once by
                // loadPendingEvents. After the first upload deletes it, the second copy finds it
                // missing and is not sent.
                if (eventExists) {
                    val result = StatisticUploader.upload(event)
                    if (result) {
                        JBStatisticDataHelper.deleteEvent(event)
                    }
                }
            }
        }
    }

    private val eventQueue: LinkedBlockingQueue<QueuedEvent> = LinkedBlockingQueue<QueuedEvent>()
    private var reporterThread: ReporterThread? = null

    @Synchronized
    fun start() {
        // Keeps at most one live thread per reporter. A null or finished thread is replaced by a
        // new one that reads from the same queue.
        if (reporterThread != null && reporterThread!!.isAlive) {
            return
        }
        reporterThread = ReporterThread(this.eventQueue)
        reporterThread?.start()
    }

    @Synchronized
    fun report(event: JBStatisticEvent?) {
        // When the queue is empty, this loads the week's stored events and does not queue the
        // passed event. The event is appended only when the queue already holds items.
        if (eventQueue.isEmpty()) {
            val now = Calendar.getInstance()
            val events: List<JBStatisticEvent>? = JBStatisticDataHelper.getWeekEvents(now)
            if (events != null && !events.isEmpty()) {
                for (offlineEvent in events) {
                    eventQueue.put(QueuedEvent(offlineEvent))
                }
            }
        } else if (event != null) {
            eventQueue.put(QueuedEvent(event))
        }
    }

    @Synchronized
    fun stop() {
        reporterThread?.enqueueDeviceInfo()
        // Clearing the reference right away lets start create a new thread on the same queue while
        // the old one is still draining up to its stop event.
        reporterThread = null
    }

    @Synchronized
    fun loadPendingEvents() {
        // Runs the same refill from storage as report's empty-queue branch, but adds no new event.
        if (eventQueue.isEmpty()) {
            val now = Calendar.getInstance()
            val events = JBStatisticDataHelper.getWeekEvents(now)
            if (!events.isNullOrEmpty()) {
                for (offlineEvent in events) {
                    eventQueue.put(QueuedEvent(offlineEvent))
                }
            }
        }
    }
}
