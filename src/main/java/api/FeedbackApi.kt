/*
 * Declares the feedback endpoints for Retrofit and keeps one lazily created service. Each
 * endpoint's accountId header defaults to FeedbackSettings' user id, read again on every Kotlin
 * call that omits it, so requests follow the current user. A null id drops the header. The
 * property and the function return the same instance.
 */
package api

import app.http.RetrofitManager
import com.zalnevan.feedback.FeedbackSettings
import com.zalnevan.feedback.objects.FeedbackCommitResult
import com.zalnevan.feedback.objects.FeedbackContentResult
import com.zalnevan.feedback.objects.FeedbackUploadResult
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * The feedback backend, on the app's default Retrofit (base URL, enveloped responses).
 * Callers use both forms: the property [service] and the function [service]. The account the
 * feedback module was given (FeedbackSettings userId) goes as the "accountId" header, left out
 * when there is none.
 */
object FeedbackApi {

    interface Service {

        @Multipart
        @POST("/api/feedback/image/upload")
        fun uploadFeedbackImage(
            @Part image: MultipartBody.Part,
            @Header("accountId") accountId: String? = FeedbackSettings.instance.getUserId()
        ): Observable<FeedbackUploadResult>

        @FormUrlEncoded
        @POST("/api/feedback/submit")
        fun feedbackSubmit(
            @FieldMap params: Map<String, String>,
            @Header("accountId") accountId: String? = FeedbackSettings.instance.getUserId()
        ): Observable<FeedbackCommitResult>

        @FormUrlEncoded
        @POST("/api/feedback/list")
        fun fetchFeedbackContents(
            @FieldMap params: Map<String, String>,
            @Header("accountId") accountId: String? = FeedbackSettings.instance.getUserId()
        ): Observable<FeedbackContentResult>

        @FormUrlEncoded
        @POST("/api/feedback/mine")
        fun fetchMyFeedbackContents(
            @FieldMap params: Map<String, String>,
            @Header("accountId") accountId: String? = FeedbackSettings.instance.getUserId()
        ): Observable<FeedbackContentResult>
    }

    /**
     * Kotlin's lazy is synchronized by default, so the service is created once even when first
     * accessed from several threads at the same time.
     */
    val service: Service by lazy {
        RetrofitManager.createService(Service::class.java)
    }

    fun service(): Service = service
}
