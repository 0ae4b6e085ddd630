/*
 * The session defaults ask AccountManager on every call. getUserName is null when there is no
 * current profile, clear drops only the current account id, and refresh requests the profile with
 * a null callback. The UI hooks default to null, false, 0 or doing nothing.
 */
package user.center

import app.account3.AccountManager

/**
 * 宿主应用提供给用户中心的会话与界面配置。每个方法都有默认实现：会话部分读 AccountManager，
 * 配置部分为空。
 */
interface AccountSession {
    fun isLoggedIn(): Boolean = AccountManager.isLoggedIn()

    fun getAccountId(): String? = AccountManager.getCurrentAccountId()

    fun getUserName(): String? = AccountManager.getCurrentProfile()?.userNick

    fun clear() {
        AccountManager.clearCurrentAccountId()
    }

    fun refresh() {
        AccountManager.requestCurrentProfile(null)
    }

    fun getDefaultAvatarRes(): Int? = null

    fun getUserAgreementUrl(): String? = null

    fun getPrivacyPolicyUrl(): String? = null

    fun isOptionEnabled(): Boolean = false

    fun getAppIconRes(): Int = 0

    fun openUserAgreement() {}

    fun openPrivacyPolicy() {}
}
