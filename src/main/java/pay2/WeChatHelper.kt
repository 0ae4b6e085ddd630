/*
 * Thin bridge to the WeChat Open SDK: builds an IWXAPI bound to the app ID that
 * PayManager.registerAppIds stored in WeChatConfig, and passes incoming requests and responses,
 * null included, straight to WeipayManager.
 */
package pay2

import android.content.Context
import app.pay.weixin.WeChatConfig
import app.pay.weixin.WeipayManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

/**
 * # 微信支付
 *      1. 收到微信的响应后，转发响应到微信模块
 *      2. 收到微信的请求后，转发请求到微信模块
 */
class WeChatHelper {

    /**
     * 创建微信API
     */
    fun createWxApi(context: Context): IWXAPI {
        return WXAPIFactory.createWXAPI(context, WeChatConfig.appId)
    }

    /**
     * 转发微信的请求到微信模块
     */
    fun handleRequest(req: BaseReq?) {
        WeipayManager.onReq(req)

    }

    fun handleResponse(resp: BaseResp?) {
        WeipayManager.onResp(resp)
    }
}
