/*
 * Runs WeChat login in three steps: send an auth request, wait for the auth code through a
 * listener on WeChatLoginHelper, then exchange the code for a token and fetch the profile. Success
 * registers the login with UserCenterManager and reports code 0. A failed exchange or fetch
 * reports code 1 with AccountManager's error message. loginExtras is shared between startListening
 * and the listener because the code arrives later.
 */
package com.zalnevan.uc.login

import api.AccountApi
import com.zalnevan.uc.http.ResultCallback
import android.os.Bundle
import app.account3.AccountManager
import app.account3.WeChatLoginHelper
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import user.center.UserCenterManager

class WechatLoginHelper {

    /**
     * Replaced on every startListening call, so a code that arrives later is paired with the
     * extras of the latest attempt.
     */
    var loginExtras: Bundle? = null

    var callback: LoginResultCallback? = null

    /** 登录页与微信弹窗传入的结果回调 */
    fun setCallback(listener: WechatLoginCallback?) {
        // A listener that already implements LoginResultCallback is kept; any other is wrapped in
        // LoginResultAdapter. Null clears the callback.
        callback = listener as? LoginResultCallback ?: listener?.let { LoginResultAdapter(it) }
    }

    fun startListening(extras: Bundle?): Boolean {
        loginExtras = extras
        // The listener is added only after the request is sent, so a false return leaves nothing
        // registered.
        val success = WeChatLoginHelper.sendAuthRequest("jb_state_wechat_login")
        if (!success) {
            return false
        }

        WeChatLoginHelper.addListener(wechatStateListener)
        return true
    }

    /**
     * Only removes the listener; callback is not told anything.
     */
    fun stopWechatLogin() {
        unregisterListener()
    }

    private fun unregisterListener() {
        WeChatLoginHelper.removeListener(wechatStateListener)
    }

    private val wechatStateListener = object : WeChatLoginHelper.WeChatAuthListener {
        // The listener removes itself after the first code, so each startListening handles one
        // code. A null code is still sent to the exchange.
        override fun onLogin(code: String?) {
            requestAccessToken(code, loginExtras)
            unregisterListener()
        }
    }

    private fun requestAccessToken(code: String?, extras: Bundle?) {
        AccountApi.loginWithWechatCode(
            wechatCode = code,
            callback = object : ResultCallback<AccountToken> {
                override fun onSuccess(result: AccountToken) {
                    fetchAccountProfile(result, extras)
                }

                override fun onFailure(
                    e: BaseHttpException,
                    type: HttpExceptionType
                ) {
                    // The same error formatting is used for the token and profile steps.
                    val errorMessage = AccountManager.getErrorMessage(e, type)
                    callback?.onResult(1, errorMessage)
                }
            }
        )
    }

    private fun fetchAccountProfile(
        token: AccountToken,
        extras: Bundle?
    ) {
        AccountApi.fetchProfile(
            accessToken = token,
            callback = object : ResultCallback<AccountProfile> {
                // The login is registered before callback receives code 0, without a message.
                override fun onSuccess(result: AccountProfile) {
                    // 通知用户中心用户登录成功
                    UserCenterManager.notifyLogin(result, token, extras)
                    // 向界面回调登录成功
                    callback?.onResult(0)
                }

                override fun onFailure(
                    e: BaseHttpException,
                    type: HttpExceptionType
                ) {
                    val errorMessage = AccountManager.getErrorMessage(e, type)
                    callback?.onResult(1, errorMessage)
                }
            })
    }
}
