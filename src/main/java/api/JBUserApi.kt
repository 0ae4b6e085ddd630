/*
 * Routes the account-deletion SMS steps through AccountApi. The code request uses scene "revoke",
 * and the verify step calls revoke for the current account, so checking the code and deleting the
 * account take a single request.
 */
package api

import app.account3.AccountManager
import com.zalnevan.uc.http.ResultCallback
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult

/**
 * 注销账号的短信校验（用户中心接口的一部分，见 [AccountApi]）。
 */
object JBUserApi {

    fun requestSmsCode(phone: String?, random: String?, ticket: String?, callback: ResultCallback<JBUserSmsCodeResult>?) {
        AccountApi.requestSmsCode(phone, random, ticket, "revoke", callback)
    }

    /**
     * Checks the code sent to the account's phone; on success the server deletes the account.
     */
    fun verifySmsCode(phone: String?, random: String?, code: String, callback: ResultCallback<JBUserCommonResult>?) {
        AccountApi.revoke(AccountManager.getCurrentAccountId(), phone, random, code, callback)
    }
}
