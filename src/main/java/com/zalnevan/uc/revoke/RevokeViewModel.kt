/*
 * Wraps the JBUserApi SMS request and verify calls and reports each outcome through its own
 * LiveData. requestSmsCode publishes the returned smsCode, or null on failure. verifySmsCode
 * publishes true or false. Both use setValue, which LiveData permits only on the main thread.
 */
package com.zalnevan.uc.revoke

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import api.JBUserApi
import com.zalnevan.uc.http.ResultCallback
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType

class RevokeViewModel : ViewModel() {
    /**
     * A null value signals a failed request; the exception and its type are discarded.
     */
    private val smsRequestResult = MutableLiveData<String?>()
    val smsRequestResultData: LiveData<String?>
        get() = smsRequestResult

    fun requestSmsCode(currentPhone: String, random: String, ticket: String) {
        JBUserApi.requestSmsCode(currentPhone, random, ticket, object : ResultCallback<JBUserSmsCodeResult> {
            override fun onSuccess(result: JBUserSmsCodeResult) {
                smsRequestResult.setValue(result.smsCode)
            }

            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                smsRequestResult.setValue(null)
            }
        })
    }

    /**
     * Carries only success or failure; the error details from onFailure are not exposed.
     */
    private val verifyResult = MutableLiveData<Boolean>()
    val verifyResultData: LiveData<Boolean>
        get() = verifyResult

    fun verifySmsCode(currentPhone: String?, random: String?, inputSmsCode: String) {
        JBUserApi.verifySmsCode(currentPhone, random, inputSmsCode, object : ResultCallback<JBUserCommonResult> {
            // Any successful response counts as verified; the result body is not inspected.
            override fun onSuccess(result: JBUserCommonResult) {
                verifyResult.setValue(true)
            }

            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                verifyResult.setValue(false)
            }

        })
    }
}
