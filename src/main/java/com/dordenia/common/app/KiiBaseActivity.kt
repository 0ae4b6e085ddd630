/*
 * Base activity that turns onCreate into a fixed series of hooks. It reads the intent extras,
 * inflates a ViewBinding and sets it as content, pins the font scale, and applies bar styling and
 * inset padding. The subclass then builds its views and loads its data, and a deferred task is
 * posted last. A main-looper MessageHandler backs sendMessage and postRunnable and forwards
 * messages to onHandleMessage. onDestroy is final, so every subclass empties that queue. Bar
 * colors, light modes and which views get top or bottom inset padding are chosen through
 * overridable getters.
 */
package com.dordenia.common.app

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import app.eventbus.EventBus
import app.insets.InitialPadding
import app.insets.setupInsetsListener
import com.dordenia.common.app.AppContext
import androidx.viewbinding.ViewBinding
import java.lang.ref.SoftReference

abstract class KiiBaseActivity<T: ViewBinding> : AppCompatActivity() {

    /**
     * Built together with the activity, so the handler exists before onCreate and every post or
     * message lands on the main looper.
     */
    private val handler: MessageHandler<T> = MessageHandler(this)
    private var isVisibleState = false

    /**
     * JvmName renames the generated accessors so they do not clash with the explicit getBinding()
     * below. Reading binding before inflateBinding runs in onCreate throws
     * UninitializedPropertyAccessException.
     */
    @get:JvmName("bindingValue")
    @set:JvmName("bindingValue")
    lateinit var binding: T

    fun getBinding(): T = binding
    private var createTimeMillis: Long = 0L

    protected fun isAlive(): Boolean {
        return !isDestroyed && !isFinishing
    }

    protected fun isActivityVisible(): Boolean {
        return isVisibleState
    }

    protected fun getElapsedTime(): Long {
        return System.currentTimeMillis() - createTimeMillis
    }

    /**
     * 灵活度更高的方式获取ViewBinding对象
     */
    protected abstract fun inflateBinding(inflater: LayoutInflater) : T

    /**
     * 用于设置异步任务
     */
    protected open fun onRunnableTask() {
    }

    /**
     * 通过intent获取的启动参数
     */
    protected open fun onParseArguments(bundle: Bundle?) {}

    /**
     * 保证ViewBinding拿到后执行
     */
    protected abstract fun setupContentView()

    /**
     * 在 setupContentView 之后调用
     */
    protected open fun onInitData() {}

    /**
     * onDestroy 时需要清除的内容
     */
    protected open fun onPreDestroy() {}

    /**
     * onDestroy 中最后调用
     */
    protected open fun onExtraDestroy() {}

    protected open fun onHandleMessage(msg: Message?) {}

    /**
     * The order matters. Arguments are parsed before inflation so later hooks can use them.
     * applyWindowStyle reads binding.root, so it follows setContentView. onInitData runs only
     * after setupContentView has built the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        this.createTimeMillis = System.currentTimeMillis()
        onParseArguments(intent?.extras)
        binding = inflateBinding(layoutInflater)
        setContentView(binding.root)
        // Reads getResources once, so a non-default font scale is reset before the subclass hooks
        // run.
        initResources()
        applyWindowStyle()
        setupContentView()
        onInitData()
        // Posted rather than called, so onRunnableTask runs on a later main-looper pass after
        // onCreate returns. If it has not run yet, clearMessages in onDestroy drops it.
        postRunnable(Runnable { runDelayedTask(this) })

    }

    /**
     * Final, so the cleanup order always holds: EventBus unregister, then onPreDestroy, then
     * removal of all queued messages and runnables, then onExtraDestroy.
     */
    final override fun onDestroy() {
        super.onDestroy()
        EventBus.unregister(this)
        onPreDestroy()
        clearMessages()
        onExtraDestroy()
    }

    override fun onStart() {
        super.onStart()
        isVisibleState = true
    }

    override fun onResume() {
        super.onResume()
        isVisibleState = true
    }

    override fun onStop() {
        super.onStop()
        isVisibleState = false
    }

    /**
     * A delay of zero or less queues the message at once, and a positive delay is in milliseconds.
     * The bundle becomes msg.data, and onHandleMessage receives the same what code.
     */
    protected fun sendMessage(what: Int, delay: Long = 0L, bundle: Bundle? = null) {
        val msg = Message.obtain()
        msg.what = what
        msg.data = bundle
        if (delay > 0) {
            handler.sendMessageDelayed(msg, delay)
        } else {
            handler.sendMessage(msg)
        }
    }

    /**
     * A null runnable is ignored. A delay of 250 posts after 250 ms, and 0 or a negative value
     * posts at once.
     */
    fun postRunnable(runnable: Runnable?, delay: Long = 0L) {
        runnable?.let {
            if (delay > 0L) {
                handler.postDelayed(it, delay)
            } else {
                handler.post(it)
            }
        }
    }

    private fun removeMessage(what: Int) {
        handler.removeMessages(what)
    }

    protected fun removeRunnable(runnable: Runnable?) {
        runnable?.let { handler.removeCallbacks(it) }
    }

    fun clearMessages() {
        // Passing null removes every pending callback and message on this handler, not just one
        // what code.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * 用于设置布局样式，如状态栏颜色等
     */
    protected open fun applyWindowStyle() {
        // 沉浸式
        getTopInsetView()?.let { window.statusBarColor = Color.TRANSPARENT }
        getNavigationBarColor()?.let { window.navigationBarColor = it }
        // 字体亮色模式
        setStatusBarLightMode(shouldStatusBarLight())
        setNavigationBarLightMode(shouldNavigationBarLight())
        // Only the view from getTopInsetView gets top padding and a transparent status bar. The
        // default null leaves both as the theme sets them.
        getTopInsetView()?.setupInsetsListener { view, windowInsets, padding  -> applyTopInsetPadding(padding, view, windowInsets) }
        // An explicit bottom view wins. Otherwise binding.root is used while
        // shouldApplyBottomInset returns true, which is the default.
        val bottomInsetView = getBottomInsetView() ?: if (shouldApplyBottomInset()) binding.root else null
        bottomInsetView?.setupInsetsListener { view, windowInsets, padding  -> applyBottomInsetPadding(padding, view, windowInsets) }
    }

    /**
     * 顶部要增加沉浸式响应的View
     */
    protected open fun getTopInsetView(): View? {
        return null
    }

    /**
     * 底部是否要沉浸式响应
     */
    protected open fun shouldApplyBottomInset(): Boolean {
        return true
    }

    /**
     * 设置底部沉浸式使用的View
     */
    protected open fun getBottomInsetView(): View? {
        return null
    }

    /**
     * 设置 - 导航条颜色
     */
    protected open fun getNavigationBarColor(): Int? {
        return null
    }

    /**
     * 设置 - 状态栏文字是否为亮色模式
     */
    protected open fun shouldStatusBarLight(): Boolean {
        return false
    }

    /**
     * 设置 - 导航条是否为亮色模式
     */
    protected open fun shouldNavigationBarLight(): Boolean {
        return true
    }

    private fun setStatusBarLightMode(mode: Boolean) {
        window?.run {
            val controller = WindowCompat.getInsetsController(this, decorView)
            controller.isAppearanceLightStatusBars = mode
        }
    }

    private fun setNavigationBarLightMode(mode: Boolean) {
        window?.run {
            val controller = WindowCompat.getInsetsController(this, decorView)
            controller.isAppearanceLightNavigationBars = mode
        }
    }

    protected fun initResources() {
        this.getResources()
    }

    /**
     * Unless AppContext reports auto font mode, any fontScale other than 1.0 (say 1.3 from system
     * settings) replaces the configuration with Configuration defaults, so text renders at scale
     * 1.0.
     */
    override fun getResources(): Resources? {
        if (AppContext.isFontAutoMode()) {
            return super.getResources()
        }
        return super.getResources()?.apply {
            if (this.configuration?.fontScale != 1.0f) {
                val defaultConfiguration = Configuration()
                defaultConfiguration.setToDefaults()
                this.updateConfiguration(defaultConfiguration, displayMetrics)
            }
        }
    }

    /**
     * Reading resources here runs the reset in getResources before super passes on the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (!AppContext.isFontAutoMode()) {
            if (newConfig.fontScale != 1.0f) {
                resources
            }
        }
        super.onConfigurationChanged(newConfig)
    }

    /**
     * Holds the activity through a SoftReference, so queued messages do not keep it strongly
     * reachable. If it has been collected, the message is dropped.
     */
    class MessageHandler<K: ViewBinding>(activity: KiiBaseActivity<K>) : Handler(Looper.getMainLooper()) {
        private val activityRef: SoftReference<KiiBaseActivity<K>> = SoftReference(activity)
        override fun handleMessage(msg: Message) {
            activityRef.get()?.onHandleMessage(msg)
        }
    }

    companion object {

        fun runDelayedTask(activity: KiiBaseActivity<*>) {
            activity.onRunnableTask()
        }

        /**
         * Adds the system bar bottom inset to the base padding: base 12 plus inset 48 gives 60 px.
         * A fixed lph of 100 grows to 148. WRAP_CONTENT (-2) and MATCH_PARENT (-1) are assigned
         * back unchanged.
         */
        private fun applyBottomInsetPadding(
            padding: InitialPadding,
            view: View,
            windowInsets: WindowInsetsCompat
        ) {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val bottom = padding.bottom + insets.bottom
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
            when (padding.lph) {
                ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    view.layoutParams.height = padding.lph
                }
                ViewGroup.LayoutParams.MATCH_PARENT -> {
                    view.layoutParams.height = padding.lph
                }
                else -> {
                    view.layoutParams.height = padding.lph + insets.bottom
                }
            }
        }

        /**
         * Same rule for the top edge: base 16 plus a 72 px inset gives 88 px of top padding, and a
         * fixed lph of 120 becomes 192.
         */
        private fun applyTopInsetPadding(
            padding: InitialPadding,
            view: View,
            windowInsets: WindowInsetsCompat
        ) {
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            val top = padding.top + insets.top
            view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
            when (padding.lph) {
                ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    view.layoutParams.height = padding.lph
                }
                ViewGroup.LayoutParams.MATCH_PARENT -> {
                    view.layoutParams.height = padding.lph
                }
                else -> {
                    view.layoutParams.height = padding.lph + insets.top
                }
            }
        }
    }
}
