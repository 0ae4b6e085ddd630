/*
 * Listener for login, logout and session-clear events fired by UserCenterManager; every method has
 * an empty default body, so implementers override only the events they need.
 */
package user.center

import android.os.Bundle
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile

interface UserLoginCallback {
    /**
     * 登录成功
     *
     * @param userProfile 登录账户资料
     */
    fun onUserLogin(userProfile: AccountProfile, accountToken: AccountToken, extra: Bundle? = null) {}

    /**
     * 退出登录
     */
    fun onLogout() {}

    /**
     * 清除本地登录信息
     */
    fun onSessionCleared() {}
}
