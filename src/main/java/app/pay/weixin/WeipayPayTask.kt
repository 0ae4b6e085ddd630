/*
 * Runs one WeChat Pay payment. When the server's prepay info arrives, the task registers with
 * WeipayManager, builds a PayReq from that info and sends it through the WeChat SDK. The SDK's
 * reply comes back through WeipayManager.onResp into handleResult, and onFinish unregisters the
 * task.
 */
package app.pay.weixin

import android.content.Context
import com.zalnevan.pay.objects.JBPrepayInfo
import com.zalnevan.pay.objects.JBPrepayWeipay
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import pay.executor.PayExecutor
import pay2.PayCallback
import pay2.PayRequest

class WeipayPayTask(context: Context, request: PayRequest, callback: PayCallback?) :
    PayExecutor(context, request, callback) {

    private val wxApi: IWXAPI
    private var prepayInfo: JBPrepayWeipay? = null

    init {
        // The API is created without an app id and registered with the configured one straight
        // after, before any request can be sent.
        wxApi = WXAPIFactory.createWXAPI(context, null)
        wxApi.registerApp(WeChatConfig.getAppId())
    }

    fun finishPayment() {
        queryPayResult()
    }

    fun matchesPrepayId(prepayId: String?): Boolean {
        // Null or empty ids never match, so a task whose prepay info is still null cannot claim a
        // response that carries no id.
        return prepayId.isNullOrEmpty().not() && this.prepayInfo?.prepayid == prepayId
    }

    fun handleResult(payresp: PayResp) {
        when (payresp.errCode) {
            BaseResp.ErrCode.ERR_OK -> {
                // A success code from the client is not reported directly; it goes through
                // queryPayResult.
                queryPayResult()
            }

            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                cancelPay()
            }

            BaseResp.ErrCode.ERR_COMM -> {
                failPay(0, payresp.errStr)
            }

            else -> {
                failPay(0, payresp.errStr)
            }
        }
    }

    override fun onPrepayInfo(prepayInfo: JBPrepayInfo) {
        this.prepayInfo = prepayInfo.weipay
        if (this.prepayInfo != null) {
            if (wxApi != null) {
                // Registering before sendReq ensures the task is already in the list when the SDK
                // reply is routed back by prepay id.
                WeipayManager.add(this)
                val req = PayReq()
                req.appId = WeChatConfig.getAppId()
                // Missing fields become empty strings rather than null.
                req.partnerId = this.prepayInfo?.partnerid ?: ""
                req.prepayId = this.prepayInfo?.prepayid ?: ""
                req.packageValue = this.prepayInfo?.packagestr ?: ""
                req.nonceStr = this.prepayInfo?.noncestr ?: ""
                req.timeStamp = this.prepayInfo?.timestamp ?: ""
                req.sign = this.prepayInfo?.sign ?: ""
                wxApi.sendReq(req)
            } else {
                failPay(0, "WXAPI is null")
            }
        } else {
            failPay(4, "prepay info is invalid")
        }
    }

    override fun onFinish() {
        WeipayManager.remove(this)
    }

    override fun checkPayAction(): Pair<Boolean, Int> {
        return Pair(wxApi.isWXAppInstalled, 6)
    }
}
