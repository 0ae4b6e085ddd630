/*
 * Routes payment work: stores WeChat and Alipay app IDs, validates a PayRequest and runs the
 * executor it creates, sends Google product queries to a new GoogleHelper, and clears or checks
 * PayOrderCache.
 */
package pay2

import android.content.Context
import app.holder.ValueHolder
import app.pay.weixin.WeChatConfig
import app.pay.weixin.WeipayManager
import pay.cache.PayOrderCache
import pay.google.GoogleHelper
import pay.google.ProductQueryCallback

/**
 * # 支付管理器
 */
object PayManager {

    /**
     * 注册支付APP ID
     * @param context 上下文
     * @param wxPayAppId 微信支付APP ID
     * @param alipayAppId 阿里支付APP ID
     */
    fun registerAppIds(context: Context, wxPayAppId: String?, alipayAppId: String?) {
        // WeChatHelper.createWxApi reads WeChatConfig.appId at call time, so register IDs before
        // creating that API.
        WeChatConfig.appId = wxPayAppId
        ValueHolder.instance.setValue(alipayAppId)
    }


    /**
     * 检查支付方式是否不属于已知的支付方式
     * @param payType 支付方式
     */
    fun isUnknownPayType(payType: Int): Boolean {
        // Anything but 1, 2 or 3 is unknown: 0 gives true, 2 gives false.
        val totalPayType = arrayOf(1, 2, 3)
        // 判断类型
        return !totalPayType.contains(payType)
    }

    fun queryProducts(context: Context, productIds: List<String>?, callback: ProductQueryCallback?) {
        // Null or empty lists report null at once, without building a GoogleHelper.
        if (productIds.isNullOrEmpty()) {
            callback?.onResult(null)
            return
        }
        val helper = GoogleHelper(context)
        helper.requestProducts(productIds, callback)
    }

    /**
     * 发起支付
     * @param request 订单信息
     * @param callback 支付结果回调
     */
    fun startPay(context: Context, request: PayRequest, callback: PayCallback?) {
        // Code 1 means isValid failed (no product ID, or neither partner nor account ID); code 2
        // means no executor, e.g. platform 1 with method 3.
        if (request.isValid()) {
            val executor = request.createPayHandler(context, callback)
            if (executor != null) {
                executor.startPay()
            } else {
                callback?.onError(
                    2,
                    "Not support pay method: ${request.platform}->${request.payMethod}"
                )
            }
        } else {
            callback?.onError(1, "invalid product id: ${request.productId}")
        }
    }

    fun isAppInstalled(payType: String?): Boolean {
        return PayOrderCache.hasValidOrder(payType)
    }

    /**
     * 初始化支付信息：清除支付的缓存订单
     */
    fun initialize() {
        PayOrderCache.clear()
    }

    /**
     * 释放资源
     */
    fun releaseResources() {
        WeipayManager.onResume()
    }


}
