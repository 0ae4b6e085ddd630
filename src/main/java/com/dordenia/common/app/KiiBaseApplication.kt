/*
 * Base application that wires shared services at startup and then splits into main-process and
 * other-process hooks. attachBaseContext first hands the base context to DislikeDialog. onCreate
 * then registers the application and activity lifecycle tracking and calls initSdks. initSdks
 * feeds the logger tag, channel, debug flag and font flag into AppContext, sets the analytics
 * parameters and the AppConfig app id, and schedules the rest of the SDK setup through
 * runInRxJavaSilently. Memory and termination callbacks are forwarded to AppContext.
 */
package com.dordenia.common.app

import com.dordenia.common.app.AppContext
import sdk.SdkManager
import app.http.AppConfig
import app.log.Logger
import compat.DislikeDialog
import app.compat.QueuedWorkFixer
import app.compat.ReflectionWorkaround
import analytics.AnalyticsSdk
import app.activity.ActivityStack
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.runInRxJavaSilently
import io.reactivex.plugins.RxJavaPlugins

abstract class KiiBaseApplication : Application() {

    companion object {
        const val LOG_TAG = "JB"

        /**
         * Runs SdkManager.initialize before the two compatibility patches in initLibraries.
         */
        private fun initDeferred(application: KiiBaseApplication) {
            SdkManager.initialize()
            application.initLibraries()
        }

        private fun logRxError(e: Throwable) {
            Logger.errorThrowable("RxJava uncaught exception", e)
        }
    }

    open fun isFontAutoMode(): Boolean {
        return false
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        initContextHelper(base)
    }


    private fun initSdks() {
        // Subclass getters supply these values: the channel (null by default), the debug flag and
        // font auto mode, under the keys shown.
        AppContext.init(this, Bundle().apply {
            putString("args_logger_tag", LOG_TAG)
            putString("args_channel_value", getChannel())
            putBoolean("args_debug_mode", isDebugMode())
            putBoolean("args_font_auto_mode", isFontAutoMode())
        })
        AnalyticsSdk.setCommonParams(getCommonParams())
        AppConfig.setBaseUrl(getAppId())
        // Installed before the deferred init is scheduled, so RxJava errors raised there go to
        // logRxError.
        setupRxErrorHandler()
        runInRxJavaSilently { initDeferred(this) }
    }

    private fun initLibraries() {
        ReflectionWorkaround.instance.applyWorkaround()
        QueuedWorkFixer.instance.replaceHandlerCallback()
    }

    /**
     * 设置RxJava未捕获异常处理器
     */
    private fun setupRxErrorHandler() {
        RxJavaPlugins.setErrorHandler(::logRxError)
    }

    /**
     * 用于指定渠道
     */
    open fun getChannel(): String? {
        return null
    }

    /**
     * 用于指定debug模式
     */
    protected abstract fun isDebugMode() : Boolean

    /**
     * 用于指定appId
     */
    abstract fun getAppId(): String

    /**
     * 公共参数
     */
    protected abstract fun getCommonParams(): Map<String, String>?

    private fun initContextHelper(context: Context?) {
        DislikeDialog.init(context)
    }

    override fun onCreate() {
        super.onCreate()
        AppContext.setApplication(this)
        ActivityStack.registerLifecycle(this)
        // initSdks runs in every process, before the main-process check picks one of the two
        // abstract hooks.
        initSdks()
        if (AppInfo.isMainProcess(this)) {
            // 主进程
            onMainProcessCreate()
        } else {
            onNonMainProcessCreate()
        }
    }

    /**
     * 主进程启动
     */
    protected abstract fun onMainProcessCreate()

    /**
     * 非主进程启动
     */
    protected abstract fun onNonMainProcessCreate()

    override fun onLowMemory() {
        super.onLowMemory()
        AppContext.onLowMemory()
    }

    override fun onTerminate() {
        super.onTerminate()
        AppContext.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        AppContext.onTrimMemory(level)
    }
}
