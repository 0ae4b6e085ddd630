/*
 * Keeps created payment orders in memory and in persistent storage, keyed by request fields, so a
 * repeated pay request can reuse an unexpired order instead of creating a new one. The map is
 * loaded from CacheManager when the object is first used, and every change writes the whole map
 * back through persist. Expiry is decided by each order's isOrderExpired: expired entries are
 * dropped on lookup and whenever a new order is stored, while takeOrder removes an entry outright.
 */
package pay.cache

import com.zalnevan.pay.objects.JBPayOrder
import pay2.PayRequest
import storage.CacheManager

/**
 * 创建订单本地缓存加速(缓存周期为25分钟)
 */
object PayOrderCache {

    private const val EXPIRE_MILLIS = 25 * 60 * 1000L
    private const val STORAGE_KEY = "jb_pay_order_storage_key"

    /**
     * Insertion-ordered, so hasValidOrder and removeExpired visit entries in the order they were
     * added.
     */
    private val orders: MutableMap<String, JBPayOrder> = LinkedHashMap()

    init {
        loadOrders()
    }

    /**
     * 获取缓存订单
     */
    fun getOrder(request: PayRequest?): JBPayOrder? {
        if (request == null || !request.isValid()) {
            return null
        }
        val key = buildKey(request)
        val cached = orders[key]
        if (cached != null && !cached.isOrderExpired) {
            return cached
        }
        // Reached on a miss as well as on an expired hit; the map is written back in both cases,
        // so a stale order is never returned twice.
        orders.remove(key)
        persist()
        return null
    }

    /**
     * 缓存订单
     */
    fun putOrder(request: PayRequest?, order: JBPayOrder?) {
        if (request == null || !request.isValid() || order == null || order.isOrderExpired) {
            return
        }
        val key = buildKey(request)
        orders[key] = order
        // Pruning runs after the insert; the new order cannot be removed here because expired
        // orders were rejected above.
        removeExpired()
        persist()
    }

    /**
     * 删除缓存订单
     */
    fun takeOrder(request: PayRequest?): JBPayOrder? {
        if (request == null || !request.isValid()) {
            return null
        }
        val key = buildKey(request)
        val cached = orders.remove(key)
        if (cached != null) {
            persist()
        }
        return cached
    }

    /**
     * 是否有缓存且有效的订单
     */
    fun hasValidOrder(productId: String?): Boolean {
        if (productId.isNullOrEmpty()) return false

        // Every key ends with platform, payMethod and timeoutSeconds, so dropping its last three
        // parts leaves the product id at the end: "order_p1_a1_vip_wx_app_900" becomes
        // "order_p1_a1_vip", which matches productId "vip".
        orders.forEach { (key, value) ->
            if (key.split("_").dropLast(3).joinToString("_").endsWith("_$productId") && !value.isOrderExpired) {
                return true
            }
        }
        return false
    }

    /**
     * 构建缓存key
     */
    private fun buildKey(request: PayRequest): String {
        return StringBuilder().apply {
            append("order")
            // Partner and account parts are left out when empty, so keys have a varying number of
            // leading parts; the four trailing fields are always appended, and a null among them
            // is written as "null".
            if (!request.partnerId.isNullOrEmpty()) {
                append("_").append(request.partnerId)
            }
            if (!request.accountId.isNullOrEmpty()) {
                append("_").append(request.accountId)
            }
            append("_").append(request.productId)
            append("_").append(request.platform)
            append("_").append(request.payMethod)
            append("_").append(request.timeoutSeconds)
        }.toString()
    }

    /**
     * 清空缓存
     */
    fun clear() {
        orders.clear()
        persist()
    }

    /**
     * 加载缓存
     */
    private fun loadOrders() {
        val data = CacheManager.get<Map<String, JBPayOrder>>(STORAGE_KEY)
        // A missing or empty store leaves the in-memory map unchanged.
        if (!data.isNullOrEmpty()) {
            orders.clear()
            orders.putAll(data)
        }
    }

    /**
     * 缓存数据持久化
     */
    private fun persist() {
        CacheManager.putValue(STORAGE_KEY, orders)
    }

    /**
     * 删除支付数据中已过期数据
     */
    private fun removeExpired() {
        val iterator = orders.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().value.isOrderExpired) {
                iterator.remove()
            }
        }
    }
}
