package login

/**
 * 登录结果回调（Java 调用方使用），与 user.center.LoginCallback 相同。
 */
interface LoginCallback : user.center.LoginCallback
