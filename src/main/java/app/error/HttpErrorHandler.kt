/*
 * A static entry point, callable from Java through @JvmStatic, that passes each error and its type
 * unchanged to UserCenterManager.handleRequestError.
 */
package app.error

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import user.center.UserCenterManager

/**
 * App-wide handling of request errors: a 401 logs the account out (and code 10009 also shows the
 * offline dialog), as UserCenterManager decides.
 */
object HttpErrorHandler {

    @JvmStatic
    fun handleError(e: BaseHttpException, type: HttpExceptionType) {
        UserCenterManager.handleRequestError(e, type)
    }
}
