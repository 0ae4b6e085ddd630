/*
 * Routes the phone SMS steps through AccountApi with scene "bind". It then picks the bind or
 * change endpoint from the cached current profile; both endpoints refresh the profile before
 * calling back.
 */
package api

import app.account3.AccountManager
import com.zalnevan.uc.http.ResultCallback
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult

/**
 * 手机号绑定与换绑（用户中心接口的一部分，见 [AccountApi]）。
 */
object UserCenterApi {

    fun requestSmsCode(phone: String?, random: String?, ticket: String?, callback: ResultCallback<JBUserSmsCodeResult>?) {
        AccountApi.requestSmsCode(phone, random, ticket, "bind", callback)
    }

    /**
     * An account without a phone binds one; an account with a phone changes it.
     */
    fun submitPhone(accountId: String?, phone: String?, smsCodeId: String?, code: String,
                    callback: ResultCallback<JBUserCommonResult>?) {
        val currentPhone = AccountManager.getCurrentProfile()?.userPhone
        // A missing profile counts as having no phone, so the bind endpoint is used.
        if (currentPhone.isNullOrEmpty()) {
            AccountApi.bindPhone(accountId, phone, smsCodeId, code, callback)
        } else {
            AccountApi.changePhone(accountId, phone, smsCodeId, code, callback)
        }
    }
}
