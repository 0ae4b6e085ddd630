/*
 * Holds the state of the SMS and Google login screen as LiveData that the UI observes.
 * requestSmsCode publishes a code id to smsCodeId, or null on failure, and that id is later passed
 * to verifySmsCode with the user's input. verifySmsCode and loginWithGoogleCode each exchange
 * their input for an account token. Both then use fetchProfileAndComplete, which registers the
 * login with UserCenterManager. Every login outcome ends as a Pair in loginResult: true with a
 * null message on success, false with an error message otherwise.
 */
package com.zalnevan.uc.login

import api.AccountApi
import com.zalnevan.uc.http.ResultCallback
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.AccountManager
import app.log.Logger
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import user.center.UserCenterManager

class SmsLoginViewModel : ViewModel() {

    /**
     * A null value means the last code request failed.
     */
    private val smsCodeIdData = MutableLiveData<String?>()
    /**
     * First is success; second is the error message, null on success.
     */
    private val loginResultData = MutableLiveData<Pair<Boolean, String?>>()

    /**
     * Read-only views, so values are written only inside this class, including setLoginResult.
     */
    val smsCodeId: LiveData<String?> get() = smsCodeIdData

    val loginResult: LiveData<Pair<Boolean, String?>> get() = loginResultData

    /**
     * 请求登录聚合验证码
     */
    fun requestSmsCode(
        phoneNumber: String,
        random: String,
        ticket: String
    ) {
        val callback = object : ResultCallback<JBUserSmsCodeResult> {
            override fun onSuccess(result: JBUserSmsCodeResult) {
                Logger.errorTag(
                    "requestVerifySmsCode",
                    "success: ${result.smsCodeId}"
                )
                // Assigns value directly, which LiveData allows only on the main thread, so the
                // callback must arrive there.
                smsCodeIdData.value = result.smsCodeId
            }

            override fun onFailure(
                e: BaseHttpException,
                type: HttpExceptionType
            ) {
                Logger.errorTag(
                    "requestVerifySmsCode",
                    "failed: ${e.code}: ${e.errorMessage}, ${e.status}: ${e.detail}"
                )
                // Failure is published as null, the same value observers receive for a missing id.
                smsCodeIdData.value = null
            }
        }
        AccountApi.requestSmsCode(
            phoneNumber,
            random,
            ticket,
            callback,
        )
    }

    /**
     * 请求验证短信码
     * @param smsCodeId 短信验证码ID
     * @param inputSmsCode 用户输入的短信验证码
     */
    fun verifySmsCode(
        smsCodeId: String,
        inputSmsCode: String,
        extras: Bundle?
    ) {
        val callback = object : ResultCallback<AccountToken> {
            override fun onSuccess(result: AccountToken) {
                fetchProfileAndComplete(result, extras)
            }

            override fun onFailure(
                e: BaseHttpException,
                type: HttpExceptionType
            ) {
                val message = AccountManager.getErrorMessage(e, type)
                // A failed code check ends the attempt without fetching a profile.
                loginResultData.value = Pair(false, message)
            }
        }
        AccountApi.verifySmsCode(smsCodeId, inputSmsCode, callback)
    }

    /**
     * Google登录
     */
    fun loginWithGoogleCode(googleCode: String, extras: Bundle?) {
        val callback = object : ResultCallback<AccountToken> {
            override fun onSuccess(result: AccountToken) {
                fetchProfileAndComplete(result, extras)
            }

            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                val message = AccountManager.getErrorMessage(e, type)
                loginResultData.value = Pair(false, message)
            }
        }
        // Shares fetchProfileAndComplete with the SMS flow, so both report into the same
        // loginResult.
        AccountApi.loginWithGoogleCode(googleCode, callback)
    }

    /**
     * Writes straight into loginResult, so observers cannot tell this value from one produced by a
     * request.
     */
    fun setLoginResult(value: Pair<Boolean, String?>) {
        loginResultData.value = value
    }

    /**
     * Second step of both the SMS and Google flows; the extras given to the first step reach
     * notifyLogin unchanged.
     */
    private fun fetchProfileAndComplete(
        token: AccountToken,
        extras: Bundle?,
    ) {
        AccountApi.fetchProfile(token, object : ResultCallback<AccountProfile> {
            // Success is published only after UserCenterManager has been notified.
            override fun onSuccess(result: AccountProfile) {
                // 通知用户中心登录成功
                UserCenterManager.notifyLogin(result, token, extras)
                // 登录成功
                loginResultData.value = Pair(true, null)
            }

            override fun onFailure(
                e: BaseHttpException,
                type: HttpExceptionType
            ) {
                // Errors from either step are formatted the same way, so the screen cannot tell a
                // token failure from a profile failure.
                val message = AccountManager.getErrorMessage(e, type)
                loginResultData.value = Pair(false, message)
            }
        })
    }

}
