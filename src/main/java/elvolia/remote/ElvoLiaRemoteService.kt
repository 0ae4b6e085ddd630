/*
 * Holds process-wide Retrofit clients for the outline and presentation backend. ElvoLiaApi
 * describes the account-scoped form and body calls, each returning an RxJava Observable. RawApi
 * performs plain PUT uploads to a caller-given URL. Both clients are built through RetrofitManager
 * on first use and then cached in volatile fields, so callers share one instance per interface.
 */
package elvolia.remote

import app.annotation.RequiresAccount
import app.http.RetrofitManager
import com.zalnevan.elvolia.config.ElvoLiaConfigManager
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaGenQueryResult
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaGenerateResult
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaModelAttr
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaModelListResult
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOrderRecordResult
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOutlineResult
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaQAResult
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaTopicResult
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaUploadToken
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaUsageStatus
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaUsageUpload
import retrofit2.http.Url
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.PUT
import retrofit2.http.FieldMap
import retrofit2.http.Header
import retrofit2.http.Body
import retrofit2.http.POST
import okhttp3.RequestBody
import org.json.JSONObject
import io.reactivex.Observable

object ElvoLiaRemoteService {

    @Volatile
    private var instance: ElvoLiaApi? = null

    @Volatile
    private var rawInstance: RawApi? = null

    val api: ElvoLiaApi
        /**
         * Renaming the getter avoids a JVM signature clash with the explicit getApi() function,
         * which this property's getter would otherwise also compile to; Java callers use api().
         */
        @JvmName("api")
        get() = getApi()

    val rawApi: RawApi
        @JvmName("rawApi")
        get() = getRawApi()

    // Lazily created with double-checked locking.
    fun getApi(): ElvoLiaApi {
        // This local shadows the field. The unsynchronized read lets the common path skip the
        // lock, while this.instance inside the lock re-reads the field in case another thread
        // created the client first.
        var instance = instance
        return instance ?: synchronized(this) {
            this.instance ?: run {
                val service = RetrofitManager
                    .createServiceWithTimeout(ElvoLiaApi::class.java, ElvoLiaConfigManager.getTimeout())
                this.instance = service
                service
            }
        }
    }

    fun getRawApi(): RawApi {
        var instance = rawInstance
        // Shares the object's monitor with getApi, so the two first-time creations never run at
        // the same time.
        return instance ?: synchronized(this) {
            rawInstance ?: run {
                val service = RetrofitManager
                    .createService(RawApi::class.java)
                this.rawInstance = service
                service
            }
        }
    }

    /**
     * Paths start with a slash, so Retrofit resolves them against the host root of the base URL
     * and drops any base path. The accountId header comes from the caller and may be null, in
     * which case Retrofit leaves the header out.
     */
    interface ElvoLiaApi {

        @RequiresAccount
        @FormUrlEncoded
        @POST("/api/ppt/template/list")
        fun requestModelList(
            @Header("accountId") accountId: String?,
            @FieldMap params: Map<String, String>
        ): Observable<ElvoLiaModelListResult>

        @RequiresAccount
        @FormUrlEncoded
        @POST("/api/ppt/progress")
        fun requestGenQuery(
            @Header("accountId") accountId: String?,
            @FieldMap params: Map<String, String>
        ): Observable<ElvoLiaGenQueryResult>

        @RequiresAccount
        @POST("/api/vip/order/records")
        fun requestOrderRecords(@Header("accountId") accountId: String?): Observable<ElvoLiaOrderRecordResult>

        @RequiresAccount
        @POST("/api/ppt/template/attributes")
        fun requestModelAttr(@Header("accountId") accountId: String?): Observable<ElvoLiaModelAttr>

        /**
         * Unlike most calls here, this one and requestInvoice send no accountId header.
         */
        @POST("/api/qa")
        fun requestQA(): Observable<ElvoLiaQAResult>

        @RequiresAccount
        @FormUrlEncoded
        @POST("/api/dosage/v2/query")
        fun requestUsageStatus(
            @Header("accountId") accountId: String?,
            @FieldMap params: Map<String, String>
        ): Observable<ElvoLiaUsageStatus>

        @FormUrlEncoded
        @POST("/api/vip/order/invoice/submit")
        fun requestInvoice(@FieldMap params: Map<String, String>): Observable<JSONObject>

        @RequiresAccount
        @FormUrlEncoded
        @POST("/api/upload/token")
        fun requestUploadToken(
            @Header("accountId") accountId: String?,
            @FieldMap params: Map<String, String>
        ): Observable<ElvoLiaUploadToken>

        /**
         * Takes a prebuilt RequestBody rather than form fields, so the caller chooses the content
         * type; requestGenerate works the same way.
         */
        @RequiresAccount
        @POST("/api/ppt/outline/generate")
        fun requestOutline(
            @Header("accountId") accountId: String?,
            @Body body: RequestBody
        ): Observable<ElvoLiaOutlineResult>

        @RequiresAccount
        @FormUrlEncoded
        @POST("/api/ppt/topics")
        fun requestTopics(
            @Header("accountId") accountId: String?,
            @FieldMap params: Map<String, String>
        ): Observable<ElvoLiaTopicResult>

        @RequiresAccount
        @FormUrlEncoded
        @POST("/api/dosage/v2/report")
        fun uploadUsage(
            @Header("accountId") accountId: String?,
            @FieldMap params: Map<String, String>
        ): Observable<ElvoLiaUsageUpload>

        @RequiresAccount
        @POST("/api/ppt/generate")
        fun requestGenerate(
            @Header("accountId") accountId: String?,
            @Body body: RequestBody
        ): Observable<ElvoLiaGenerateResult>
    }

    interface RawApi {
        @PUT
        fun uploadFile(
            @Url url: String,
            @HeaderMap headers: Map<String, String>,
            @Body body: RequestBody
        ): Observable<String>
    }
}
