/*
 * Lets one listener serve both helper results and page results. The default onLoginResult forwards
 * to onResult, and LoginResultAdapter goes the other way, wrapping a page listener so that helpers
 * can report to it with the same code and text.
 */
package com.zalnevan.uc.login

/**
 * 各登录助手（一键、微信、账号密码）的结果回调：code 0 成功，1 失败，2 取消，3 改用登录页。
 * 也可作为 [WechatLoginCallback] 交给微信登录弹窗。
 */
interface LoginResultCallback : WechatLoginCallback {
    fun onResult(code: Int, message: String? = null)

    /** 一键登录页上的其它登录方式（"wechat"/"sms"）；true 表示已处理，关闭一键登录页。 */
    fun canHandleLoginType(type: String): Boolean = false

    override fun onLoginResult(code: Int, userData: String?) {
        onResult(code, userData)
    }
}

/** Hands helper results (code, message) to a page's [WechatLoginCallback]. */
internal class LoginResultAdapter(private val listener: WechatLoginCallback) : LoginResultCallback {
    override fun onResult(code: Int, message: String?) {
        listener.onLoginResult(code, message)
    }
}
