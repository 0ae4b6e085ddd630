/*
 * Drives one payment for a PayRequest: it obtains an order, requests prepay information, hands
 * that information to the subclass, and then polls the order status until the payment succeeds,
 * fails, gets no response or is cancelled. startPay asks the subclass through checkPayAction
 * whether to proceed. createProductOrder then reuses an unexpired cached order or creates a new
 * one through PayManager. getPrepayInformation either queries the result at once for coin payment
 * or calls onPrepayInfo. Polling is guarded by the querying flag, and the delayed recheck runs on
 * a main-thread handler. Each end path resets querying, clears pending handler messages and
 * reports to the callback.
 */
package pay.executor

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.analytics.StatisticTracker
import app.log.Logger
import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.pay.objects.JBPrepayInfo
import pay.PayManager
import pay.cache.PayOrderCache
import pay2.PayCallback
import pay2.PayRequest

abstract class PayExecutor(
    val context: Context,
    val request: PayRequest,
    val callback: PayCallback?
) {

    /**
     * Bound to the main looper, so the delayed recheck runs on the main thread; the end paths call
     * removeCallbacksAndMessages(null) to drop a pending recheck.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    var order: JBPayOrder? = null
        private set

    /**
     * Set when a query starts and cleared only by the end paths, so queryPayResult calls made
     * while a recheck is pending return at once.
     */
    private var querying: Boolean = false

    /**
     * Counts only the queries that get past the querying guard. Because only an end path lifts
     * that guard, the count passes 1 only when queryPayResult runs again after one, such as after
     * onNoResponse.
     */
    private var queryCount = 0

    fun getCurrentOrder(): JBPayOrder? {
        return order
    }

    /**
     * 查询次数是否已达到2次
     */
    fun isQueryLimitReached(): Boolean {
        return queryCount >= 2
    }

    /**
     * 执行支付
     */
    fun startPay() {
        val action = checkPayAction()
        // The Int in the pair is passed on as the failure code when the subclass refuses.
        if (action.first) {
            createProductOrder()
        } else {
            failPay(action.second, "can not do pay action")
        }
    }

    /**
     * 主动取消支付
     */
    fun cancelPay() {
        Logger.e("JBPayExecutor", "pay cancel: ${order?.orderNumber}")
        querying = false
        onFinish()
        handler.removeCallbacksAndMessages(null)
        callback?.onCancel()
    }

    /**
     * 查询结果超时未支付
     */
    fun onNoResponse() {
        // Unlike cancel, failure and success, this path does not call onFinish.
        Logger.e("JBPayExecutor", "pay no response: ${order?.orderNumber}")
        querying = false
        handler.removeCallbacksAndMessages(null)
        callback?.onTimeout()
    }

    /**
     * 查询订单状态
     */
    protected fun queryPayResult() {
        Logger.e("JBPayExecutor", "query pay result ing=$querying")
        if (querying) {
            return
        }
        querying = true
        queryCount++
        PayManager.queryOrder(
            request.partnerId,
            request.accountId,
            order?.orderNumber,
            order?.token,
            object : PayManager.OrderInfoListener {
                override fun onSuccess(order: JBPayOrder) {
                    // Status 2 ends in success and status 3 in failure code 5. Any other status,
                    // or an error, gets exactly one more check after 2.5 seconds in
                    // recheckPayResult.
                    when (order.payStatus) {
                        2 -> {
                            // 支付成功
                            onPaySuccess(order)
                        }
                        3 -> {
                            // 支付失败
                            failPay(5, "not success")
                        }
                        else -> {
                            scheduleQuery()
                        }
                    }
                }

                override fun onError(desc: String?) {
                    scheduleQuery()
                }
            })
    }

    protected fun setCurrentOrder(order: JBPayOrder?) {
        this.order = order
    }

    /**
     * 创建订单
     * @param fromPrepayFailed 是否是预下单失败之后的处理
     */
    private fun createProductOrder(fromPrepayFailed: Boolean = false) {
        // A retry after a failed prepay skips the cache, because getPrepayInformation's error
        // handler has just taken that cached order out.
        if (!fromPrepayFailed) {
            val cachedOrder = PayOrderCache.getOrder(request)
            if (cachedOrder != null && !cachedOrder.isOrderExpired) {
                Logger.e("JBPayExecutor", "cache order is valid: ${cachedOrder.orderNumber}")
                order = cachedOrder
                // canRetry is true only for a cached order, so a prepay failure on that order can
                // fall back to creating a fresh one.
                getPrepayInformation(cachedOrder, true)
                return
            }
        }

        Logger.e("JBPayExecutor", "start create order: fromPrepayFailed: $fromPrepayFailed")
        PayManager.createOrder(
            request.partnerId,
            request.accountId,
            request.productId,
            request.timeoutSeconds,
            request.extras,
            object : PayManager.CreateOrderListener {
                override fun onSuccess(order: JBPayOrder) {
                    Logger.e("JBPayExecutor", "create order success: ${order.orderNumber}")
                    // Channel and method are taken from the request, not from the server response.
                    // They are set before the order is cached, so the stored copy carries them.
                    order.payChannel = request.platform
                    order.payMethod = request.payMethod
                    setCurrentOrder(order)

                    PayOrderCache.putOrder(request, this@PayExecutor.order)

                    StatisticTracker.trackUserEvent(order.orderNumber, request.extras)
                    order.payAgreement?.let {
                        StatisticTracker.trackEventSimple(it.agreementNo, request.extras)
                    }

                    getPrepayInformation(order, false)
                }

                override fun onError(desc: String?) {
                    Logger.e("JBPayExecutor", "create order failure: $desc")
                    failPay(3, "create order failed: $desc")
                }
            }
        )
    }

    /**
     * 支付失败
     */
    protected fun failPay(code: Int, desc: String?) {
        Logger.e("JBPayExecutor", "pay failure: ${order?.orderNumber}")
        querying = false
        onFinish()
        handler.removeCallbacksAndMessages(null)
        callback?.onFailure(code, desc)
    }

    /**
     * 该订单是否是同一个订单
     */
    fun isSameOrder(order: JBPayOrder?): Boolean {
        // Two null order numbers compare equal, so a null argument matches while no order has been
        // set.
        return order?.orderNumber == this.order?.orderNumber
    }

    /**
     * 支付成功
     */
    fun onPaySuccess(order: JBPayOrder) {
        Logger.e("JBPayExecutor", "pay success: ${order.orderNumber}")

        // The used order leaves the cache, so a later identical request creates a new order.
        PayOrderCache.takeOrder(request)

        request.putPaidFee(order.payFee)

        StatisticTracker.trackAccountEvent(order.orderNumber, request.extras)
        order.payAgreement?.let {
            // The agreement event is tracked only when its status is 2.
            if (it.status == 2) {
                StatisticTracker.trackPlainEvent(it.agreementNo, request.extras)
            }
        }

        querying = false
        onFinish()
        handler.removeCallbacksAndMessages(null)
        callback?.onSuccess()
    }

    private fun scheduleQuery() {
        // Queues a single recheck; querying stays true until that recheck reaches an end path.
        handler.postDelayed({ recheckPayResult() }, 2500)
    }

    /**
     * 延迟后再次查询订单状态，仍未支付则按无响应处理
     */
    private fun recheckPayResult() {
        PayManager.queryOrder(
            request.partnerId,
            request.accountId,
            order?.orderNumber,
            order?.token,
            object : PayManager.OrderInfoListener {
                override fun onSuccess(order: JBPayOrder) {
                    when (order.payStatus) {
                        2 -> {
                            // 支付成功
                            onPaySuccess(order)
                        }
                        3 -> {
                            // 支付失败
                            failPay(5, "not success")
                        }
                        else -> {
                            // A second pending status, or an error, is reported as no response
                            // instead of being polled again.
                            onNoResponse()
                        }
                    }
                }

                override fun onError(desc: String?) {
                    onNoResponse()
                }
            })
    }

    /**
     * 请求预下单
     */
    private fun getPrepayInformation(order: JBPayOrder, canRetry: Boolean = false) {
        PayManager.prepay(
            request.partnerId,
            request.accountId,
            order.orderNumber,
            request.getChannelType(),
            request.extras,
            object : PayManager.PrepayListener {
                override fun onSuccess(prepay: JBPrepayInfo) {
                    Logger.e("JBPayExecutor", "get prepayinfo success")
                    if (prepay.hasCoinPay()) {
                        queryPayResult()
                    } else {
                        onPrepayInfo(prepay)
                    }
                }

                override fun onError(code: Int, desc: String?) {
                    Logger.e("JBPayExecutor", "get prepayinfo failure（$code, $desc）: canRetry:$canRetry")
                    // The order leaves the cache on any prepay error, so it is not offered again.
                    PayOrderCache.takeOrder(request)
                    // Code 1 on a cached order is the only case that retries, and only once,
                    // because the fresh order's prepay runs with canRetry false.
                    if (canRetry && code == 1) {
                        createProductOrder(true)
                    } else {
                        failPay(4, "get prepay info failed: $desc")
                    }
                }
            }
        )
    }

    protected abstract fun checkPayAction(): Pair<Boolean, Int>

    /**
     * Called on cancel, failure and success before the callback is notified; the default does
     * nothing.
     */
    protected open fun onFinish() {}

    protected abstract fun onPrepayInfo(prepay: JBPrepayInfo)
}
