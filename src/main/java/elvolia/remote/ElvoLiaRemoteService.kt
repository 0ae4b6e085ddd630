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
import retrofit2.http.Url as d_2
import retrofit2.http.FormUrlEncoded as f_2
import retrofit2.http.HeaderMap as h_2
import retrofit2.http.PUT as k_2
import retrofit2.http.FieldMap as m_2
import retrofit2.http.Header as v_2
import retrofit2.http.Body as w_2
import retrofit2.http.POST as y_2
import okhttp3.RequestBody
import org.json.JSONObject
import io.reactivex.Observable

/**
 * Holds one lazily created instance of each API. Both getters lock on this object, so creating one
 * API waits for the other.
 */
object ElvoLiaRemoteService {

    @Volatile
    private var instance: ElvoLiaApi? = null

    @Volatile
    private var rawInstance: RawApi? = null

    val api: ElvoLiaApi
        @JvmName("api")
        get() = getApi()

    val rawApi: RawApi
        @JvmName("rawApi")
        get() = getRawApi()

    // Lazily created with double-checked locking.
    fun getApi(): ElvoLiaApi {
        // The volatile field is read only once on the fast path. A null result is checked again
        // under the lock, so racing callers create only one service.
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

    /**
     * Built with createService and without the configured timeout. It shares its lock with getApi.
     */
    fun getRawApi(): RawApi {
        var instance = rawInstance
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
     * Most calls take a nullable accountId. getQa and submitInvoice take no account id and carry
     * no RequiresAccount mark.
     */
    interface ElvoLiaApi {

        @RequiresAccount
        @f_2
        @y_2("/api/ppt/template/list")
        fun requestModelList(
            @v_2("accountId") accountId: String?,
            @m_2 params: Map<String, String>
        ): Observable<ElvoLiaModelListResult>

        @RequiresAccount
        @f_2
        @y_2("/api/ppt/progress")
        fun requestGenQuery(
            @v_2("accountId") accountId: String?,
            @m_2 params: Map<String, String>
        ): Observable<ElvoLiaGenQueryResult>

        @RequiresAccount
        @y_2("/api/vip/order/records")
        fun requestOrderRecords(@v_2("accountId") accountId: String?): Observable<ElvoLiaOrderRecordResult>

        @RequiresAccount
        @y_2("/api/ppt/template/attributes")
        fun requestModelAttr(@v_2("accountId") accountId: String?): Observable<ElvoLiaModelAttr>

        @y_2("/api/qa")
        fun requestQA(): Observable<ElvoLiaQAResult>

        @RequiresAccount
        @f_2
        @y_2("/api/dosage/v2/query")
        fun requestUsageStatus(
            @v_2("accountId") accountId: String?,
            @m_2 params: Map<String, String>
        ): Observable<ElvoLiaUsageStatus>

        @f_2
        @y_2("/api/vip/order/invoice/submit")
        fun requestInvoice(@m_2 params: Map<String, String>): Observable<JSONObject>

        @RequiresAccount
        @f_2
        @y_2("/api/upload/token")
        fun requestUploadToken(
            @v_2("accountId") accountId: String?,
            @m_2 params: Map<String, String>
        ): Observable<ElvoLiaUploadToken>

        @RequiresAccount
        @y_2("/api/ppt/outline/generate")
        fun requestOutline(
            @v_2("accountId") accountId: String?,
            @w_2 body: RequestBody
        ): Observable<ElvoLiaOutlineResult>

        @RequiresAccount
        @f_2
        @y_2("/api/ppt/topics")
        fun requestTopics(
            @v_2("accountId") accountId: String?,
            @m_2 params: Map<String, String>
        ): Observable<ElvoLiaTopicResult>

        @RequiresAccount
        @f_2
        @y_2("/api/dosage/v2/report")
        fun uploadUsage(
            @v_2("accountId") accountId: String?,
            @m_2 params: Map<String, String>
        ): Observable<ElvoLiaUsageUpload>

        @RequiresAccount
        @y_2("/api/ppt/generate")
        fun requestGenerate(
            @v_2("accountId") accountId: String?,
            @w_2 body: RequestBody
        ): Observable<ElvoLiaGenerateResult>
    }

    /**
     * Each call supplies its own url, headers and body instead of using a fixed path.
     */
    interface RawApi {
        @k_2
        fun uploadFile(
            @d_2 url: String,
            @h_2 headers: Map<String, String>,
            @w_2 body: RequestBody
        ): Observable<String>
    }
}
