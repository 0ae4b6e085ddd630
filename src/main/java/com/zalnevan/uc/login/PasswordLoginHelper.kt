/*
 * Logs in with an account and password in two chained requests: first a token request, then a
 * profile fetch with that token. Success registers the login with UserCenterManager and reports
 * code 0 to callback. A failure at either step reports code 1 with a message from
 * AccountManager.getErrorMessage.
 */
package com.zalnevan.uc.login

import api.AccountApi
import com.zalnevan.uc.http.ResultCallback
import android.os.Bundle
import app.account3.AccountManager
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import user.center.UserCenterManager

class PasswordLoginHelper {
    // region 生命周期

    var callback: LoginResultCallback? = null

    /**
     * Returns false without any request when either value is null or empty. True only means the
     * request was sent; the outcome follows through callback.
     */
    fun loginWithAccountPassword(account: String?, password: String?, extras: Bundle?): Boolean {
        if (account.isNullOrEmpty() || password.isNullOrEmpty()) {
            return false
        }

        requestAccountToken(account, password, extras)
        return true
    }

    // endregion

    // region 网络请求
    private fun requestAccountToken(
        account: String,
        password: String,
        extras: Bundle?
    ) {
        AccountApi.loginWithPassword(
            account = account,
            password = password,
            callback = object : ResultCallback<AccountToken> {
                override fun onSuccess(result: AccountToken) {
                    // The extras passed to loginWithAccountPassword travel unchanged through both
                    // requests to notifyLogin.
                    fetchAccountProfile(result, extras)
                }

                override fun onFailure(
                    e: BaseHttpException,
                    type: HttpExceptionType
                ) {
                    // A token failure and a later profile failure are formatted the same way, so
                    // callback cannot tell which step failed.
                    val message = AccountManager.getErrorMessage(e, type)
                    callback?.onResult(1, message)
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
                // The login is registered with UserCenterManager before callback hears of it.
                // onResult gets only the code here, with no message.
                override fun onSuccess(result: AccountProfile) {
                    // 通知用户中心登录成功
                    UserCenterManager.notifyLogin(result, token, extras)
                    // 用户登录成功回调
                    callback?.onResult(0)
                }

                override fun onFailure(
                    e: BaseHttpException,
                    type: HttpExceptionType
                ) {
                    val message = AccountManager.getErrorMessage(e, type)
                    callback?.onResult(1, message)
                }
            }
        )
    }

    // endregion
}
