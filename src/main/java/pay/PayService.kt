/*
 * Declares the Retrofit endpoints for the pay calls, each a form-encoded POST whose fields come
 * from the map, and hands out one shared instance.
 */
package pay

import app.annotation.RequiresAccount
import app.http.RetrofitManager
import com.zalnevan.pay.objects.JBPayOrder
import com.zalnevan.pay.objects.JBPrepayInfo
import retrofit2.http.FormUrlEncoded
import retrofit2.http.FieldMap
import retrofit2.http.POST
import io.reactivex.Observable

/**
 * 支付相关接口，使用 [PayManager] 进行调用
 */
interface PayService {
    /**
     * 获取预支付信息
     */
    @RequiresAccount
    @FormUrlEncoded
    @POST(PATH_PREPAY)
    fun prepay(@FieldMap params: Map<String, String>): Observable<JBPrepayInfo>

    /**
     * 创建订单
     */
    @RequiresAccount
    @FormUrlEncoded
    @POST(PATH_ORDER_CREATE)
    fun createOrder(@FieldMap params: Map<String, String>): Observable<JBPayOrder>

    /**
     * 订单信息接口
     */
    @RequiresAccount
    @FormUrlEncoded
    @POST(PATH_ORDER_INFO)
    fun orderInfo(@FieldMap params: Map<String, String>): Observable<JBPayOrder>

    companion object {
        // These must be const because annotation arguments must be compile-time constants.
        const val PATH_PREPAY = "/api/vip/order/prepay"
        const val PATH_ORDER_INFO = "/api/vip/order/info"
        const val PATH_ORDER_CREATE = "/api/vip/order/create"

        @Volatile
        private var service: PayService? = null

        // Double-checked: the first read skips the lock once the service is set; the second,
        // inside the lock, stops two threads that both saw null from each creating a service.
        // @Volatile makes the published instance visible to other threads.
        fun getService(): PayService = service ?: synchronized(this) {
            service ?: RetrofitManager.createService(PayService::class.java).also { service = it }
        }
    }
}
