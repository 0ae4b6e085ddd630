package callback

import user.center.LoginCallback

/**
 * 支付页登录回调：onResult(是否已登录, 提示语)。
 */
interface AccountLoginCallback : LoginCallback
