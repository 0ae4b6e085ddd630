/*
 * Events raised by the login dialog configs; onLoginType defaults to doing nothing.
 */
package login.ui

interface OneKeyLoginCallback {

    /**
     * 同意协议回调
     */
    fun onLoginTypeChanged(isAgree: Boolean)

    /**
     * 登录方式改变回调，默认不处理
     */
    fun onLoginType(loginType: String) {
    }

    fun onBack()

}
