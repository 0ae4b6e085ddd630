/*
 * Sends pay-order requests for prepay, order creation and order lookup, and reports the outcome to
 * a listener. Each public call first checks that a user id or device id is present along with the
 * order or product id. If the check fails, it reports the failure at once and makes no request.
 * Otherwise it builds a form map, calls PayService on the io scheduler and delivers results on the
 * main thread through a private HttpObserver that forwards to the listener. Only prepay errors
 * carry a numeric code.
 */
package pay

import app.http.HttpObserver
import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.pay.objects.JBPrepayInfo
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 支付管理器，用于订单和预支付相关调用
 */
object PayManager {

    interface CreateOrderListener {
        fun onSuccess(order: JBPayOrder)
        fun onError(error: String?)
    }

    interface PrepayListener {
        fun onSuccess(prepay: JBPrepayInfo)
        fun onError(code: Int, message: String?)
    }

    interface OrderInfoListener {
        fun onSuccess(order: JBPayOrder)
        fun onError(error: String?)
    }

    /**
     * 获取预支付信息
     */
    fun prepay(userId: String?, deviceId: String?, orderId: String?, paymentMethod: Int, params: Map<String, String>?, listener: PrepayListener?) {
        // -1 marks this local check and no request is made; a null listener still lets valid
        // requests run, with results dropped.
        if ((userId.isNullOrEmpty() && deviceId.isNullOrEmpty()) || orderId.isNullOrEmpty()) {
            listener?.onError(-1, "user id or order Id is null or empty")
            return
        }

        val prepayCallback = PrepayCallback(listener)
        val requestParams = buildPrepayParams(userId, deviceId, orderId, paymentMethod, params)
        // Network work runs on io and the listener is called on the main thread, so listeners can
        // touch views.
        PayService.getService().prepay(requestParams)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(prepayCallback)
    }

    /**
     * 下单接口
     *
     * [productId] 支付产品Id
     * [coinNum] 金币数量，大于 0 时才传递
     */
    fun createOrder(userId: String?, deviceId: String?, productId: String?, coinNum: Int, params: Map<String, String>?, listener: CreateOrderListener?) {
        // Same guard as prepay, but the error carries only a message.
        if ((userId.isNullOrEmpty() && deviceId.isNullOrEmpty()) || productId.isNullOrEmpty()) {
            listener?.onError("user id or product id is null or empty")
            return
        }

        val createOrderCallback = CreateOrderCallback(listener)
        val requestParams = buildCreateParams(userId, deviceId, productId, coinNum, params)
        PayService.getService().createOrder(requestParams).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(createOrderCallback)
    }

    /**
     * 查询订单信息
     */
    fun queryOrder(userId: String?, deviceId: String?, orderId: String?, purchaseToken: String?, listener: OrderInfoListener?) {
        // purchaseToken is optional and not checked here.
        if ((userId.isNullOrEmpty() && deviceId.isNullOrEmpty()) || orderId.isNullOrEmpty()) {
            listener?.onError("user id or order Id is null or empty")
            return
        }

        val orderInfoCallback = OrderInfoCallback(listener)
        PayService.getService().orderInfo(buildInfoParams(userId, deviceId, orderId, purchaseToken))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(orderInfoCallback)
    }

    /**
     * 支付发起
     */
    fun buildPrepayParams(userId: String?, deviceId: String?, orderId: String, paymentMethod: Int, params: Map<String, String>?): Map<String, String> {
        // userId wins over deviceId, so only one of accountId or device_no is sent; if both are
        // empty neither is, which only happens when this is called directly. Caller params are
        // merged last and overwrite same-named keys, e.g. params {order_no=B} with orderId A sends
        // order_no=B.
        val requestParams = HashMap<String, String>()
        requestParams["order_no"] = orderId
        requestParams["payment_method"] = paymentMethod.toString()

        // 登录用户和设备用户参数区分
        if (!userId.isNullOrEmpty()) {
            requestParams["accountId"] = userId
        } else if (!deviceId.isNullOrEmpty()) {
            requestParams["device_no"] = deviceId
        }

        if (params != null && params.isNotEmpty()) {
            requestParams.putAll(params)
        }
        return requestParams
    }

    /**
     * 订单创建
     */
    fun buildCreateParams(userId: String?, deviceId: String?, productId: String, coinNum: Int, params: Map<String, String>?): Map<String, String> {
        val requestParams = HashMap<String, String>()
        requestParams["plan_id"] = productId
        // Zero or negative coin counts leave coin_num out of the request.
        if (coinNum > 0) {
            requestParams["coin_num"] = coinNum.toString()
        }

        // 登录用户和设备用户参数区分
        if (!userId.isNullOrEmpty()) {
            requestParams["accountId"] = userId
        } else if (!deviceId.isNullOrEmpty()) {
            requestParams["device_no"] = deviceId
        }

        // Merged last, as in buildPrepayParams, so caller keys can replace plan_id or coin_num.
        if (params != null && params.isNotEmpty()) {
            requestParams.putAll(params)
        }
        return requestParams
    }

    /**
     * 订单信息
     */
    fun buildInfoParams(userId: String?, deviceId: String?, orderId: String, purchaseToken: String? = null): Map<String, String> {
        val requestParams = HashMap<String, String>()
        requestParams["order_no"] = orderId

        // 登录用户和设备用户参数区分
        if (!userId.isNullOrEmpty()) {
            requestParams["accountId"] = userId
        } else if (!deviceId.isNullOrEmpty()) {
            requestParams["device_no"] = deviceId
        }

        // A null or empty token is left out; the default null lets callers omit it.
        if (purchaseToken != null && purchaseToken.isNotEmpty()) {
            requestParams["purchase_token"] = purchaseToken
        }
        return requestParams
    }

    // 派发预支付状态和信息
    private class PrepayCallback(val listener: PrepayListener?) : HttpObserver<JBPrepayInfo>() {
        override fun onNext(t: JBPrepayInfo) {
            listener?.onSuccess(t)
        }

        /**
         * The server error code and message are passed through unchanged, unlike the order
         * callbacks, which drop the code.
         */
        override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
            listener?.onError(e.errorCode, e.errorMessage)
        }
    }

    // 派发创建订单的状态和信息
    private class CreateOrderCallback(val listener: CreateOrderListener?) : HttpObserver<JBPayOrder>() {
        override fun onNext(order: JBPayOrder) {
            listener?.onSuccess(order)
        }

        override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
            // Only the message is forwarded; the error code and type are dropped.
            listener?.onError(e.errorMessage)
        }
    }

    // 派发根据订单 Id 查询到的订单信息
    private class OrderInfoCallback(val listener: OrderInfoListener?) : HttpObserver<JBPayOrder>() {
        override fun onNext(order: JBPayOrder) {
            listener?.onSuccess(order)
        }

        override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
            listener?.onError(e.errorMessage)
        }
    }
}
