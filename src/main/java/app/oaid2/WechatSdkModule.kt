/*
 * Registers the app id with WeChat at start-up by creating a WeChat API object for the application
 * and calling registerApp with the same constant.
 */
package app.oaid2

import app.module.SdkModule
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * Start-up task of the WeChat SDK: registers the app's WeChat app id (the one the login layer
 * uses) with WeChat. The pay layer gets its ids from PayManager.registerAppIds.
 */
class WechatSdkModule : SdkModule {

    override fun init() {
        // Any failure is swallowed, so start-up goes on without WeChat registered.
        runCatching {
            WXAPIFactory.createWXAPI(application, WECHAT_APP_ID, true).registerApp(WECHAT_APP_ID)
        }
    }

    private companion object {
        const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
    }
}
