package com.zalnevan.uc.login

/** 登录页的结果回调，与 [WechatLoginCallback] 相同。 */
typealias LoginCallback = WechatLoginCallback
