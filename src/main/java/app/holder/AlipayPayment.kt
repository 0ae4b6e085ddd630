/*
 * Carries out an Alipay payment as a PayExecutor. onPrepayInfo stores the Alipay prepay data and
 * starts payRunnable on a pool thread, which makes the blocking PayTask.payV2 call. The result is
 * posted back to the main thread, where its resultStatus selects query, cancel or failure. The
 * context must be an Activity.
 */
package app.holder

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.log.Logger
import com.alipay.sdk.app.PayTask
import com.zalnevan.pay.objects.JBPrepayAlipay
import com.zalnevan.pay.objects.JBPrepayInfo
import com.dordenia.common.utils.ThreadPool
import pay.executor.PayExecutor
import pay2.PayCallback
import pay2.PayRequest

class AlipayPayment(
    context: Context,
    request: PayRequest,
    listener: PayCallback?,
) : PayExecutor(context, request, listener) {

    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    private var prepayAlipay: JBPrepayAlipay? = null
    private var payTask: PayTask? = null

    override fun onPrepayInfo(prepayInfo: JBPrepayInfo) {
        prepayAlipay = prepayInfo.alipay
        if (prepayAlipay == null) {
            failPay(4, "prepay info is null")
        } else {
            // payV2 blocks until the Alipay flow ends, so it runs on a ThreadPool thread.
            ThreadPool.Companion.getInstance().execute(payRunnable)
        }
    }

    override fun checkPayAction(): Pair<Boolean, Int> {
        return true to 7
    }

    private val payRunnable = Runnable {
        val prepayAlipay = this.prepayAlipay
        // Re-reads the field on the worker thread; a null value fails the payment with code 4.
        if (prepayAlipay == null) {
            failPay(4, "prepay info is null")
            return@Runnable
        }
        val alipayContext = context
        if (alipayContext !is Activity) {
            failPay(0, "context is not activity instance")
            return@Runnable
        }
        // PayTask is given the Activity, and a non-Activity context has already failed with code
        // 0.
        payTask = PayTask(alipayContext)
        val result = payTask?.payV2(prepayAlipay.params, true)
        // Hands the result back to the main looper, so queryPayResult, cancelPay and failPay all
        // run on the main thread.
        mainHandler.post { deliverResult(result) }
    }

    private fun deliverResult(result: Map<String, String>?) {
        val resultCode = result?.get("result")
        val status = result?.get("resultStatus")
        val memo = result?.get("memo")

        Logger.debugTag("JBPay", "Alipay-> resp: $result")
        // "9000" leads to queryPayResult and "6001" to cancelPay. Any other status, including a
        // null result map, fails with the memo text.
        if (status == "9000") {
            queryPayResult()
        } else if (status == "6001") {
            cancelPay()
        } else {
            failPay(0, memo)
        }
    }
}
