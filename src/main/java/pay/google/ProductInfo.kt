package pay.google

/**
 * The product details of google play.
 */
class ProductInfo(val productId: String) {
    /**
     * Stays 0, and the strings stay null, when no priced phase was seen.
     */
    var priceAmount: Float = 0f
    var formattedPrice: String? = null
    var currencyCode: String? = null
    var billingPeriod: String? = null
    var priceText: String? = null
}
