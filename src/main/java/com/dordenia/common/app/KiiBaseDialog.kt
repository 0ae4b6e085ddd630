/*
 * Base dialog fragment that inflates a view binding and styles its window through overridable
 * hooks. onCreate applies the dialog style and calls initializeVariables. onCreateView sizes and
 * styles the window from the cancel and dim fields, inflates the binding, and then calls
 * onInitializeView. The show and dismiss overrides swallow any Throwable, and showWithResult
 * reports success as a boolean. A main-looper handler lets subclasses post work onto the UI
 * thread.
 */
package com.dordenia.common.app

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.annotation.AnimRes
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dordenia.common.R
import com.dordenia.common.utils.UIUtils
import androidx.viewbinding.ViewBinding

abstract class KiiBaseDialog<T: ViewBinding> : DialogFragment() {
    private var mCancelOutside = true

    private var mWindowDimAmount = 0.5f
    /**
     * The JVM getter and setter are renamed to bindingValue so they do not clash with the explicit
     * getBinding() below at the JVM level.
     */
    @get:JvmName("bindingValue")
    @set:JvmName("bindingValue")
    lateinit var binding: T

    fun getBinding(): T = binding

    private var mHandler = Handler(Looper.getMainLooper())

    @StyleRes
    open fun getDialogStyle(): Int =
        R.style.common_transparent_dialog_style

    /**
     * A return of -1 means no custom animation, and setDialogWindowStyle then skips
     * setWindowAnimations.
     */
    @AnimRes
    open fun getWindowAnimation(): Int =
        -1

    /**
     * The default width is the screen width less a 60f dp margin; for example, 1080 from
     * getScreenWidth and 180 from dpToPx give 900.
     */
    open fun getDialogWidth(): Int =
        UIUtils.getScreenWidth() - UIUtils.dpToPx(60f).toInt()

    open fun getWindowGravity(): Int =
        Gravity.CENTER_VERTICAL

    /**
     * This is read only when onCreateView styles the window, so it must be set before the dialog
     * is shown. It controls both touch-outside cancelling and setCancelable.
     */
    fun setCancelOutside(mCancelOutside: Boolean) {
        this.mCancelOutside = mCancelOutside
    }

    fun setWindowDimAmount(mWindowDimAmount: Float) {
        this.mWindowDimAmount = mWindowDimAmount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // DialogFragment takes its style when it builds the dialog, so setStyle has to run here,
        // before onCreateView.
        setStyle(STYLE_NO_TITLE, getDialogStyle())
        initializeVariables()
    }

    /**
     * DialogFragment 所要展示的View
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window is styled before the content is inflated. If there is no dialog,
        // setDialogWindowStyle returns and nothing is styled.
        setDialogWindowStyle()
        binding = inflateBinding(inflater, container)
        onInitializeView(savedInstanceState)
        return binding.root
    }

    /**
     * 变量初始化放在此处
     */
    open fun initializeVariables() {

    }

    /**
     * 设置 DialogFragment 的窗口样式
     */
    private fun setDialogWindowStyle() {
        val dialog = dialog ?: return
        // Any Throwable is swallowed, so a failure partway through leaves the remaining window
        // settings unapplied.
        try {
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCanceledOnTouchOutside(mCancelOutside)
            dialog.setCancelable(mCancelOutside)
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawableResource(R.color.common_transparent)
                window.setDimAmount(mWindowDimAmount)
                window.decorView.setPadding(0, 0, 0, 0)
                // The window attributes are mutated in place: width comes from getDialogWidth and
                // height wraps the content.
                window.attributes.width = getDialogWidth()
                window.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
                window.attributes.gravity = getWindowGravity()
                if(getWindowAnimation() != -1) {
                    window.setWindowAnimations(getWindowAnimation())
                }
            }
        } catch (ignore: Throwable) {
        }
    }

    /**
     * onCreateView calls this with two arguments, so attachToRoot stays false and the fragment
     * attaches the returned root itself.
     */
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean = false): T

    /**
     * DialogFragment onCreateView 中用来初始化View
     */
    abstract fun onInitializeView(savedInstanceState: Bundle?)

    override fun dismiss() {
        try {
            super.dismiss()
        } catch (ignore: Throwable) {
        }
    }

    override fun dismissAllowingStateLoss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (ignore: Throwable) {
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (ignore: Throwable) {
        }
    }

    /**
     * If showing throws, 0 is returned in place of the back-stack id.
     */
    override fun show(transaction: FragmentTransaction, tag: String?): Int {
        return try {
            super.show(transaction, tag)
        } catch (ignore: Throwable) {
            0
        }
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        try {
            super.showNow(manager, tag)
        } catch (ignore: Throwable) {
        }
    }

    /**
     * This calls super.show directly, so a failure surfaces as false instead of being silently
     * swallowed by the show override.
     */
    fun showWithResult(manager: FragmentManager, tag: String?): Boolean {
        return try {
            super.show(manager, tag)
            true
        } catch (ignore: Throwable) {
            false
        }
    }

    /**
     * True only while the fragment is added and is neither detached nor being removed.
     */
    fun isDialogActive(): Boolean {
        return isAdded && !isDetached && !isRemoving
    }

    /**
     * A null runnable is ignored, and a delay of 0 or less posts immediately.
     */
    fun postRunnable(r: Runnable?, delay: Long = 0) {
        if (r == null) return
        if (delay <= 0) {
            mHandler.post(r)
        } else {
            mHandler.postDelayed(r, delay)
        }
    }
}
