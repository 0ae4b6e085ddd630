/*
 * Posts an upgrade check and reports the outcome to a callback on the main thread. checkUpgrade
 * lazily builds the Retrofit API, sends the body from createParams on the io scheduler, and
 * delivers results through UpgradeSubscriber, which forwards the parsed response or the HTTP error
 * message. Failures while building or subscribing the request reach onError synchronously on the
 * caller's thread.
 */
package app.upgrade2

import app.http.HttpObserver
import app.http.RetrofitManager
import com.zalnevan.elvolia.module.upgrade.objects.AppUpgradeResponse
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import retrofit2.http.Body
import retrofit2.http.POST
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

object AppUpgradeService {

    /**
     * Volatile so the unlocked read in getApi sees a service published by another thread.
     */
    @Volatile
    private var apiService: UpgradeApi? = null

    interface UpgradeCallback {
        fun onSuccess(response: AppUpgradeResponse)
        fun onError(message: String?)
    }

    fun checkUpgrade(callback: UpgradeCallback?) {
        try {
            val observable = getApi().checkUpgrade(createParams())
            val subscriber = UpgradeSubscriber(callback)

            // Network work runs on io; callbacks arrive on the main thread.
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
        } catch (t: Throwable) {
            // Covers failures such as createService throwing; a null callback means the error is
            // dropped.
            callback?.onError(t.message)
        }
    }

    private fun getApi(): UpgradeApi {
        // The second null check inside the lock keeps two racing threads from each creating a
        // service.
        return apiService ?: synchronized(this) {
            apiService ?: RetrofitManager.createService(UpgradeApi::class.java).also {
                apiService = it
            }
        }
    }

    private fun createParams(): Map<String, String> {
        return LinkedHashMap()
    }

    interface UpgradeApi {
        @POST("https://uc.upgrade-service.example/api/apk/check-upgrade")
        fun checkUpgrade(@Body params: Map<String, String>): Observable<AppUpgradeResponse>
    }

    private class UpgradeSubscriber(private val callback: UpgradeCallback?) : HttpObserver<AppUpgradeResponse>() {
        override fun onNext(t: AppUpgradeResponse) {
            callback?.onSuccess(t)
        }

        override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
            // The exception type is ignored; only the message reaches the callback.
            callback?.onError(e.errorMessage)
        }
    }
}
