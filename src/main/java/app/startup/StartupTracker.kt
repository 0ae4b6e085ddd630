/*
 * Reports an app-active statistic event on every activity resume and, on the same event, starts
 * the throttled log upload check. register must be called with the Application. It hooks this
 * singleton into lifecycle callbacks, drops locally stored events older than seven days and
 * flushes the dispatcher. After that, each resume posts reportStartup to the main looper, which
 * builds an event stamped with the current time, dispatches it and flushes the reporter at once.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import app.logupload.AutoLogUploader
import app.statistic.EventFactory
import app.statistic.StatisticReporter
import app.statistic.utils.StatDateUtils
import app.statistic2.EventDispatcher
import com.zalnevan.statistic.data.JBStatisticDataHelper
import java.util.Calendar

/**
 * 应用启动行为跟踪类.
 *
 * 上报发送至 [StatisticReporter] 处理.
 *
 */
object StartupTracker : ActivityCallbacks() {

    private val mainHandler: Handler by lazy { createMainHandler() }

    /**
     * 上报启动的 [Runnable].
     */
    private val reportRunnable = Runnable { reportStartup() }

    /**
     * 生成当前时间的事件并分发, 然后执行一次 [StatisticReporter.flush].
     */
    private fun reportStartup() {
        val event = EventFactory.activeEvent(System.currentTimeMillis())
        EventDispatcher.dispatch(event)

        // 立即上报
        StatisticReporter.flush()
    }

    private fun createMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    /**
     * 注册当前跟踪器, 初始化必要的数据.
     */
    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
        cleanupOldEvents()
        EventDispatcher.flush()
    }

    /**
     * 清理掉过期(本地保留 7 天)的事件
     */
    private fun cleanupOldEvents() {
        val calendar = StatDateUtils.startOfDay(System.currentTimeMillis())
            .apply { add(Calendar.DATE, -7) }
        JBStatisticDataHelper.deleteBefore(calendar)
    }

    override fun onActivityResumed(activity: Activity) {
        // 通过主线程 Handler 执行上报任务
        mainHandler.post(reportRunnable)

        // Runs on every resume, but AutoLogUploader throttles the check itself.
        AutoLogUploader.checkAndUpload()
    }

}
