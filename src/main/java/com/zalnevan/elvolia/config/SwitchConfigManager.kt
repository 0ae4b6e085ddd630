/*
 * Fetches the remote switch configuration over Retrofit and reports the outcome once, retrying
 * from a budget of two per instance. startRequest stamps the start time and resets state.
 * fetchSwitches subscribes on the io scheduler and, on the main thread, hands a JSON result to
 * ElvoLiaConfigManager.onSwitchesFetched. internalCallback then either retries or finishes and
 * calls the caller's callback.
 */
package com.zalnevan.elvolia.config

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import retrofit2.http.POST
import app.http.HttpObserver
import app.http.RetrofitManager
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class SwitchConfigManager @JvmOverloads constructor(private val callback: SwitchCallback? = null) {

    fun startRequest(retry: Boolean = true) {
        lastRequestTime = System.currentTimeMillis()
        finished = false
        autoRetry = retry
        requestSwitches()
    }

    val remainingDelay: Long
        // 获取剩余的最小延迟，从开始请求起计算
        get() {
            // MIN_INTERVAL_MS is 2000, so 500 ms after startRequest this gives 1500. After 2500 ms
            // it is clamped to 0.
            val offset = MIN_INTERVAL_MS - (System.currentTimeMillis() - lastRequestTime)
            return if (offset > 0) offset else 0
        }

    val isFinished: Boolean
        get() = this.finished

    fun setAutoRetry(retry: Boolean) {
        this.autoRetry = retry
    }

    private fun requestSwitches() {
        fetchSwitches(internalCallback)
    }

    fun interface SwitchCallback {
        fun onResult(success: Boolean)
    }

    interface SwitchApi {
        /**
         * An absolute URL in the annotation makes Retrofit ignore the service's base URL.
         */
        @POST("https://config.example/api/switches/all")
        fun fetchAll(): Observable<JSONObject>
    }

    private val internalCallback: SwitchCallback = SwitchCallback { success ->
        if (!success && !finished && retryCount > 0) {
            retryCount--
            requestSwitches()
        } else {
            finished = true
            // autoRetry here only gates reporting. With it false the request still retries and
            // finishes, but the caller is not told.
            if (autoRetry) {
                callback?.onResult(success)
            }
        }
    }

    private var lastRequestTime: Long = 0
    private var finished = false
    private var retryCount = 2 // 请求失败后最多重试 2 次
    private var autoRetry = true // 请求结束后是否回调结果

    companion object {
        private const val MIN_INTERVAL_MS: Long = 2000

        private fun fetchSwitches(callback: SwitchCallback?) {
            val service = RetrofitManager.createService(SwitchApi::class.java)

            service.fetchAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : HttpObserver<JSONObject>() {
                    override fun onNext(t: JSONObject) {
                        ElvoLiaConfigManager.onSwitchesFetched(t)
                        callback?.onResult(true)
                    }

                    override fun onHttpError(
                        e: BaseHttpException,
                        type: HttpExceptionType
                    ) {
                        callback?.onResult(false)
                    }
                })
        }
    }
}
