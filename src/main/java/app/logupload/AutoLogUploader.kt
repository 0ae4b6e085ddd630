/*
 * Periodically asks the server whether this user's logs are wanted, and if so exports the logs and
 * uploads them as a multipart form. checkAndUpload is the entry point: it is throttled to one
 * check per minute and blocked while the isUploading flag is set. The chain runs requestCheck,
 * then CheckResultObserver, then startUpload, then uploadPendingLog, then uploadFile, then
 * UploadResultObserver. Every branch that ends this chain clears isUploading. The state lives in
 * this singleton, and the observers update it on the main thread.
 */
package app.logupload

import com.dordenia.common.app.AppContext
import user.center.UserCenterManager
import device.DeviceIds
import app.analytics.net.StatisticApi
import app.http.HttpObserver
import app.log.Logger
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.log.service.WKAutoLogCheckResult
import com.dordenia.common.log.service.WKAutoLogUploadStatus
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.runInRxJavaWithFinally
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import storage.FileDirs
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.LinkedHashMap

object AutoLogUploader {

    /** 上次检测上传日志文件的时间. */
    private var lastUploadTime = 0L
    /** 是否上传/准备上传日志文件. */
    private var isUploading = false
    /** 上传前生成的数据日志文件. */
    private var pendingLogFile: File? = null

    /**
     * 轮转日志文件.
     */
    private fun rotateLogFile() {
        // Deletes the previous export before making a new one, so only one pending file is kept.
        FileUtils.delete(pendingLogFile)
        pendingLogFile = Logger.exportLogs(FileDirs.logDir(AppContext.getContext()))
    }

    /**
     * 是否需要检测上传用户日志文件.
     */
    private fun shouldUpload(): Boolean {
        if (isUploading) {
            return false
        }

        val current = System.currentTimeMillis()
        // Measured from the last check, not the last upload: a check at 0 s blocks calls until
        // just past 60 s.
        return current - lastUploadTime > 1 * 60 * 1000 // 步长: 1min
    }

    private fun buildUploadParams(): Map<String, String> {
        val context = AppContext.getContext()
        val param = LinkedHashMap<String, String>()
        // Missing ids are sent as empty strings, so all three keys are always present.
        param["user_id"] = UserCenterManager.getAccountId().orEmpty()
        param["oaid"] = DeviceIds.getOaid().orEmpty()
        param["cid"] = AppInfo.getCid(context).orEmpty()
        return param
    }

    private fun startUpload(logId: Int?) {
        if (logId == null) {
            // The server asked for an upload but gave no log id, so the cycle ends here.
            isUploading = false
            return
        }

        // Export happens in the first block, and uploadPendingLog reads the pendingLogFile it
        // sets.
        runInRxJavaWithFinally({ rotateLogFile() }) {
            uploadPendingLog(logId)
        }
    }

    private fun uploadPendingLog(logId: Int) {
        val file = pendingLogFile
        if (file != null) {
            uploadFile(file, logId)
        } else {
            isUploading = false
        }
    }

    private fun uploadFile(logFile: File?, logId: Int) {
        // A missing or non-regular file ends the cycle without a request.
        if (logFile == null || !logFile.exists() || !logFile.isFile) {
            isUploading = false
            return
        }

        val responseHandler = UploadResultObserver()
        val filePart: RequestBody = logFile.asRequestBody("multipart/form-data".toMediaTypeOrNull())
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        // The form carries the server's log_id and the exported file under the part name log.
        builder.addFormDataPart("log_id", logId.toString())
        builder.addFormDataPart("log", logFile.name, filePart)
        val requestBody = builder.build()

        StatisticApi.api
            .uploadLogs(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseHandler)
    }

    private class UploadResultObserver : HttpObserver<WKAutoLogUploadStatus>() {
        override fun onNext(t: WKAutoLogUploadStatus) {
            isUploading = false
            Logger.debugTag("WKLoggerAutoUploadMgr", "upload log success: ${t.getStatus()}")
        }

        override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
            isUploading = false
            Logger.debugTag("WKLoggerAutoUploadMgr", "upload log failure: ${e.errorMessage}")
        }
    }

    /**
     * 请求检查是否上传用户日志文件.
     */
    private fun requestCheck() {
        val responseHandler = CheckResultObserver()
        // The flag is set before the request, so calls made while it is in flight are rejected.
        isUploading = true
        lastUploadTime = System.currentTimeMillis()

        StatisticApi.api.checkLogs(buildUploadParams())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(responseHandler)
    }

    private class CheckResultObserver : HttpObserver<WKAutoLogCheckResult>() {
        override fun onNext(t: WKAutoLogCheckResult) {
            // 需要上传时, 按返回的 logId 上传日志文件
            if (t.needUpload()) {
                val logId = t.getUploadInfo()?.getLogId()
                startUpload(logId)
                return
            }

            // 无需上传, 重置上传状态.
            isUploading = false
        }

        override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
            isUploading = false
        }
    }

    fun checkAndUpload() {
        if (shouldUpload()) {
            requestCheck()
        }
    }

}
