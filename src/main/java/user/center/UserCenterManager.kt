/*
 * Central holder of login state. Session queries go to an optional AccountSession provider, and
 * the notify methods write the profile, token and current account id into AccountCache,
 * AccountStore and AccountManager before calling the registered callbacks. Without a provider,
 * isLoggedIn is false and the getters return null. handleRequestError feeds HTTP failures into
 * this flow: a 401 logs the user out, and one server code also shows an offline dialog over the
 * top activity from ActivityStack.
 */
package user.center

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.account.AccountCache
import app.account3.AccountManager
import app.account3.PhoneNumberUtils
import app.activity.ActivityStack
import com.dordenia.common.app.AppContext
import com.zalnevan.uc.R
import com.zalnevan.uc.widget.JBUserCommonDialog
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import java.util.concurrent.TimeUnit
import login.LoginRouter
import com.dordenia.common.utils.ResourceUtils
import token.AccountStore

object UserCenterManager {

    /**
     * The add methods reject duplicates, and callbacks are notified in registration order.
     */
    private val loginCallbacks = arrayListOf<UserLoginCallback>()
    private val accountCallbacks = arrayListOf<AccountProfileCallback>()
    private var sessionProvider: AccountSession? = null

    fun setSessionProvider(provider: AccountSession?) {
        sessionProvider = provider
    }

    fun isLoggedIn(): Boolean = sessionProvider?.isLoggedIn() ?: false

    fun getAccountId(): String? = sessionProvider?.getAccountId()

    fun getUserName(): String? = sessionProvider?.getUserName()

    fun getUserAgreementUrl(): String? = sessionProvider?.getUserAgreementUrl()

    fun clearSession() {
        sessionProvider?.clear()
    }

    fun refreshSession() {
        sessionProvider?.refresh()
    }

    fun handleRequestError(e: BaseHttpException, type: HttpExceptionType) {
        // Only the standard HTTP type with status 401 is handled; other types and statuses are
        // ignored here.
        if (type == HttpExceptionType.EX_STD_HTTP_TYPE && e.httpCode == 401) {
            notifyLogout()
            // Only for body code 10009 is the offline dialog scheduled, one second later through
            // PhoneNumberUtils.subscribeDelayed, after notifyLogout has already cleared the
            // account.
            if (e.code == 10009) {
                (PhoneNumberUtils.subscribeDelayed(1L, TimeUnit.SECONDS, ::showOfflineDialogIfForeground))
            }
        }
    }

    fun getDefaultAvatarDrawable(): Drawable? {
        val resId = sessionProvider?.getDefaultAvatarRes()
        // A null or zero resource id gives null; for example, a provider returning 0 yields no
        // drawable.
        if (resId != null && resId > 0) {
            return ResourceUtils.getDrawable(resId)
        }
        return null
    }

    fun openLoginPage(view: View?) {
        // The view argument is not used, and the page is opened with the application context.
        LoginRouter.openPhoneLoginPage(AppContext.context)
    }

    fun addLoginCallback(callback: UserLoginCallback?) {
        // The contains check uses equals, so adding the same callback twice keeps a single entry.
        if (callback != null && callback !in loginCallbacks) {
            loginCallbacks.add(callback)
        }
    }

    fun removeLoginCallback(callback: UserLoginCallback?) {
        callback?.let { loginCallbacks.remove(it) }
    }

    fun addAccountCallback(callback: AccountProfileCallback?) {
        if (callback != null && callback !in accountCallbacks) {
            accountCallbacks.add(callback)
        }
    }

    fun removeAccountCallback(callback: AccountProfileCallback?) {
        callback?.let { accountCallbacks.remove(it) }
    }

    fun notifyProfileLoaded(profile: AccountProfile?) {
        // A null profile still reaches AccountCache with a null id and is passed to each callback.
        AccountCache.saveProfile(profile?.userId, profile)
        accountCallbacks.forEach { it.onProfileLoaded(profile) }
    }

    fun notifyProfileSaved(profile: AccountProfile?) {
        AccountCache.saveProfile(profile?.userId, profile)
        accountCallbacks.forEach { it.onProfileSaved(profile) }
    }

    fun notifyProfileRemoved(profile: AccountProfile?) {
        // Removal is by userId, so the cache entry goes even if the passed profile differs in its
        // other fields.
        AccountCache.removeProfile(profile?.userId)
        accountCallbacks.forEach { it.onProfileRemoved(profile) }
    }

    fun notifyProfileChanged(profile: AccountProfile?) {
        AccountCache.saveProfile(profile?.userId, profile)
        accountCallbacks.forEach { it.onProfileChanged(profile) }
    }

    /**
     * Profile, token and current account id are stored before any callback runs, so listeners that
     * read AccountManager already see the new account.
     */
    fun notifyLogin(userProfile: AccountProfile, token: AccountToken, extra: Bundle? = null) {
        AccountCache.saveProfile(userProfile.userId, userProfile)
        AccountStore.saveToken(userProfile.userId, token)
        AccountManager.saveCurrentAccountId(userProfile.userId)
        loginCallbacks.forEach { it.onUserLogin(userProfile, token, extra) }
    }

    fun notifyLoginCleared() {
        // The id is read before it is cleared so that the token and profile of that account can be
        // removed; notifyLogout does the same clearing and differs only in the callback it fires.
        val accountId = AccountManager.getCurrentAccountId()
        AccountStore.removeAccount(accountId)
        AccountCache.removeProfile(accountId)
        AccountManager.clearCurrentAccountId()
        loginCallbacks.forEach { it.onSessionCleared() }
    }

    fun notifyLogout() {
        val accountId = AccountManager.getCurrentAccountId()
        AccountStore.removeAccount(accountId)
        AccountCache.removeProfile(accountId)
        AccountManager.clearCurrentAccountId()
        loginCallbacks.forEach { it.onLogout() }
    }

    private fun showOfflineDialog(activity: FragmentActivity) {
        // An activity that is already finishing gets no dialog.
        if (activity.isFinishing) return
        val dialog = JBUserCommonDialog().apply {
            // The dialog cannot be dismissed by tapping outside, and its confirm button opens the
            // phone login page.
            setCancelOutside(false)
            setTitleString(ResourceUtils.getString(R.string.jbuser_offline_dialog_title_string))
            setContentString(ResourceUtils.getString(R.string.jbuser_offline_dialog_content_string))
            setPositiveString(ResourceUtils.getString(R.string.jbuser_offline_dialog_confirm_string))
            setPositiveClickListener { view: View? -> openLoginPage(view) }
        }
        dialog.show(activity.supportFragmentManager, "offline_dialog")
    }

    private fun showOfflineDialogIfForeground(subscribed: Boolean?) {
        val topActivity = ActivityStack.getTopActivity()
        // The dialog needs supportFragmentManager, so nothing is shown unless the top of the stack
        // is a FragmentActivity.
        if (topActivity != null && topActivity is FragmentActivity) {
            showOfflineDialog(topActivity)
        }
    }
}
