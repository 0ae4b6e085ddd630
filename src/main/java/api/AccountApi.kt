/*
 * Wraps the user-center endpoints in callback-style calls. Each public method turns its arguments
 * into a form map with fieldsOf, adds the accountId and Bearer headers through authOf for
 * logged-in calls, and passes the Retrofit Observable to execute. execute runs the request on the
 * io scheduler and delivers the result or error to the ResultCallback on the main thread. Phone
 * and WeChat changes chain a profile refresh before the caller hears of success, logout clears the
 * local session first, and every HTTP error goes through UserCenterManager.handleRequestError
 * before reaching the callback.
 */
package api

import app.http.HttpObserver
import app.http.RetrofitManager
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import com.zalnevan.uc.http.ResultCallback
import com.zalnevan.uc.objects.JBUserCommonResult
import com.zalnevan.uc.objects.JBUserSmsCodeResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import token.AccountStore
import user.center.UserCenterManager

/**
 * 用户中心接口（登录、资料、手机号、微信绑定、退出、注销）。结果在主线程回调。
 * 已登录的请求带 header "accountId"（用户 id）和 "Authorization: Bearer <token>"。
 */
object AccountApi {

    /**
     * The Retrofit interface; every endpoint is a POST, and the base URL and response parsing come
     * from RetrofitManager. Retrofit leaves a header out of the request when its value is null.
     */
    interface Service {
        @FormUrlEncoded
        @POST("/api/user/sms/send")
        fun requestSmsCode(@FieldMap fields: Map<String, String>): Observable<JBUserSmsCodeResult>

        @FormUrlEncoded
        @POST("/api/user/login/sms")
        fun loginWithSms(@FieldMap fields: Map<String, String>): Observable<AccountToken>

        @FormUrlEncoded
        @POST("/api/user/login/password")
        fun loginWithPassword(@FieldMap fields: Map<String, String>): Observable<AccountToken>

        @FormUrlEncoded
        @POST("/api/user/login/onekey")
        fun loginWithOneKey(@FieldMap fields: Map<String, String>): Observable<AccountToken>

        @FormUrlEncoded
        @POST("/api/user/login/wechat")
        fun loginWithWechat(@FieldMap fields: Map<String, String>): Observable<AccountToken>

        @FormUrlEncoded
        @POST("/api/user/login/google")
        fun loginWithGoogle(@FieldMap fields: Map<String, String>): Observable<AccountToken>

        @FormUrlEncoded
        @POST("/api/user/profile")
        fun fetchProfile(@Header("accountId") accountId: String?, @Header("Authorization") auth: String?,
                         @FieldMap fields: Map<String, String>): Observable<AccountProfile>

        @FormUrlEncoded
        @POST("/api/user/nickname")
        fun updateNickname(@Header("accountId") accountId: String?, @Header("Authorization") auth: String?,
                           @FieldMap fields: Map<String, String>): Observable<AccountProfile>

        @Multipart
        @POST("/api/user/avatar")
        fun uploadAvatar(@Header("accountId") accountId: String?, @Header("Authorization") auth: String?,
                         @Part avatar: MultipartBody.Part): Observable<AccountProfile>

        @FormUrlEncoded
        @POST("/api/user/phone/bind")
        fun bindPhone(@Header("accountId") accountId: String?, @Header("Authorization") auth: String?,
                      @FieldMap fields: Map<String, String>): Observable<JBUserCommonResult>

        @FormUrlEncoded
        @POST("/api/user/phone/change")
        fun changePhone(@Header("accountId") accountId: String?, @Header("Authorization") auth: String?,
                        @FieldMap fields: Map<String, String>): Observable<JBUserCommonResult>

        @FormUrlEncoded
        @POST("/api/user/wechat/bind")
        fun bindWechat(@Header("accountId") accountId: String?, @Header("Authorization") auth: String?,
                       @FieldMap fields: Map<String, String>): Observable<JBUserCommonResult>

        @FormUrlEncoded
        @POST("/api/user/wechat/unbind")
        fun unbindWechat(@Header("accountId") accountId: String?, @Header("Authorization") auth: String?,
                         @FieldMap fields: Map<String, String>): Observable<JBUserCommonResult>

        @FormUrlEncoded
        @POST("/api/user/logout")
        fun logout(@Header("accountId") accountId: String?, @Header("Authorization") auth: String?,
                   @FieldMap fields: Map<String, String>): Observable<JBUserCommonResult>

        @FormUrlEncoded
        @POST("/api/user/revoke")
        fun revoke(@Header("accountId") accountId: String?, @Header("Authorization") auth: String?,
                   @FieldMap fields: Map<String, String>): Observable<JBUserCommonResult>
    }

    /**
     * Created on first use by service() and shared afterwards. It is volatile so the unlocked read
     * sees a fully built instance.
     */
    @Volatile
    private var service: Service? = null

    fun service(): Service {
        // Double-checked locking: the unlocked read serves the common case, and the second check
        // inside the lock stops two racing threads from each creating a service.
        return service ?: synchronized(this) {
            service ?: RetrofitManager.createService(Service::class.java).also { service = it }
        }
    }

    // region 登录

    fun requestSmsCode(phone: String, random: String?, ticket: String?, callback: ResultCallback<JBUserSmsCodeResult>?) {
        // Login code requests send scene "login". JBUserApi and UserCenterApi use the other
        // overload with "revoke" and "bind".
        requestSmsCode(phone, random, ticket, "login", callback)
    }

    fun requestSmsCode(phone: String?, random: String?, ticket: String?, scene: String,
                       callback: ResultCallback<JBUserSmsCodeResult>?) {
        // phone, random and ticket are dropped when null or empty, so a call with only phone and
        // scene sends just those two fields.
        val fields = fieldsOf("phone" to phone, "random" to random, "ticket" to ticket, "scene" to scene)
        execute(service().requestSmsCode(fields), callback)
    }

    fun verifySmsCode(smsCodeId: String, code: String, callback: ResultCallback<AccountToken>?) {
        // The returned AccountToken goes straight to the callback; nothing here stores it.
        execute(service().loginWithSms(fieldsOf("sms_code_id" to smsCodeId, "code" to code)), callback)
    }

    fun loginWithPassword(account: String, password: String, callback: ResultCallback<AccountToken>?) {
        execute(service().loginWithPassword(fieldsOf("account" to account, "password" to password)), callback)
    }

    fun exchangeAccessToken(token: String, callback: ResultCallback<AccountToken>?) {
        // Posts the one-key token to the onekey login endpoint and returns the AccountToken it is
        // exchanged for.
        execute(service().loginWithOneKey(fieldsOf("token" to token)), callback)
    }

    fun loginWithWechatCode(wechatCode: String?, callback: ResultCallback<AccountToken>?) {
        // A null WeChat code sends an empty form rather than failing here.
        execute(service().loginWithWechat(fieldsOf("code" to wechatCode)), callback)
    }

    fun loginWithGoogleCode(idToken: String, callback: ResultCallback<AccountToken>?) {
        execute(service().loginWithGoogle(fieldsOf("id_token" to idToken)), callback)
    }

    // endregion

    // region 账户资料

    fun fetchProfile(accountId: String?, callback: ResultCallback<AccountProfile>?) {
        // Both headers come from the token stored for this account. With no stored token, the
        // Authorization header is left out and only accountId is sent.
        execute(service().fetchProfile(accountId, authOf(accountId), emptyMap()), callback)
    }

    /**
     * 登录过程中用刚拿到的 token 取资料（此时 token 还未保存）。
     */
    fun fetchProfile(accessToken: AccountToken, callback: ResultCallback<AccountProfile>?) {
        val value = accessToken.tokenValue
        // No accountId header is sent. The token travels both as the Bearer header and as the
        // access_token field, and an empty token value leaves out both.
        val auth = if (value.isNullOrEmpty()) null else "Bearer $value"
        execute(service().fetchProfile(null, auth, fieldsOf("access_token" to value)), callback)
    }

    fun updateNickname(accountId: String?, nickname: String, callback: ResultCallback<AccountProfile>?) {
        execute(service().updateNickname(accountId, authOf(accountId), fieldsOf("nickname" to nickname)), callback)
    }

    fun uploadAvatar(accountId: String?, file: File, callback: ResultCallback<AccountProfile>?) {
        val part = MultipartBody.Part.createFormData("avatar", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
        execute(service().uploadAvatar(accountId, authOf(accountId), part), callback)
    }

    fun bindPhone(accountId: String?, phone: String?, smsCodeId: String?, code: String,
                  callback: ResultCallback<JBUserCommonResult>?) {
        val fields = fieldsOf("phone" to phone, "sms_code_id" to smsCodeId, "code" to code)
        // Wrapped so that the stored profile is refreshed before the caller is told of success.
        execute(service().bindPhone(accountId, authOf(accountId), fields), refreshingProfile(accountId, callback))
    }

    fun changePhone(accountId: String?, phone: String?, smsCodeId: String?, code: String,
                    callback: ResultCallback<JBUserCommonResult>?) {
        val fields = fieldsOf("phone" to phone, "sms_code_id" to smsCodeId, "code" to code)
        execute(service().changePhone(accountId, authOf(accountId), fields), refreshingProfile(accountId, callback))
    }

    fun bindWechat(accountId: String?, code: String?, callback: ResultCallback<JBUserCommonResult>?) {
        execute(service().bindWechat(accountId, authOf(accountId), fieldsOf("code" to code)), refreshingProfile(accountId, callback))
    }

    fun unbindWechat(accountId: String?, callback: ResultCallback<JBUserCommonResult>?) {
        // Sends no form fields; the account is identified only by the headers.
        execute(service().unbindWechat(accountId, authOf(accountId), emptyMap()), refreshingProfile(accountId, callback))
    }

    /**
     * On success the local session is cleared (UserCenterManager.notifyLogout) before [callback] runs.
     */
    fun logout(accountId: String?, all: Boolean, callback: ResultCallback<JBUserCommonResult>?) {
        // The session is cleared only on success. A failed logout leaves the session in place and
        // just forwards the error.
        val clearing = object : ResultCallback<JBUserCommonResult> {
            override fun onSuccess(result: JBUserCommonResult) {
                UserCenterManager.notifyLogout()
                callback?.onSuccess(result)
            }

            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                callback?.onFailure(e, type)
            }
        }
        // all is always sent, as "1" or "0", because neither string is empty.
        execute(service().logout(accountId, authOf(accountId), fieldsOf("all" to if (all) "1" else "0")), clearing)
    }

    fun revoke(accountId: String?, phone: String?, random: String?, code: String,
               callback: ResultCallback<JBUserCommonResult>?) {
        val fields = fieldsOf("phone" to phone, "random" to random, "code" to code)
        // Not wrapped, so a successful revoke calls back without clearing the session or
        // refreshing the profile here.
        execute(service().revoke(accountId, authOf(accountId), fields), callback)
    }

    // endregion

    /**
     * The phone and WeChat changes: on success the stored profile is fetched again (the pages and MINE read
     * it) before [callback] runs, whether or not that fetch succeeds.
     */
    private fun refreshingProfile(accountId: String?, callback: ResultCallback<JBUserCommonResult>?) =
        object : ResultCallback<JBUserCommonResult> {
            override fun onSuccess(result: JBUserCommonResult) {
                // Chained call: the change's result is held back until this profile fetch
                // finishes.
                fetchProfile(accountId, object : ResultCallback<AccountProfile> {
                    override fun onSuccess(profile: AccountProfile) {
                        UserCenterManager.notifyProfileChanged(profile)
                        callback?.onSuccess(result)
                    }

                    override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                        // A failed refresh still reports the change as successful, and the stored
                        // profile stays as it was.
                        callback?.onSuccess(result)
                    }
                })
            }

            override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
                // A failed change skips the refresh entirely.
                callback?.onFailure(e, type)
            }
        }

    private fun authOf(accountId: String?): String? {
        // A token stored for this account id becomes "Bearer <value>". A null or empty value gives
        // null, which drops the header.
        val value = AccountStore.getToken(accountId)?.tokenValue
        return if (value.isNullOrEmpty()) null else "Bearer $value"
    }

    /** Null or empty values are left out of the form. */
    private fun fieldsOf(vararg pairs: Pair<String, String?>): Map<String, String> {
        // A LinkedHashMap keeps the argument order in the form. For example, fieldsOf("a" to "1",
        // "b" to null, "c" to "") gives {a=1}.
        val fields = LinkedHashMap<String, String>()
        for ((key, value) in pairs) {
            if (!value.isNullOrEmpty()) {
                fields[key] = value
            }
        }
        return fields
    }

    private fun <T : Any> execute(observable: Observable<T>, callback: ResultCallback<T>?) {
        // subscribeOn moves the network call onto the io pool and observeOn moves delivery onto
        // the main thread, so callbacks may touch views.
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackObserver(callback))
    }

    private class CallbackObserver<T : Any>(private val callback: ResultCallback<T>?) : HttpObserver<T>() {
        override fun onNext(t: T) {
            // Each emitted value reaches the callback as a success; completion is not reported
            // separately.
            callback?.onSuccess(t)
        }

        override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
            // A 401 clears the local session first (and 10009 shows the offline dialog).
            UserCenterManager.handleRequestError(e, type)
            // The callback is told last, after the session handling, so it sees the already
            // updated state.
            callback?.onFailure(e, type)
        }
    }
}
