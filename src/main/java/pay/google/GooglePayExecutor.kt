/*
 * Runs a Play subscription purchase for a PayRequest as a PayExecutor. When prepay info arrives,
 * onPrepayInfo requires an Activity context and connects the billing client. querySubscription
 * then looks up request.orderNo as a SUBS product, and launchBillingFlow opens the purchase screen
 * with the first offer. purchaseListener maps the purchase outcome to success, cancel or failure.
 * Those paths and every earlier error go through three guard methods sharing resultDelivered, so
 * the base class gets at most one outcome and the connection ends right after it.
 */
package pay.google

import android.app.Activity
import android.content.Context
import app.log.Logger
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.zalnevan.pay.objects.JBPrepayInfo
import pay.executor.PayExecutor
import pay2.PayCallback
import pay2.PayRequest

/**
 * Pay by google play.
 */
class GooglePayExecutor(context: Context, request: PayRequest, callback: PayCallback?) :
    PayExecutor(context, request, callback) {

    /**
     * Set by the first outcome; any later one, such as a disconnect after success, is only logged.
     */
    private var resultDelivered = false
    private val purchaseListener =
        PurchasesUpdatedListener { billingResult: BillingResult, purchases: List<Purchase?>? ->
            Logger.errorTag(
                "GoogleExecutor",
                "onPurchasesUpdated " + billingResult.responseCode + ", " + (if (purchases != null) purchases.firstOrNull()?.purchaseToken else null)
            )
            val code = billingResult.responseCode
            if (code == BillingClient.BillingResponseCode.OK) {
                // Stores the first purchase's token on the order, or null when the list is null or
                // empty.
                order?.token = if (purchases != null) purchases.firstOrNull()?.purchaseToken else null
                callPaySuccess()
            } else if (code == BillingClient.BillingResponseCode.USER_CANCELED) {
                overrideCallPayCancel()
            } else {
                // Every failure in this class uses code 0, so the message is what tells the cases
                // apart.
                overrideCallPayFailure(0, "pay error $billingResult")
            }
        }
    private val billingClient = BillingClient.newBuilder(context)
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        )
        .enableAutoServiceReconnection()
        .setListener(purchaseListener)
        .build()

    /**
     * Always permits the pay action, with 0 as the second value.
     */
    override fun checkPayAction(): Pair<Boolean, Int> {
        return true to 0
    }

    override fun onPrepayInfo(prepayInfo: JBPrepayInfo) {
        // launchBillingFlow casts context to Activity, so a non-Activity context fails here before
        // any connection is made.
        if (context !is Activity) {
            overrideCallPayFailure(0, "context is not activity instance")
            return
        }
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingServiceDisconnected() {
                overrideCallPayFailure(0, "billing service disconnected")
            }

            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The request's orderNo is used as the subscription product id.
                    querySubscription(request.orderNo)
                } else {
                    overrideCallPayFailure(
                        0,
                        "billing service setup error ${result.responseCode}, ${result.debugMessage}"
                    )
                }
            }
        })
    }

    /**
     * @param orderNumber id of the subscription product to buy
     */
    private fun querySubscription(orderNumber: String?) {
        // Null or "" fails at once, without querying the store.
        if (orderNumber.isNullOrEmpty()) {
            overrideCallPayFailure(0, "productId is null or empty")
            return
        }
        val productParams = ArrayList<QueryProductDetailsParams.Product>()
        val productParam = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(orderNumber)
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        productParams.add(productParam)
        val queryRequest = QueryProductDetailsParams.newBuilder()
            .setProductList(productParams)
            .build()
        billingClient.queryProductDetailsAsync(queryRequest) { billingResult: BillingResult, queryProductDetailsResult: QueryProductDetailsResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val detailsList = queryProductDetailsResult.productDetailsList
                // Only the first returned product and its first offer are used; missing either one
                // is a failure.
                val product = detailsList.firstOrNull()
                val productOffers = product?.subscriptionOfferDetails
                val offer =
                    if (product != null && productOffers != null) productOffers.firstOrNull() else null
                if (product != null && offer != null) {
                    val billingParams = ArrayList<BillingFlowParams.ProductDetailsParams>()
                    val billingParam = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(product)
                        .setOfferToken(offer.offerToken)
                        .build()
                    billingParams.add(billingParam)
                    launchBillingFlow(billingParams)
                } else {
                    overrideCallPayFailure(0, "product details is empty")
                }
            } else {
                overrideCallPayFailure(0, "product details query error")
            }
        }
    }

    private fun launchBillingFlow(billingParams: ArrayList<BillingFlowParams.ProductDetailsParams>) {
        val params = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(billingParams)
            .setObfuscatedAccountId(order?.orderNumber ?: "empty")
            .setObfuscatedProfileId(order?.orderNumber ?: "empty")
            .build()
        // The cast holds because onPrepayInfo returned early for any other context.
        billingClient.launchBillingFlow(context as Activity, params)
    }

    private fun callPaySuccess() {
        // Success is handed on to queryPayResult rather than reported straight away.
        Logger.errorTag("GoogleExecutor", "overrideCallPayQuery " + resultDelivered)
        if (!resultDelivered) {
            resultDelivered = true
            // The outcome is delivered before billingClient.endConnection() is called. The cancel and failure
            // paths keep the same order.
            queryPayResult()
            billingClient.endConnection()
        }
    }

    private fun overrideCallPayCancel() {
        Logger.errorTag("GoogleExecutor", "overrideCallPayCancel " + resultDelivered)
        if (!resultDelivered) {
            resultDelivered = true
            cancelPay()
            // Ending the connection here means a further purchase needs a new startConnection.
            billingClient.endConnection()
        }
    }

    private fun overrideCallPayFailure(code: Int, message: String) {
        Logger.errorTag(
            "GoogleExecutor",
            "overrideCallPayFailure $code, $message, $resultDelivered"
        )
        if (!resultDelivered) {
            resultDelivered = true
            failPay(code, message)
            // Also runs for setup and query errors, so the connection is ended on every failure
            // path.
            billingClient.endConnection()
        }
    }
}
