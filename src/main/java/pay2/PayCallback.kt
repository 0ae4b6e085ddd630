/*
 * Chains result names to page-side hooks: onError reaches onFailure, onFailure reaches onFailed
 * and then onPayFailed, and onTimeout reaches onPending. Each final hook does nothing unless it is
 * overridden.
 */
package pay2

/**
 * 支付结果回调。执行器调用 onSuccess/onFailure/onCancel/onTimeout；每个方法都有默认实现，
 * 页面只覆写需要的（onFailed/onPending 与 onPaySuccess/onPayFailed/onPayCancel 为页面侧名称）。
 */
interface PayCallback {
    fun onSuccess() {
        onPaySuccess()
    }

    fun onFailure(code: Int, desc: String?) {
        onFailed(code, desc)
    }

    fun onCancel() {
        onPayCancel()
    }

    /** 支付结果未确认（查询超时） */
    fun onTimeout() {
        onPending()
    }

    fun onError(code: Int, msg: String) {
        onFailure(code, msg)
    }

    fun onPending() {}

    fun onFailed(code: Int, msg: String?) {
        onPayFailed(code, msg)
    }

    fun onPaySuccess() {}

    fun onPayFailed(code: Int, msg: String?) {}

    fun onPayCancel() {}
}
