/*
 * As a fun interface, a lambda supplies onProductsQueried; onResult forwards the list, null
 * included.
 */
package pay.google

/**
 * Google Play 商品查询结果
 */
fun interface ProductQueryCallback {
    fun onProductsQueried(products: List<ProductInfo>?)

    fun onResult(products: List<ProductInfo>?) {
        onProductsQueried(products)
    }
}
