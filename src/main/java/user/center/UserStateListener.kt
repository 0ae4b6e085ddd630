/*
 * Listener for profile changes and request errors; both methods default to empty bodies, so
 * implementers override only what they need.
 */
package user.center

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.profile.objects.AccountProfile

interface UserStateListener {
    /**
     * 用户资料发生变更
     */
    fun onProfileChanged(accountProfile: AccountProfile) {}

    /**
     * 请求错误
     */
    fun onRequestError(ex: BaseHttpException, exType: HttpExceptionType) {}
}
