/*
 * Shows Android toasts and a loading dialog. Each toast method takes text or a string resource and
 * builds it on the caller's application context, or on AppContext.getAppContext() when none is
 * given. Any Throwable is swallowed, so a failed toast shows nothing instead of crashing. The
 * short aliases at the end all delegate to showShortToast or showShortToastRes.
 */
package com.dordenia.common.utils

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.dordenia.common.app.AppContext
import com.dordenia.common.R
import com.dordenia.common.widget.LoadingToast
import com.dordenia.common.utils.ResourceUtils

object ToastUtils {

    @JvmStatic
    fun showShortToastRes(@StringRes resId: Int, context: Context? = null) {
        try {
            // The toast is built on the application context rather than on the passed one; a null
            // context falls back to the app-wide context.
            val targetContext = context?.applicationContext
                ?: AppContext.getAppContext()
            Toast.makeText(
                targetContext, ResourceUtils.getString(resId),
                Toast.LENGTH_SHORT
            ).show()
        }catch (t: Throwable) {

        }
    }

    @JvmStatic
    fun showShortToast(msg: String?, context: Context? = null) {
        try {
            // A null message shows nothing, but an empty string still shows an empty toast.
            msg?.let {
                val targetContext = context?.applicationContext
                    ?: AppContext.getAppContext()
                Toast.makeText(targetContext, msg, Toast.LENGTH_SHORT).show()
            }
        }catch (t: Throwable) {

        }
    }

    @JvmStatic
    fun showLongToastRes(@StringRes resId: Int, context: Context? = null) {
        try {
            val targetContext = context?.applicationContext
                ?: AppContext.getAppContext()
            Toast.makeText(
                targetContext, ResourceUtils.getString(resId),
                Toast.LENGTH_LONG
            ).show()
        }catch (t: Throwable) {
        
        }
    }
    
    @JvmStatic
    fun showLongToast(msg: String?, context: Context? = null) {
        try {
            msg?.let {
                val targetContext = context?.applicationContext
                    ?: AppContext.getAppContext()
                Toast.makeText(targetContext, msg, Toast.LENGTH_LONG).show()
            }
        }catch (t: Throwable) {

        }
    }

    @JvmStatic
    fun showLoadingToast(fragmentActivity: FragmentActivity, msg: String?): LoadingToast {
        // Unlike the toasts, this method has no try/catch, so a failure in show propagates to the
        // caller.
        val dialog = LoadingToast()
        dialog.setToastTips(msg)
        dialog.setCancelOutside(true)
        // The dialog is registered under the fixed tag "loading_toast" in the activity's fragment
        // manager, and the instance is returned so the caller keeps a handle on it.
        dialog.show(fragmentActivity.supportFragmentManager, "loading_toast")
        return dialog
    }

    @SuppressLint("InflateParams")
    @JvmStatic
    fun showCenterToast(msg: String? = "", context: Context? = null) {
        try {
            // The default "" passes this null check, so a call with no message shows the centered
            // layout with empty text.
            msg?.let {
                val targetContext = context?.applicationContext
                    ?: AppContext.getAppContext()

                val toast = Toast(targetContext)
                // Inflating with a null root skips parent layout params, which the InflateParams
                // suppression accepts; the custom view then replaces the default toast view.
                val view = LayoutInflater.from(targetContext)
                    .inflate(R.layout.common_layout_toast_tip_center, null)
                view?.findViewById<TextView>(R.id.toast_tip_center_content_view)?.text = msg
                toast.view = view
                // Gravity.CENTER with zero offsets places the toast in the middle of the screen
                // instead of its default position.
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
            }
        }catch (t: Throwable) {

        }
    }

    // Short-toast aliases used by callers.
    @JvmStatic
    fun showToast(msg: String?, context: Context? = null) = showShortToast(msg, context)

    @JvmStatic
    fun showToastRes(@StringRes resId: Int, context: Context? = null) = showShortToastRes(resId, context)

    @JvmStatic
    fun showToastMessage(msg: String?, context: Context? = null) = showShortToast(msg, context)

    @JvmStatic
    fun showDefaultToast(msg: String?, context: Context? = null) = showShortToast(msg, context)

    @JvmStatic
    fun showSuccessToast(msg: String?, context: Context? = null) = showShortToast(msg, context)

    @JvmStatic
    fun showErrorToast(msg: String?, context: Context? = null) = showShortToast(msg, context)

}
