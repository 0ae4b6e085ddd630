package user.center

/** AccountFacade 的登录入口回调，即 [LoginCallback]。 */
typealias LoginResultCallback = LoginCallback
