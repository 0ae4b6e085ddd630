/*
 * Base fragment that inflates its view binding once and keeps it across view recreation, sets
 * status and navigation bar appearance and inset padding, and runs a one-time deferred data
 * request. onCreate records the start time and hands over the arguments. onCreateView inflates or
 * reuses the binding, then onViewCreated configures the bars and calls onViewInitialized only for
 * a fresh binding. onResume marks the fragment visible, posts performDataRequest once and calls
 * onVisibleToUser. Messages and runnables go through a main-looper SoftHandler that forwards to
 * handleMessage, and everything pending is removed in onDestroy.
 */
package com.dordenia.common.app

import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat.Type
import androidx.fragment.app.Fragment
import app.eventbus.EventBus
import app.insets.setupInsetsListener
import com.dordenia.common.utils.ViewRootHelper
import java.lang.ref.SoftReference
import androidx.viewbinding.ViewBinding

abstract class KiiBaseFragment<T: ViewBinding> : Fragment() {
    /**
     * This is assigned only in onCreateView and is not cleared in onDestroyView, so a recreated
     * view reuses the same root.
     */
    private var _binding: T? = null
    /**
     * Accessing this before the first onCreateView throws a NullPointerException.
     */
    val binding: T
        get() = _binding!!

    /**
     * Reset to false on each fresh inflation, so onViewInitialized runs once per binding and not
     * on reuse.
     */
    var mRootViewInitialized = false

    private val mHandler = SoftHandler(this)
    private var mStartTime = 0L
    private var mLazyDataPerformed = false
    private var mVisibleToUser = false

    val isVisibleToUser: Boolean get() = mVisibleToUser
    /**
     * Milliseconds elapsed since onCreate.
     */
    val runTime: Long get() = System.currentTimeMillis() - mStartTime

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mStartTime = System.currentTimeMillis()
        onHandleArguments(arguments)
    }

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean = false): T

    open fun onHandleArguments(arguments: Bundle?) {}
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (_binding == null) { // 首次创建
            _binding = inflateBinding(inflater, container)
            mRootViewInitialized = false
        } else {
            // A reused root is passed to ViewRootHelper.onRootReused before being returned again.
            ViewRootHelper.onRootReused(binding.root)
        }
        // This runs on every view creation and is paired with onUnregisterEvents in onDestroyView.
        onRegisterEvents()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bar configuration runs on every view creation, before the one-time initialisation.
        onConfigStatusBar()
        if(!mRootViewInitialized) {
            mRootViewInitialized = true
            onViewInitialized(view)
        }
    }

    abstract fun onViewInitialized(rootView: View)
    open fun provideStatusBarView(): View? = null
    open fun provideNavigationBarView(): View? = null
    open fun provideNavigationBarColor(): Int? = null

    open fun isStatusBarDarkMode(): Boolean {
        return false
    }

    open fun isNavigationBarDarkMode(): Boolean {
        return true
    }

    open fun onConfigStatusBar() {
        // This uses the activity's window, which the activity shares with other fragments, and
        // throws if the fragment is not attached.
        val dialogWindow = requireActivity().window

        changeStatusBarDarkMode(isStatusBarDarkMode())
        changeNavigationBarDarkMode(isNavigationBarDarkMode())
        if(provideStatusBarView() != null) {
            dialogWindow.statusBarColor = Color.TRANSPARENT
        }
        provideNavigationBarColor()?.run {
            dialogWindow.navigationBarColor = this
        }
        provideStatusBarView()?.setupInsetsListener { v, insets, padding ->
            val sys: Insets = insets.getInsets(Type.systemBars())
            // 设置顶部 padding（状态栏）
            v.setPadding(v.paddingLeft, sys.top + padding.topValue, v.paddingRight, v.paddingBottom)
            // 设置高度时也要考虑顶部 inset
            val originalHeight = padding.lphValue
            // The inset is added to an explicit height but not to the MATCH_PARENT (-1) or
            // WRAP_CONTENT (-2) flags, since adding to them would produce a wrong size. For
            // example, topValue 8 and sys.top 72 give top padding 80, and an lphValue of 100
            // becomes 172.
            v.layoutParams.height = when(padding.lphValue) {
                ViewGroup.LayoutParams.MATCH_PARENT -> originalHeight
                ViewGroup.LayoutParams.WRAP_CONTENT -> originalHeight
                else -> originalHeight + sys.top
            }
        }
        // This mirrors the status bar handling, using the bottom inset for bottom padding and for
        // an explicit height.
        provideNavigationBarView()?.setupInsetsListener { v, insets, padding ->
            val sys: Insets = insets.getInsets(Type.systemBars())
            // 设置底部 padding（导航栏）
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, sys.bottom + padding.bottomValue)
            // 设置高度时也要考虑底部 inset
            val originalHeight = padding.lphValue
            v.layoutParams.height = when(padding.lphValue) {
                ViewGroup.LayoutParams.MATCH_PARENT -> originalHeight
                ViewGroup.LayoutParams.WRAP_CONTENT -> originalHeight
                else -> originalHeight + sys.bottom
            }
        }
    }


    open fun onRegisterEvents() {

    }

    override fun onPause() {
        super.onPause()
        // Visibility is cleared before onHiddenToUser runs, so the hook sees isVisibleToUser as
        // false.
        mVisibleToUser = false
        onHiddenToUser()
    }

    open fun onHiddenToUser() {

    }

    override fun onResume() {
        super.onResume()
        mVisibleToUser = true

        dealWithLazyDataLoad()
        // Reapplied on each resume because the activity window is shared and another screen may
        // have changed the status bar appearance.
        changeStatusBarDarkMode(isStatusBarDarkMode())
        onVisibleToUser()
    }

    /**
     * The flag is set before posting and is never reset, so performDataRequest runs once per
     * instance. It runs on a later main-loop pass, after onResume returns.
     */
    private fun dealWithLazyDataLoad() {
        if(!mLazyDataPerformed) {
            mLazyDataPerformed = true
            postRunnable({
                performDataRequest()
            })
        }
    }

    open fun onVisibleToUser() {}
    open fun performDataRequest() {}

    override fun onDestroy() {
        super.onDestroy()
        // Pending messages and runnables are dropped first, so none run after destruction.
        removeAllCallbacksAndMessages()
        doThingsWhenDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregister(this)
        onUnregisterEvents()
    }

    open fun onUnregisterEvents() {

    }

    /**
     * Passing true sets isAppearanceLightStatusBars, which draws dark bar content. The default
     * false therefore gives light status icons.
     */
    fun changeStatusBarDarkMode(isDarkMode: Boolean) {
        val activity = requireActivity()
        activity.window?.run {
            val insetsController = WindowCompat.getInsetsController(this, decorView)
            insetsController.isAppearanceLightStatusBars = isDarkMode
        }
    }

    fun changeNavigationBarDarkMode(isDarkMode: Boolean) {
        val activity = requireActivity()
        activity.window?.run {
            val insetsController = WindowCompat.getInsetsController(this, decorView)
            insetsController.isAppearanceLightNavigationBars = isDarkMode
        }
    }

    open fun doThingsWhenDestroy() {}

    fun isActive(): Boolean {
        return isAdded && !isRemoving && !isDetached
    }

    /* =================================================== */
    /* Function：HANDLER                                   */
    /* =================================================== */
    fun sendMessage(what: Int, delay: Long = 0L, bundle: Bundle? = null) {
        // Message.obtain reuses a pooled message, and a null bundle is allowed.
        val message = Message.obtain()
        message.what = what
        message.data = bundle
        if (delay > 0L) {
            mHandler.sendMessageDelayed(message, delay)
        } else {
            mHandler.sendMessage(message)
        }
    }

    open fun handleMessage(msg: Message?) {}

    fun postRunnable(run: Runnable?, delay: Long = 0L) {
        if (run != null) {
            if (delay > 0L) {
                mHandler.postDelayed(run, delay)
            } else {
                mHandler.post(run)
            }
        }
    }

    fun removeMessage(what: Int) {
        mHandler.removeMessages(what)
    }

    fun removeCallbacks(run: Runnable?) {
        if (run != null) {
            mHandler.removeCallbacks(run)
        }
    }

    fun removeAllCallbacksAndMessages() {
        // A null token removes every callback and message queued on this handler.
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The fragment is held through a SoftReference so queued messages do not strongly hold it.
     * Once the fragment is collected, messages are dropped.
     */
    class SoftHandler<K: ViewBinding>(baseActivity: KiiBaseFragment<K>) :
        Handler(Looper.getMainLooper()) {
        @JvmField
        val fragmentRef: SoftReference<KiiBaseFragment<K>>

        init {
            fragmentRef = SoftReference(baseActivity)
        }

        override fun handleMessage(msg: Message) {
            val activity: KiiBaseFragment<K>? = fragmentRef.get()
            if (activity != null) {
                activity.handleMessage(msg)
            }
        }
    }
}
