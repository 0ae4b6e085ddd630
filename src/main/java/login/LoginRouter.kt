/*
 * Forwards the phone-login request and its possibly null context to AccountFacade unchanged.
 */
package login

import android.content.Context
import app.account2.AccountFacade

/**
 * 登录页路由：掉线提示确认后打开手机号登录页。
 */
object LoginRouter {
    fun openPhoneLoginPage(context: Context?) {
        AccountFacade.openPhoneLoginPage(context)
    }
}
