/*
 * A single-method listener that a login page calls with a result code and optional user data.
 */
package com.zalnevan.uc.login

/**
 * 登录页内的登录结果：code 0 成功，1 失败，2 取消，3 改用其它方式。
 */
interface WechatLoginCallback {
    fun onLoginResult(code: Int, userData: String? = null)
}
