/*
 * Backs a phone-number change flow. requestSmsCode asks the server for a verification code and
 * publishes it through smsCode. changePhone submits the new number and the entered code for the
 * current account, then publishes true or false through changeResult and shows a toast. Results
 * arrive only through the callbacks, which write the private MutableLiveData that the read-only
 * properties expose.
 */
package com.zalnevan.uc.phone

import api.UserCenterApi
import com.zalnevan.uc.http.ResultCallback
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account3.AccountManager
import com.zalnevan.uc.R
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.ResourceUtils

class ChangePhoneViewModel: ViewModel() {

    private val _smsCode = MutableLiveData<String>()

    private val _changeResult = MutableLiveData<Boolean>()

    val smsCode: LiveData<String>
        get() = _smsCode

    val changeResult: LiveData<Boolean>
        get() = _changeResult

    /**
     * The account id is read when the request is sent, so the change targets whichever account is
     * current at that moment.
     */
    fun changePhone(areaCode: String?, pnumber: String?, inputSmsCode: String) {
        UserCenterApi.submitPhone(
            AccountManager.getCurrentAccountId(),
            areaCode, pnumber, inputSmsCode,
            object : ResultCallback<JBUserCommonResult> {
                override fun onSuccess(result: JBUserCommonResult) {
                    // A response can arrive yet still report failure; that case publishes false
                    // and shows the generic failure toast.
                    if (result.isSuccess()) {
                        _changeResult.value = true
                        ToastUtils.showSuccessToast(
                            ResourceUtils.getString(R.string.jbuser_login_mod_phone_success_tips))
                    } else {
                        _changeResult.value = false
                        ToastUtils.showToast(
                            ResourceUtils.getString(R.string.jbuser_login_mod_phone_failure_tips))
                    }
                }

                override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                    // A message derived from the exception and its type is preferred; the generic
                    // failure text is used only when it is null.
                    val msg = AccountManager.getErrorMessage(e, type)
                    if (msg != null) {
                        ToastUtils.showToast(msg)
                    } else {
                        ToastUtils.showToast(
                            ResourceUtils.getString(R.string.jbuser_login_mod_phone_failure_tips))
                    }
                    // Every failure path ends by publishing false, so observers get one result per
                    // call.
                    _changeResult.value = false
                }
            }
        )
    }

    fun requestSmsCode(phoneNumber: String, random: String, ticket: String) {
        UserCenterApi.requestSmsCode(phoneNumber, random, ticket,
            object : ResultCallback<JBUserSmsCodeResult> {
                override fun onSuccess(result: JBUserSmsCodeResult) {
                    _smsCode.value = result.getSmsCode()
                }

                override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                    // Failure publishes null, so smsCode observers must treat null as a failed
                    // request.
                    _smsCode.value = null
                }
            }
        )
    }
}
