/*
 * Runs third-party SDK modules in two groups, gated by a privacy agreement check. start calls
 * preInit on every module of both groups, then runs the init step only if PrivacyGate reports
 * agreement, while init runs that step without checking. Each module call is wrapped in a try that
 * ignores any Throwable, so one failing module does not stop the rest.
 */
package app.module

import android.app.Application
import app.analytics.StatisticTracker
import com.dordenia.common.app.AppContext
import app.oaid2.AdSdkModule
import app.oaid2.BaiduStatSdkModule
import app.oaid2.OaidStarter
import app.oaid2.OtherSdkModule
import app.oaid2.PushSdkModule
import app.oaid2.SecuritySdkModule
import app.oaid2.UmengSdkModule
import app.oaid2.WechatSdkModule
import privacy.PrivacyGate

object ElvoLiaStarterManager {

    private var initialized = false

    private val tasks = listOf(
        WechatSdkModule(),
        SecuritySdkModule(),
        BaiduStatSdkModule(),
        UmengSdkModule(),
        AdSdkModule(),
        PushSdkModule(),
    )

    private val earlyTasks = listOf(
        OaidStarter(),
        OtherSdkModule(),
    )

    private fun runInitTasks() {
        earlyTasks.forEach { task ->
            try {
                task.init()
            } catch (e: Throwable) {
            }
        }

        // Early tasks run again on every call, but this guard makes StatisticTracker and the main
        // group run only once. For example, start with agreement followed by init runs
        // OaidStarter.init twice but WechatSdkModule.init once.
        if (initialized) { return }
        // Statistics (the active event on each resume, the log check) start behind the agreement too.
        StatisticTracker.init(AppContext.getContext() as Application)
        tasks.forEach { task ->
            try {
                task.init()
            } catch (e: Throwable) {
            }
        }
        initialized = true
    }

    /**
     * Passes the account id, possibly null, to the main group only; the early tasks never receive
     * it.
     */
    fun dispatchUserEvent(accountId: String?) {
        tasks.forEach { task ->
            try {
                task.setAccountId(accountId)
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * preInit runs whether or not the agreement was accepted, with the early group before the main
     * group.
     */
    internal fun dispatchResume() {
        earlyTasks.forEach { task ->
            try {
                task.preInit()
            } catch (e: Throwable) {
            }
        }
        tasks.forEach { task ->
            try {
                task.preInit()
            } catch (e: Throwable) {
            }
        }
    }

    fun start() {
        dispatchResume()
        if (PrivacyGate.isAgreed()) {
            runInitTasks()
        }
    }

    fun init() {
        runInitTasks()
    }
}
