/*
 * Wraps the remote service's endpoints as callback-style functions that callers can use without
 * touching RxJava. Each public function checks its inputs and builds its request parameters. It
 * then calls ElvoLiaRemoteService.api, or rawApi for the direct file upload, usually passing
 * AccountFacade's access token. The call is subscribed on the io scheduler and observed on the
 * Android main thread. An anonymous HttpObserver forwards onNext to ApiCallback.onSuccess and
 * onHttpError to onFailure with the exception's code and message. Failed input checks call
 * onFailure(-1, message) right away on the caller's thread and send nothing, while network results
 * always arrive on the main thread. An ElvoLiaUploadToken returned by getUploadToken is the
 * argument uploadFile expects.
 */
package elvolia.api

import app.account2.AccountFacade
import app.http.HttpObserver
import app.stats.UsageReport
import elvolia.remote.ElvoLiaRemoteService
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
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.Md5Utils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Singleton with no fields, so calls keep no state between them; each request stands alone and
 * shares only the remote service and the account facade.
 */
object ElvoLiaApi {

    /**
     * Unlike most functions here, this one does no local validation: null or empty arguments are
     * dropped by checkMapData, and if all four are missing the body sent is an empty JSON object.
     */
    fun generateOutline(
        query: String?,
        fileUrl: String?,
        fileName: String?,
        language: String?,
        callback: ApiCallback<ElvoLiaOutlineResult>?
    ) {
        // Only onNext and onHttpError are overridden here; any other terminal handling comes from
        // HttpObserver. A null callback turns the call into fire-and-forget, because both handlers
        // skip forwarding when it is null.
        val httpObserver: HttpObserver<ElvoLiaOutlineResult> = object : HttpObserver<ElvoLiaOutlineResult>() {
            override fun onNext(data: ElvoLiaOutlineResult) {
                if (callback != null) {
                    callback.onSuccess(data)
                }
            }

            override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
                if (callback != null) {
                    callback.onFailure(baseHttpException.errorCode, baseHttpException.errorMessage)
                }
            }

        }

        // The filtered map becomes the JSON body, so only non-empty arguments appear as keys. For
        // example, query "cats" and language "en" with no file give
        // {"query":"cats","language":"en"}.
        val jsonObject: JSONObject = JSONObject(checkMapData(query, fileUrl, fileName, language))
        val body: RequestBody = jsonObject.toString().toRequestBody("application/json".toMediaType())
        // subscribeOn(io) keeps the network work off the calling thread, and observeOn(mainThread)
        // makes the callback safe for UI updates.
        ElvoLiaRemoteService.api.requestOutline(AccountFacade.getAccessToken(), body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(httpObserver)
    }

    /**
     * The caller builds the whole request body; a null body fails with -1 before any request is
     * made.
     */
    fun generatePpt(body: JSONObject?, callback: ApiCallback<ElvoLiaGenerateResult>?) {
        if (body == null) {
            if (callback != null) {
                callback.onFailure(-1, "invalid token or data")
            }
            return
        }
        val httpObserver = object : HttpObserver<ElvoLiaGenerateResult>() {
            override fun onNext(data: ElvoLiaGenerateResult) {
                if (callback != null) {
                    callback.onSuccess(data)
                }
            }

            override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
                if (callback != null) {
                    callback.onFailure(baseHttpException.errorCode, baseHttpException.errorMessage)
                }
            }
        }
        // The JSONObject is serialised unchanged, so this function adds no keys and checks none of
        // the caller's fields.
        val requestBody = body.toString().toRequestBody("application/json".toMediaType())
        ElvoLiaRemoteService.api.requestGenerate(AccountFacade.getAccessToken(), requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(httpObserver)
    }

    /**
     * The parameter map is empty, so the only input the request carries is the access token.
     */
    fun getTopics(callback: ApiCallback<ElvoLiaTopicResult>?) {
        val httpObserver = object : HttpObserver<ElvoLiaTopicResult>() {
            override fun onNext(data: ElvoLiaTopicResult) {
                if (callback != null) {
                    callback.onSuccess(data)
                }
            }

            override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
                if (callback != null) {
                    callback.onFailure(baseHttpException.errorCode, baseHttpException.errorMessage)
                }
            }
        }
        ElvoLiaRemoteService.api.requestTopics(AccountFacade.getAccessToken(), HashMap<String, String>())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(httpObserver)
    }

    /**
     * A null funcType fails immediately; otherwise the value is sent as a string under
     * feature_code, for example 3 becomes "3".
     */
    fun getUsageStatus(funcType: Int?, callback: ApiCallback<ElvoLiaUsageStatus>?) {
        if (funcType == null) {
            if (callback != null) {
                callback.onFailure(-1, "funcType is null")
            }
            return
        }
        val httpObserver = object : HttpObserver<ElvoLiaUsageStatus>() {
            override fun onNext(data: ElvoLiaUsageStatus) {
                if (callback != null) {
                    callback.onSuccess(data)
                }
            }

            override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
                if (callback != null) {
                    callback.onFailure(baseHttpException.errorCode, baseHttpException.errorMessage)
                }
            }
        }
        val data = hashMapOf("feature_code" to funcType.toString())
        ElvoLiaRemoteService.api.requestUsageStatus(AccountFacade.getAccessToken(), data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(httpObserver)
    }

    /**
     * Takes no parameters besides the access token; the result type alone decides what the
     * callback receives.
     */
    fun getOrderRecords(callback: ApiCallback<ElvoLiaOrderRecordResult>?) {
        val httpObserver = object : HttpObserver<ElvoLiaOrderRecordResult>() {
            override fun onNext(data: ElvoLiaOrderRecordResult) {
                if (callback != null) {
                    callback.onSuccess(data)
                }
            }

            override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
                if (callback != null) {
                    callback.onFailure(baseHttpException.errorCode, baseHttpException.errorMessage)
                }
            }

        }
        ElvoLiaRemoteService.api.requestOrderRecords(AccountFacade.getAccessToken())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(httpObserver)
    }

    /**
     * isNullOrEmpty rejects both null and "". After that check the compiler treats sid as
     * non-null, which lets the map hold it as a String.
     */
    fun queryGeneration(sid: String?, callback: ApiCallback<ElvoLiaGenQueryResult>?) {
        if (sid.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid sid")
            return
        }

        val httpObserver = object : HttpObserver<ElvoLiaGenQueryResult>() {
            override fun onNext(data: ElvoLiaGenQueryResult) {
                if (callback != null) {
                    callback.onSuccess(data)
                }
            }

            override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
                if (callback != null) {
                    callback.onFailure(baseHttpException.errorCode, baseHttpException.errorMessage)
                }
            }
        }
        val data = hashMapOf("sid" to sid)
        ElvoLiaRemoteService.api.requestGenQuery(AccountFacade.getAccessToken(), data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(httpObserver)
    }

    /**
     * Sends only the access token. No arguments are checked, so this call never fails before the
     * request is made.
     */
    fun getModelAttr(callback: ApiCallback<ElvoLiaModelAttr>?) {
        val httpObserver = object : HttpObserver<ElvoLiaModelAttr>() {
            override fun onNext(data: ElvoLiaModelAttr) {
                if (callback != null) {
                    callback.onSuccess(data)
                }
            }

            override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
                if (callback != null) {
                    callback.onFailure(baseHttpException.errorCode, baseHttpException.errorMessage)
                }
            }
        }
        ElvoLiaRemoteService.api.requestModelAttr(AccountFacade.getAccessToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(httpObserver)
    }

    /**
     * Optional style, color and industry filters are sent only when non-empty. pageIndex is passed
     * through as text with no range check.
     */
    fun getModelList(
        style: String?,
        color: String?,
        industry: String?,
        pageIndex: Int,
        callback: ApiCallback<ElvoLiaModelListResult>?
    ) {
        // Fixed page size sent with every request as page_size; callers that count pages depend on
        // this value.
        val pageSize = 16

        val httpObserver = object : HttpObserver<ElvoLiaModelListResult>() {
            override fun onNext(data: ElvoLiaModelListResult) {
                if (callback != null) {
                    callback.onSuccess(data)
                }
            }

            override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
                if (callback != null) {
                    callback.onFailure(baseHttpException.errorCode, baseHttpException.errorMessage)
                }
            }
        }

        // Map is built per call. For example, style "flat", no color or industry, and pageIndex 2
        // give {style=flat, page=2, page_size=16}.
        val data = HashMap<String, String>()
        if (!style.isNullOrEmpty()) {
            data["style"] = style
        }
        if (!color.isNullOrEmpty()) {
            data["color"] = color
        }
        if (!industry.isNullOrEmpty()) {
            data["industry"] = industry
        }
        data["page"] = "$pageIndex"
        data["page_size"] = "$pageSize"
        ElvoLiaRemoteService.api.requestModelList(AccountFacade.getAccessToken(), data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(httpObserver)
    }

    /**
     * The report is flattened with toMap before sending; a null report fails with -1 and sends
     * nothing.
     */
    fun uploadUsage(entity: UsageReport?, callback: ApiCallback<ElvoLiaUsageUpload>?) {
        if (entity == null) {
            callback?.onFailure(-1, "usageEntity is null")
            return
        }

        val httpObserver = object : HttpObserver<ElvoLiaUsageUpload>() {
            override fun onNext(data: ElvoLiaUsageUpload) {
                callback?.onSuccess(data)
            }

            override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
                callback?.onFailure(baseHttpException.errorCode, baseHttpException.errorMessage)
            }
        }
        ElvoLiaRemoteService.api.uploadUsage(AccountFacade.getAccessToken(), entity.toMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(httpObserver)
    }

    // Uploads the file straight to the storage location described by the upload token.
    fun uploadFile(file: File?, contentType: String?, uploadToken: ElvoLiaUploadToken, callback: ApiCallback<String>?) {
        // Every check runs before any hashing or file access, so an invalid call returns at once
        // with -1 and never reads the file.
        if (file == null || contentType.isNullOrEmpty() || uploadToken.token.isNullOrEmpty() || uploadToken.url.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid file or token")
            return
        }

        val httpObserver = object : HttpObserver<String>() {
            override fun onNext(data: String) {
                callback?.onSuccess(data)
            }

            override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
                callback?.onFailure(baseHttpException.errorCode, baseHttpException.errorMessage)
            }
        }
        // Target address is the token's endpoint and path joined by a slash. For example, endpoint
        // "E" and path "P" give "E/P".
        val url = "${uploadToken.endpoint}/${uploadToken.path}"
        val headers = HashMap<String, String>()
        headers["Content-Type"] = contentType
        // Headers go straight to rawApi, so the names and values here are exactly what the storage
        // host receives.
        headers["Accpet"] = "*/*"
        // Length is read now, while the body is read later when the request is written. The file
        // must not change in between, or the declared length and MD5 would not match the bytes
        // sent.
        headers["Content-Length"] = "${file.length()}"
        // A missing date or token is sent as an empty header value rather than left out.
        headers["Date"] = uploadToken.date ?: ""
        // The MD5 digest reads the whole file synchronously on the calling thread, before
        // subscribeOn moves the request to io. Large files therefore block the caller here. A null
        // digest is sent as an empty header.
        headers["Content-MD5"] = Md5Utils.digestFilePath(file.absolutePath) ?: ""
        headers["authorization"] = uploadToken.token ?: ""
        // asRequestBody streams the file when the request is written. If contentType cannot be
        // parsed, toMediaTypeOrNull gives null and the body carries no media type of its own.
        val body: RequestBody = file.asRequestBody(contentType?.toMediaTypeOrNull())
        // Uses rawApi with a full URL and explicit headers instead of api. The account access
        // token is not sent; the upload token's value goes in the authorization header instead.
        ElvoLiaRemoteService.rawApi.uploadFile(url, headers, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(httpObserver)

    }

    /**
     * All three values must be non-empty. They are sent as content_md5, content_type and
     * extension, and the returned token is what uploadFile needs to reach the storage location.
     */
    fun getUploadToken(contentMd5: String?, contentType: String?, fileExt: String?, callback: ApiCallback<ElvoLiaUploadToken>?) {
        if (contentMd5.isNullOrEmpty() || contentType.isNullOrEmpty() || fileExt.isNullOrEmpty()) {
            callback?.onFailure(-1, "params is error")
            return
        }

        val httpObserver = object : HttpObserver<ElvoLiaUploadToken>() {
            override fun onNext(data: ElvoLiaUploadToken) {
                callback?.onSuccess(data)
            }

            override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
                callback?.onFailure(baseHttpException.errorCode, baseHttpException.errorMessage)
            }
        }
        val map = HashMap<String, String>()
        map["content_md5"] = contentMd5
        map["content_type"] = contentType
        map["extension"] = fileExt
        ElvoLiaRemoteService.api.requestUploadToken(AccountFacade.getAccessToken(), map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(httpObserver)
    }

    /**
     * Sends no access token and no parameters, so the request is the same for every caller.
     */
    fun getQA(callback: ApiCallback<ElvoLiaQAResult>?) {
        val httpObserver = object: HttpObserver<ElvoLiaQAResult>() {
            override fun onNext(data: ElvoLiaQAResult) {
                callback?.onSuccess(data)
            }

            override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
                callback?.onFailure(baseHttpException.errorCode, baseHttpException.errorMessage)
            }
        }
        ElvoLiaRemoteService.api.requestQA()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(httpObserver)
    }

    /**
     * All four fields must be non-empty. They are sent as title, tax_id, mail and order_no through
     * requestInvoice without an access token, and the response reaches the callback as a
     * JSONObject.
     */
    fun createOrder(orderNo: String?, title: String?, taxId: String?, mail: String?, callback: ApiCallback<JSONObject>?) {
        if (orderNo.isNullOrEmpty() || title.isNullOrEmpty() || taxId.isNullOrEmpty() || mail.isNullOrEmpty()) {
            callback?.onFailure(-1, "invalid token or image data")
            return
        }

        val httpObserver = object : HttpObserver<JSONObject>() {
            override fun onNext(data: JSONObject) {
                callback?.onSuccess(data)
            }

            override fun onHttpError(baseHttpException: BaseHttpException, type: HttpExceptionType) {
                callback?.onFailure(baseHttpException.errorCode, baseHttpException.errorMessage)
            }
        }
        val map = mutableMapOf<String, String>()
        map["title"] = title
        map["tax_id"] = taxId
        map["mail"] = mail
        map["order_no"] = orderNo
        ElvoLiaRemoteService.api.requestInvoice(map)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(httpObserver)
    }

    /**
     * Builds the request map for generateOutline, adding a key only for each non-null, non-empty
     * argument (query, file_url, file_name, language). If every argument is missing, the map comes
     * back empty instead of holding empty strings.
     */
    private fun checkMapData(
        query: String? = null,
        fileUrl: String? = null,
        fileName: String? = null,
        language: String? = null
    ): Map<String, String> {
        val queryMap = HashMap<String, String>()
        if (!query.isNullOrEmpty()) {
            queryMap["query"] = query
        }
        if (!fileUrl.isNullOrEmpty()) {
            queryMap["file_url"] = fileUrl
        }
        if (!fileName.isNullOrEmpty()) {
            queryMap["file_name"] = fileName
        }
        if (!language.isNullOrEmpty()) {
            queryMap["language"] = language
        }
        return queryMap
    }
}
