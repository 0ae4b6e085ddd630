/*
 * Keeps an in-memory list of WeChat Pay tasks waiting for a result, so the SDK's response callback
 * can reach the task that started it. A task adds itself before sending its request. add evicts
 * the oldest entry when the list is full and drops entries for the same order. onResp matches a
 * PayResp to tasks by prepay id, hands it over and removes them. remove and onResume also sweep
 * out tasks whose query limit is reached. The list is a plain ArrayList shared by all callers,
 * with no locking.
 */
package app.pay.weixin

import app.log.Logger
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp

object WeipayManager {

    /**
     * Tasks are appended at the end, so index 0 is always the oldest task; clearIfFull relies on
     * this order.
     */
    private val pendingPayments = ArrayList<WeipayPayTask>()
    const val MAX_PENDING = 10

    fun add(task: WeipayPayTask?) {
        if (task == null) {
            return
        }
        clearIfFull()
        removeSameOrder(task)
        pendingPayments.add(task)
    }

    fun onReq(req: BaseReq?) {
    }

    fun onResp(resp: BaseResp?) {
        // A null resp gives a null type, which never equals the pay command, so it is ignored.
        if (resp?.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (resp is PayResp) {
                val prepayId = resp.prepayId
                val iterator = pendingPayments.iterator()
                while (iterator.hasNext()) {
                    val task = iterator.next()
                    if (task.matchesPrepayId(prepayId)) {
                        task.handleResult(resp)
                        // Matched tasks are removed through the iterator, so the list is not
                        // changed directly while the loop runs.
                        iterator.remove()
                    }
                }
            }
        }
    }

    fun removeSameOrder(task: WeipayPayTask) {
        val iterator = pendingPayments.iterator()
        while (iterator.hasNext()) {
            val token = iterator.next()
            if (token.isSameOrder(task.order)) {
                iterator.remove()
            }
        }
    }

    public fun remove(task: WeipayPayTask?) {
        if (task != null) {
            val iterator = pendingPayments.iterator()
            while (iterator.hasNext()) {
                val token = iterator.next()
                if (token == task) {
                    iterator.remove()
                } else if (token.isQueryLimitReached()) {
                    iterator.remove()
                }
            }
        }
    }

    // Drops the oldest pending payment once the limit is reached
    fun clearIfFull() {
        // With ten entries, adding an eleventh removes index 0 first, so the size never goes above
        // MAX_PENDING.
        if (pendingPayments.size >= MAX_PENDING) {
            pendingPayments.removeFirst()
        }
    }

    fun onResume() {
        Logger.errorTag("WeipayManger", "on pay page on resume action  " + pendingPayments.size)
        if (pendingPayments.isNotEmpty()) {
            val iterator = pendingPayments.iterator()
            while (iterator.hasNext()) {
                val token = iterator.next()
                if (token.isQueryLimitReached()) {
                    iterator.remove()
                }
                token.finishPayment()
            }
        }
    }
}
