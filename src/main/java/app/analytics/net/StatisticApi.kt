/*
 * Declares the Retrofit endpoints for device registration, event reporting, and log check and
 * upload, and keeps one lazily created service instance. The form endpoints take field maps built
 * by DeviceParams or by callers. Because each @POST holds an absolute URL, it replaces any base
 * URL that RetrofitManager configures.
 */
package app.analytics.net

import app.http.RetrofitManager
import com.zalnevan.statistic.http.objects.RegisterDeviceResult
import com.zalnevan.statistic.http.objects.ReportStatEventResult
import com.dordenia.common.log.service.WKAutoLogCheckResult
import com.dordenia.common.log.service.WKAutoLogUploadStatus
import okhttp3.MultipartBody
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

// 统计接口服务
interface StatisticApi {
    @POST(REGISTER_DEVICE_URL)
    @FormUrlEncoded
    fun registerDevice(@FieldMap fields: Map<String, String>): Observable<RegisterDeviceResult>

    /**
     * This returns a plain Call rather than an Observable, so the caller runs it with blocking
     * execute().
     */
    @POST(REPORT_EVENT_URL)
    @FormUrlEncoded
    fun reportEvent(@FieldMap fields: Map<String, String>): Call<ReportStatEventResult>

    @POST("https://analytics.example/api/logs/check")
    @FormUrlEncoded
    fun checkLogs(@FieldMap fields: Map<String, String>): Observable<WKAutoLogCheckResult>

    /**
     * This is not form-encoded: the MultipartBody body is sent as the raw request body.
     */
    @POST("https://analytics.example/api/logs/upload")
    fun uploadLogs(@Body body: MultipartBody): Observable<WKAutoLogUploadStatus>

    companion object {
        const val REGISTER_DEVICE_URL =
            "https://analytics.example/api/device/register"
        const val REPORT_EVENT_URL:
                String = "https://analytics.example/api/event/report"

        // This is double-checked locking. @Volatile makes a published instance visible across
        // threads, and the second null check inside synchronized stops two threads that both saw
        // null from each creating a service.
        @Volatile
        private var instance: StatisticApi? = null

        // api is an alias that goes through the same lazy getInstance().
        val api: StatisticApi
            get() = getInstance()

        fun getInstance(): StatisticApi {
            return instance ?: synchronized(this) {
                instance ?: RetrofitManager.createService(StatisticApi::class.java).also {
                    instance = it
                }
            }
        }
    }
}
