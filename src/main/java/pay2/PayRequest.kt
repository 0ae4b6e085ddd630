package pay2

import android.content.Context
import app.holder.AlipayPayment
import app.pay.weixin.WeipayPayTask
import pay.executor.PayExecutor
import pay.google.GooglePayExecutor

/**
 * # 支付请求
 * @param partnerId 商家ID
 * @param accountId 玩家ID
 * @param productId 产品ID
 * @param orderNo 下单产生的订单编号
 * @param platform 支付平台
 * @param payMethod 支付方式
 * @param timeoutSeconds 超时时间
 * @param extras 支付时携带的其他参数
 */
class PayRequest(
    val partnerId: String? = null,
    val accountId: String? = null,
    val productId: String? = null,
    val orderNo: String? = null,
    val platform: Int = 0,
    val payMethod: Int = 0,
    val timeoutSeconds: Int = 0,
    var extras: MutableMap<String, String>? = null
) {
    /**
     * 通过[PayRequest] 参数封装请求，创建支付执行器
     * @param context the context
     * @param callback 支付结果回调
     */
    fun createPayHandler(context: Context, callback: PayCallback?): PayExecutor? {
        // Only platform 1 has executors, for methods 1, 2 and 5; any other pair returns null.
        when (platform) {
            1 -> return when (payMethod) {
                1 -> AlipayPayment(context, this, callback)
                2 -> WeipayPayTask(context, this, callback)
                5 -> GooglePayExecutor(context, this, callback)
                else -> null
            }

            else -> {}
        }
        return null
    }

    /**
     * 检查支付请求参数是否有效
     */
    fun isValid(): Boolean {
        // Needs partnerId or accountId, plus a non-empty productId.
        if (partnerId.isNullOrEmpty() && accountId.isNullOrEmpty()) {
            return false
        }
        return !productId.isNullOrEmpty()
    }

    fun getChannelType(): Int {
        // Uses the same supported pairs as createPayHandler; anything else maps to 0.
        if (platform == 1) {
            return when (payMethod) {
                1 -> 1
                2 -> 2
                5 -> 5
                else -> 0
            }
        } else
            return 0

    }

    /**
     * 设置额外参数：实际支付时候的价格
     */
    fun putPaidFee(fee: Float) {
        // The map is created on first use; a later call overwrites "paid_fee", stored as
        // Float.toString, for example "6.0".
        if (extras == null) {
            extras = mutableMapOf()
        }
        extras?.set("paid_fee", fee.toString())
    }

}
