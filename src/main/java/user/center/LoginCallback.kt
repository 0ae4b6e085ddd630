/*
 * Implementers override either method; overriding onLoginResult replaces the forward, so onResult
 * is then not called.
 */
package user.center

/**
 * 登录流程结果（成功与否 + 提示语）。LoginLauncher 调用 onLoginResult，默认转给 onResult，
 * 实现方覆写其中一个。
 */
interface LoginCallback {
    fun onLoginResult(success: Boolean, message: String?) {
        onResult(success, message)
    }

    fun onResult(success: Boolean, message: String?) {}
}
