/*
 * Tracks which account is current and runs account actions for it. The current id is kept in
 * SPManager under KEY_CURRENT_ACCOUNT_ID, and login state, the cached profile and each server call
 * are all derived from that id. isLoggedIn guards checkWechatBind, logout and unbindWechat. These
 * show toasts and return early when there is no stored id, or when its token from AccountStore is
 * missing or invalid. Server results come back through private ResultCallback classes, which
 * either forward to a UserStateListener or show toasts; the WeChat ones use getErrorMessage for
 * known error codes and fall back to a generic failure text.
 */
package app.account3

import api.AccountApi
import app.account.AccountCache
import com.zalnevan.uc.http.ResultCallback
import com.zalnevan.uc.objects.JBUserCommonResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.app.AppContext
import user.center.UserStateListener
import storage.SPManager
import token.AccountStore

object AccountManager {
    /**
     * Every read and write of the current id in this object uses this key, so renaming it means an
     * id stored under the old key is no longer read.
     */
    const val KEY_CURRENT_ACCOUNT_ID = "jb_user_center_current_account_id"

    /**
     * A null or empty id removes the entry instead of storing an empty string;
     * clearCurrentAccountId relies on this.
     */
    fun saveCurrentAccountId(accountId: String?) {
        if (accountId.isNullOrEmpty()) {
            SPManager.remove(KEY_CURRENT_ACCOUNT_ID)
        } else {
            SPManager.putString(KEY_CURRENT_ACCOUNT_ID, accountId)
        }
    }

    fun getCurrentAccountId(): String? {
        return SPManager.getString(KEY_CURRENT_ACCOUNT_ID)
    }

    /**
     * A stored id whose token is expired or invalid gives null here, even if AccountCache still
     * holds a profile for that id.
     */
    fun getCurrentProfile(): AccountProfile? {
        if (isLoggedIn()) {
            return AccountCache.getProfile(getCurrentAccountId())
        }
        return null
    }

    /**
     * No network call is made: logged in means a non-empty stored id plus an AccountStore token
     * for that id whose isValid returns true.
     */
    fun isLoggedIn(): Boolean {
        val accountId = getCurrentAccountId()
        if (accountId.isNullOrEmpty()) {
            return false
        }
        val accountToken = AccountStore.getToken(accountId)
        if (accountToken == null || !accountToken.isValid()) {
            return false
        }
        return true
    }

    /**
     * Turns a failure into user-facing text, or null when the failure is unknown. A standard HTTP
     * failure maps only status 429, and internal failures map a fixed set of service codes such as
     * 10002 or 10011. Any other type or code gives null, and the WeChat callbacks then show their
     * generic failure toast instead.
     */
    fun getErrorMessage(e: BaseHttpException, type: HttpExceptionType): String? {
        if (type == HttpExceptionType.EX_STD_HTTP_TYPE) {
            if (e.errorCode == 429) {
                return "操作过于频繁，请稍后再试"
            }
        }
        if (type == HttpExceptionType.EX_INTERNAL_TYPE) {
            return when (e.errorCode) {
                10001 -> "验证失败，请重新验证"
                10002 -> "短信验证码错误"
                10003 -> "手机号已被注册"
                10005 -> "账号或密码错误"
                10006 -> "微信登录已过期，请重新登录"
                10007 -> "该微信账号已被绑定"
                10010 -> "该昵称存在敏感词，请重新设置"
                10011 -> "该帐号登录设备数量达到上限"
                else -> null
            }
        }
        return null
    }

    /**
     * There is no login check, and the id may be null. The result goes only to the listener, so
     * with a null listener the request still runs but its outcome is dropped.
     */
    fun requestCurrentProfile(listener: UserStateListener?) {
        AccountApi.fetchProfile(getCurrentAccountId(), ProfileCallback(listener))
    }

    /**
     * A missing profile, or a userWeChatBound value other than 1, starts a WeChat auth request
     * with a fixed state string. A value of 1 only shows a toast. showToast silences the toasts
     * but never the auth request.
     */
    fun checkWechatBind(showToast: Boolean = true) {
        if (!isLoggedIn()) {
            if (showToast) {
                ToastUtils.showToast("当前未登录")
            }
            return
        }

        val profile = getCurrentProfile()
        if (profile == null || profile.userWeChatBound != 1) {
            WeChatLoginHelper.sendAuthRequest("jb_state_wechat_bind")
        } else {
            if (showToast) {
                ToastUtils.showToast("当前已绑定微信")
            }
        }
    }

    fun clearCurrentAccountId() {
        saveCurrentAccountId(null)
    }

    /**
     * The checks run in order: login state, then connectivity, then the request. A failed check
     * returns without contacting the server.
     */
    fun logout(showToast: Boolean = true) {
        if (!isLoggedIn()) {
            if (showToast) {
                ToastUtils.showToast("当前未登录")
            }
            return
        }

        if (!NetworkUtils.isConnected(AppContext.getContext())) {
            if (showToast) {
                ToastUtils.showToast("网络未连接，请稍后再试")
            }
            return
        }

        AccountApi.logout(getCurrentAccountId(), true, LogoutCallback(showToast = showToast))
    }

    /**
     * The server call happens only when the cached profile has userWeChatBound equal to 1;
     * otherwise at most a toast is shown.
     */
    fun unbindWechat(showToast: Boolean = true) {
        if (!isLoggedIn()) {
            if (showToast) {
                ToastUtils.showToast("当前未登录")
            }
            return
        }

        val profile = getCurrentProfile()
        if (profile == null || profile.userWeChatBound != 1) {
            if (showToast) {
                ToastUtils.showToast("当前未绑定微信")
            }
        } else {
            AccountApi.unbindWechat(getCurrentAccountId(), WechatUnbindCallback(showToast = showToast))
        }
    }

    /**
     * Unlike the other actions, there is no login or profile check here. The current id (possibly
     * null) and the code go straight to the API, and the outcome is always toasted.
     */
    fun bindWechat(code: String?) {
        AccountApi.bindWechat(getCurrentAccountId(), code, WechatBindCallback())
    }

    /**
     * Only forwards the result or error to the listener; a null listener drops both.
     */
    private class ProfileCallback(private val listener: UserStateListener?) : ResultCallback<AccountProfile> {
        override fun onSuccess(result: AccountProfile) {
            listener?.onProfileChanged(result)
        }

        override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
            listener?.onRequestError(e, type)
        }
    }

    /**
     * Success and failure each show one fixed text, and the error details are not passed through
     * getErrorMessage.
     */
    private class LogoutCallback(private val showToast: Boolean) : ResultCallback<JBUserCommonResult> {
        override fun onSuccess(result: JBUserCommonResult) {
            if (showToast) {
                ToastUtils.showToast("退出登录成功")
            }
        }

        override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
            if (showToast) {
                ToastUtils.showErrorToast("退出登录失败")
            }
        }
    }

    private class WechatUnbindCallback(private val showToast: Boolean) : ResultCallback<JBUserCommonResult> {
        override fun onSuccess(result: JBUserCommonResult) {
            if (showToast) {
                ToastUtils.showToast("微信解绑成功")
            }
        }

        /**
         * When showToast is false, the failure is dropped with no feedback at all.
         */
        override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
            if (showToast) {
                val message = getErrorMessage(e, type)
                if (message != null) {
                    ToastUtils.showToast(message)
                } else {
                    ToastUtils.showErrorToast("微信解绑失败")
                }
            }
        }
    }

    private class WechatBindCallback : ResultCallback<JBUserCommonResult> {
        override fun onSuccess(result: JBUserCommonResult) {
            ToastUtils.showToast("微信绑定成功")
        }

        /**
         * Always toasts, since binding has no showToast switch.
         */
        override fun onFailure(e: BaseHttpException, type: HttpExceptionType) {
            val message = getErrorMessage(e, type)
            if (message != null) {
                ToastUtils.showToast(message)
            } else {
                ToastUtils.showErrorToast("微信绑定失败")
            }
        }

    }
}
