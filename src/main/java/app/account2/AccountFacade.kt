/*
 * Presents one singleton entry point for account state and login screens, forwarding each call to
 * AccountManager, UserCenterManager, LoginLauncher or the login helpers. Login state is never
 * cached here: every check reads AccountManager at call time, so a logout made elsewhere is seen
 * at once. The four login entry points share one guard. With no user logged in, they hand the
 * context, params and callback to LoginLauncher. With a user already logged in, they answer the
 * callback synchronously with success and launch nothing. The profile, revoke and bind-phone pages
 * open only for a logged-in user, and otherwise the call returns without doing anything.
 */
package app.account2

import android.content.Context
import android.os.Bundle
import app.account3.AccountManager
import app.account3.GoogleLoginHelper
import app.account3.OneClickLoginHelper
import app.account3.WeChatLoginHelper
import com.zalnevan.uc.login.LoginLauncher
import com.zalnevan.uc.phone.JBUserCenterBindPhoneActivity
import com.zalnevan.uc.profile.JBUserCenterProfileActivity
import com.zalnevan.uc.revoke.JBUserCenterRevokeActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ApkInstaller
import user.center.AccountProfileCallback
import user.center.AccountSession
import user.center.LoginResultCallback
import user.center.UserCenterManager
import user.center.UserLoginCallback
import user.center.UserStateListener

object AccountFacade {
    /**
     * The three property getters are renamed for the JVM because this object also declares
     * isLoggedIn(), getProfile() and getAccessToken(), whose JVM signatures would otherwise clash
     * with the default getter names.
     */
    val isLoggedIn: Boolean
        @JvmName("isLoggedInValue") get() = AccountManager.isLoggedIn()

    val profile: AccountProfile?
        @JvmName("getProfileValue") get() = AccountManager.getCurrentProfile()

    val accessToken: String?
        @JvmName("getAccessTokenValue") get() = AccountManager.getCurrentAccountId()

    /**
     * These functions return the same live values as the properties above, so each call reads
     * AccountManager again.
     */
    fun isLoggedIn(): Boolean = isLoggedIn

    fun getProfile(): AccountProfile? = profile

    fun getAccessToken(): String? = accessToken

    /**
     * Each login-type check compares the profile's loginType with a fixed lowercase string. With
     * no profile, the safe call yields null and the comparison is false.
     */
    fun isWechatLogin(): Boolean =
        profile?.loginType == "wechat"

    fun isOneKeyLogin(): Boolean =
        profile?.loginType == "onekey"

    fun isSmsLogin(): Boolean =
        profile?.loginType == "sms"

    val isVerified: Boolean
        get() = profile?.userWeChatBound == 1

    /**
     * isNullOrEmpty is true on a null receiver, so a missing profile, a null phone and an empty
     * phone all give false.
     */
    fun hasPhone(): Boolean =
        !profile?.userPhone.isNullOrEmpty()

    val isPasswordLogin: Boolean
        get() = profile?.loginType == "passwd"

    fun setMockMode(disable: Boolean = true) {
        AccountManager.logout(disable)
    }

    fun setAutoLogin(mode: Boolean = true) {
        AccountManager.checkWechatBind(mode)
    }

    fun setRememberAccount(enable: Boolean = true) {
        AccountManager.unbindWechat(enable)
    }

    fun unbindWechat(showToast: Boolean = true) {
        AccountManager.unbindWechat(showToast)
    }

    /**
     * login and openLogin are plain aliases for openLoginPage, with no params and no callback.
     */
    fun login(context: Context?) {
        openLoginPage(context)
    }

    fun openLogin(context: Context?) {
        openLoginPage(context)
    }

    fun startLogin(context: Context?, loginParams: Bundle? = null, callback: LoginResultCallback? = null) {
        openLoginPage(context, loginParams, callback)
    }

    fun setCallbackListener(listener: UserStateListener?) {
        AccountManager.requestCurrentProfile(listener)
    }

    /**
     * Each add call has a matching remove call below, which passes the same reference to
     * UserCenterManager.
     */
    fun addProfileListener(profileCallback: AccountProfileCallback?) {
        UserCenterManager.addAccountCallback(profileCallback)
    }

    fun addLogoutListener(listener: UserLoginCallback?) {
        UserCenterManager.addLoginCallback(listener)
    }

    fun setSessionProvider(sessionProvider: AccountSession?) {
        UserCenterManager.setSessionProvider(sessionProvider)
    }

    fun removeProfileListener(listener: AccountProfileCallback?) {
        UserCenterManager.removeAccountCallback(listener)
    }

    fun removeLogoutListener(listener: UserLoginCallback?) {
        UserCenterManager.removeLoginCallback(listener)
    }

    /**
     * For example, with a user logged in, openLoginPage(ctx, null, cb) calls
     * cb.onLoginResult(true, "当前已登录") at once and never uses ctx. Callers therefore cannot assume
     * a login screen appeared. With a null callback, nothing observable happens.
     */
    fun openLoginPage(context: Context?, loginParams: Bundle? = null, callback: LoginResultCallback? = null) {
        if (!isLoggedIn) {
            LoginLauncher.startLogin(context, loginParams, callback)
            return
        }
        callback?.onLoginResult(true, "当前已登录")
    }

    fun openWechatLogin(context: Context?, loginParams: Bundle? = null, callback: LoginResultCallback? = null) {
        if (!isLoggedIn) {
            LoginLauncher.startWechatLogin(context, loginParams, callback)
            return
        }
        callback?.onLoginResult(true, "当前已登录")
    }

    fun openPhoneLoginPage(context: Context?, loginParams: Bundle? = null, callback: LoginResultCallback? = null) {
        if (!isLoggedIn) {
            // The phone entry point goes through LoginLauncher.startOutSeaLogin, not startLogin.
            LoginLauncher.startOutSeaLogin(context, loginParams, callback)
            return
        }
        callback?.onLoginResult(true, "当前已登录")
    }

    fun loginWithAccount(
        account: String?,
        password: String?,
        loginParams: Bundle? = null,
        callback: LoginResultCallback? = null
    ) {
        if (!isLoggedIn) {
            // No context is taken: the account, password, params and callback are passed unchanged
            // to LoginLauncher.
            LoginLauncher.startPasswordLogin(account, password, loginParams, callback)
            return
        }
        callback?.onLoginResult(true, "当前已登录")
    }

    /**
     * Both flags default to false and are passed unchanged to JBUserCenterProfileActivity.start.
     */
    fun openProfilePage(context: Context?, editable: Boolean = false, logoutEnabled: Boolean = false) {
        if (!isLoggedIn) {
            return
        }
        JBUserCenterProfileActivity.start(context, editable, logoutEnabled)
    }

    fun openRevokePage(context: Context?) {
        if (!isLoggedIn) {
            return
        }
        ApkInstaller.startActivity(context, JBUserCenterRevokeActivity::class.java)
    }

    fun openBindPhone(context: Context?) {
        if (!isLoggedIn) {
            return
        }
        ApkInstaller.startActivity(context, JBUserCenterBindPhoneActivity::class.java)
    }

    /**
     * The return value is whatever WeChatLoginHelper.handleAuthResponse reports, and a null resp
     * is passed through as is.
     */
    fun handleWechatResponse(resp: BaseResp?): Boolean = WeChatLoginHelper.handleAuthResponse(resp)

    fun cacheUserId(userId: String?) {
        GoogleLoginHelper.setServerClientId(userId)
    }

    fun handleError(e: BaseHttpException, type: HttpExceptionType) {
        UserCenterManager.handleRequestError(e, type)
    }

    /**
     * The two helpers are set in order. sdkInfo defaults to null, and that null is still forwarded
     * to OneClickLoginHelper rather than skipped.
     */
    fun saveCredentials(appId: String?, sdkInfo: String? = null) {
        WeChatLoginHelper.setAppId(appId)
        OneClickLoginHelper.setSdkInfo(sdkInfo)
    }
}
