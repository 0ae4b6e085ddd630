/*
 * Fetches subscription product details from the Play billing service and hands them to a one-shot
 * callback as a list of ProductInfo objects. requestProducts stores the callback and opens a
 * connection, and on successful setup queryProductDetails asks for every id as a SUBS product. It
 * turns the first offer's pricing phases of each product into a ProductInfo, delivers the list and
 * ends the connection. Setup failure, disconnection or a failed query deliver null instead.
 * Because deliverProducts clears the stored callback after calling it, later outcomes for the same
 * request are dropped.
 */
package pay.google

import android.content.Context
import app.log.Logger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult

/**
 * Google play requests helper.
 */
class GoogleHelper(private val context: Context) {

    /**
     * Shared between requestProducts and deliverProducts; a new requestProducts call replaces any
     * callback still waiting.
     */
    private var callback: ProductQueryCallback? = null
    /**
     * The builder needs a purchases listener, but this helper makes no purchases, so the listener
     * only logs the response code.
     */
    private val purchasesListener: PurchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult: BillingResult, purchases: List<Purchase?>? ->
            Logger.errorTag("GoogleExtHelper", billingResult.responseCode.toString())
        }
    /**
     * One client per helper; each request starts a connection and every result path ends it again.
     */
    private val billingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        )
        .enableAutoServiceReconnection()
        .setListener(purchasesListener)
        .build()

    fun requestProducts(productIds: List<String>, callback: ProductQueryCallback?) {
        this.callback = callback
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                // A lost connection reports null; if the result was already delivered, the cleared
                // callback makes this a no-op.
                deliverProducts(null)
            }

            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryProductDetails(productIds)
                } else {
                    deliverProducts(null)
                    billingClient.endConnection()
                }
            }
        })
    }

    /**
     * Returns the leading non-digit part of the price text, or an empty string.
     */
    private fun extractPrice(originalPrice: String): String {
        // Example: "€12,99" gives "€", while "12,99 €" starts with a digit, finds no match and
        // gives "".
        return "^\\D+".toRegex().find(originalPrice)?.value ?: ""
    }

    /**
     * Calls the callback at most once per stored value, then clears it so a second outcome reaches
     * nobody.
     */
    private fun deliverProducts(productInfos: List<ProductInfo>?) {
        callback?.onProductsQueried(productInfos)
        callback = null
    }

    private fun queryProductDetails(productIds: List<String>) {
        // Every requested id becomes a SUBS product entry, in the given order.
        val productParams = ArrayList<QueryProductDetailsParams.Product>()
        productIds.forEach {
            productParams.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
        }
        val queryByRequest: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(productParams)
            .build()
        billingClient.queryProductDetailsAsync(queryByRequest) { billingResult: BillingResult, queryProductDetailsResult: QueryProductDetailsResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val orderInfos = queryProductDetailsResult.productDetailsList
                val orderInfoList = ArrayList<ProductInfo>()
                // Products with no subscription offers are skipped, so the delivered list can be
                // shorter than the id list or empty.
                orderInfos.forEach { pd ->
                    val productPrice = pd.subscriptionOfferDetails
                    // Only the first offer of each product is read.
                    val productOffer = if (productPrice != null) productPrice.firstOrNull() else null
                    if (productOffer != null) {
                        val productInfo = ProductInfo(pd.productId)
                        val phases = productOffer.pricingPhases.pricingPhaseList
                        phases.forEach {
                            // A phase whose priceAmountMicros is 0 sets only billingPeriod. Any other phase
                            // overwrites all the price fields, so the last such phase wins.
                            if (it.priceAmountMicros == 0L) {
                                productInfo.billingPeriod = it.billingPeriod
                            } else {
                                productInfo.priceText = it.formattedPrice
                                // Example: 4990000 micros divided by 1_000_000f gives 4.99.
                                productInfo.priceAmount =
                                    it.priceAmountMicros / 1_000_000f
                                productInfo.currencyCode = it.priceCurrencyCode
                                productInfo.formattedPrice = extractPrice(
                                    it.formattedPrice
                                )
                            }
                        }
                        orderInfoList.add(productInfo)
                    }
                }
                // A successful query delivers a list even when it is empty; null is kept for
                // errors.
                deliverProducts(orderInfoList)
                billingClient.endConnection()
            } else {
                deliverProducts(null)
                billingClient.endConnection()
            }
        }
    }
}
