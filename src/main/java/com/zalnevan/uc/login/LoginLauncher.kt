/*
 * Routes one login request to a single flow and reports the outcome to the caller's LoginCallback.
 * Each public start method first stores the callback and extras in this object's shared fields. It
 * then either hands the work to a helper (one-key, password or WeChat) or opens a login activity
 * directly. All three helpers report back through the one loginResultListener, which opens the
 * login activity on code 3 and otherwise calls finishLogin. finishLogin delivers the result and
 * clears the stored callback and extras, so every new attempt must store them again before a
 * result arrives.
 */
package com.zalnevan.uc.login

import com.dordenia.common.app.AppContext
import login.ui.OneKeyCustomUiConfig
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.dordenia.common.utils.ApkInstaller
import user.center.LoginCallback
import user.center.UserCenterManager

/**
 * 用户中心登录入口
 */
object LoginLauncher {

    /**
     * Opens the overseas activity directly; the stored callback is only invoked if something later
     * calls finishLogin.
     */
    fun startOutSeaLogin(
        context: Context?,
        extras: Bundle?,
        callback: LoginCallback?,
    ) {
        loginCallback = callback
        loginExtras = extras

        // Falls back to the application context when the caller passes null; extras are added to
        // the intent only when present.
        val launchContext = context ?: AppContext.context
        val launchIntent = Intent(launchContext, JBUserCenterOutSeaActivity::class.java)
        if (extras != null) {
            launchIntent.putExtras(extras)
        }
        ApkInstaller.startActivity(launchContext, launchIntent)
    }

    /**
     * Used by startLogin and by the listener's fallback paths (code 3 and the "sms" type), which
     * pass the application context.
     */
    private fun startLoginActivity(
        context: Context?,
        extras: Bundle?,
    ) {
        val launchContext = context ?: AppContext.context
        val launchIntent = Intent(launchContext, JBUserCenterLoginActivity::class.java)
        if (extras != null) {
            launchIntent.putExtras(extras)
        }
        ApkInstaller.startActivity(launchContext, launchIntent)
    }

    fun startLogin(
        context: Context?, extras: Bundle?, callback: LoginCallback?
    ) {
        loginCallback = callback
        loginExtras = extras
        // A true return means the one-key flow has started and its result arrives later through
        // loginResultListener, so nothing else runs here. Otherwise the branch depends on login
        // state.
        if (oneKeyLoginHelper.startOneKeyLogin(context, extras, OneKeyCustomUiConfig())) {
        } else if (UserCenterManager.isLoggedIn()) {
            // The dialog needs a FragmentActivity's fragment manager. With any other context the
            // attempt ends at once with success false and the default cancel message.
            if (context is FragmentActivity) {
                val dialog = JBUserCenterWechatDialog()
                dialog.setExtraBundle(loginExtras)
                dialog.setLoginCallback(loginResultListener)
                dialog.setCancelOutside(false)
                val fragmentManager = context.supportFragmentManager
                dialog.show(fragmentManager, "wechat_login")
            } else {
                finishLogin(false)
            }
        }
        else {
            startLoginActivity(context, extras)
        }
    }

    fun startPasswordLogin(
        account: String?, password: String?, extras: Bundle?, callback: LoginCallback?
    ) {
        loginCallback = callback
        loginExtras = extras

        // False means the account or password was empty, so the caller is told of failure
        // immediately. True only means a request went out.
        passwordLoginHelper.loginWithAccountPassword(account, password, extras).let { success ->
            if (!success) {
                finishLogin(false)
            }
        }
    }

    fun startWechatLogin(
        context: Context?, extras: Bundle?, callback: LoginCallback?
    ) {
        loginCallback = callback
        loginExtras = extras
        // If the auth request cannot be sent, the attempt ends with failure at once. Otherwise the
        // helper waits for the WeChat code.
        wechatLoginHelper.startListening(extras).let { success ->
            if (!success) {
                finishLogin(false)
            }
        }
    }

    // region 扩展方法

    private var loginExtras: Bundle? = null
    /**
     * A new start call overwrites this, so only the latest caller is notified.
     */
    private var loginCallback: LoginCallback? = null

    /**
     * The single result sink for all three helpers. Example: a one-key token failure arrives as
     * code 3, so the user is sent to the login page and the attempt stays open. Code 0 becomes
     * success true; any other code, such as 2 from a cancel, becomes false with the helper's
     * message.
     */
    private val loginResultListener = object : LoginResultCallback {
        override fun onResult(code: Int, message: String?) {
            if (code == 3) {
                // 将登录页面作为容错页
                startLoginActivity(AppContext.context, loginExtras)
                return
            }

            finishLogin(
                success = code == 0,
                message = message,
            )
        }

        // Called when the user picks another login method on the one-key page.
        override fun canHandleLoginType(type: String): Boolean {
            return handleLoginType(type)
        }
    }

    /**
     * Each helper is built once with the shared listener, so every flow ends in the same
     * finishLogin.
     */
    private val wechatLoginHelper = WechatLoginHelper().apply {
        callback = loginResultListener
    }

    private val oneKeyLoginHelper = OneKeyLoginHelper().apply {
        callback = loginResultListener
    }

    private val passwordLoginHelper = PasswordLoginHelper().apply {
        callback = loginResultListener
    }

    /**
     * "wechat" returns whether the auth request was sent. "sms" opens the login activity and
     * always returns true. Any other type returns false, and then the one-key helper leaves its
     * page open.
     */
    private fun handleLoginType(type: String): Boolean {
        if (type == "wechat") {
            return wechatLoginHelper.startListening(loginExtras)
        }
        if (type == "sms") {
            // 在此拦截弹出验证码登录
            startLoginActivity(AppContext.context, loginExtras)
            return true
        }

        return false
    }

    /**
     * The default message follows success, so a failure without a message reads as a user cancel.
     * Both fields are cleared afterwards, so a second call for the same attempt notifies nobody.
     */
    fun finishLogin(success: Boolean, message: String? = null) {
        val loginMessage = message ?: if (success) "登录成功" else "用户取消"

        loginCallback?.onLoginResult(success, loginMessage)
        loginCallback = null
        loginExtras = null
    }

    // endregion
}
