/*
 * Drives one PPT generation job and reports it through ProgressCallback as a stage plus a rate
 * from 0 to 1. startUpload either uploads the local file first or goes straight to
 * requestParamsAsync, which builds the request JSON for generatePpt. On success the helper stores
 * the task id, starts a side download of the cover and polls the status every 5 seconds on the
 * main thread. When the job is done, downloadResult fetches the file and saveCover copies it into
 * entity.processFile. markCancelled only sets a flag that later steps check.
 */
package app.coupon

import android.os.Handler
import android.os.Looper
import app.download.DownloadListener
import app.download.DownloadRequest
import app.http.DownloadManager
import app.log.Logger
import elvolia.api.ElvoLiaApi
import elvolia.api.ApiCallback
import com.zalnevan.elvolia.module.database.objects.ElvoLiaDocumentEntity
import com.zalnevan.elvolia.module.pptcret.param.ElvoLiaOutlineParams
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaGenQueryResult
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaGenerateResult
import org.json.JSONObject
import java.io.File

internal class GenerateHelper(
    private val params: ElvoLiaOutlineParams,
    private val entity: ElvoLiaDocumentEntity
) {

    /**
     * stage is one of the STAGE_ constants. rate runs from 0 to 1, and tag carries an error text
     * on failure or the output file path on success.
     */
    interface ProgressCallback {
        fun onPptGenerateStatAction(stage: Int, rate: Float = 0.0f, tag: String? = null)
    }

    companion object {
        const val STAGE_PROCESSING = 1
        const val STAGE_SUCCESS = 2
        const val STAGE_FAILED = 3
    }

    /**
     * Server task id taken from generatePpt's sid. queryGenerateStatus sends it, and polling only
     * starts after it is set.
     */
    private var taskId: String? = null
    /**
     * URL returned by the upload. buildRequestJson adds it as file_url only when it is set.
     */
    private var fileUrl: String? = null
    private val handler = Handler(Looper.getMainLooper())

    private var callback: ProgressCallback? = null

    private var pollCount = 0
    /**
     * Successful and failed queries both count, so with the 5-second delay polling gives up after
     * about 36 × 5 = 180 seconds.
     */
    private val maxPollCount = 36

    /**
     * Checked before each later step. It does not remove polls that are already posted; those
     * polls run and return without reporting.
     */
    private var cancelled = false

    /**
     * Temporary download target for the cover. downloadCover copies it into entity.coverFile and
     * then deletes it.
     */
    val coverPath: String
        get() = entity.documentId + "_cover.jpg"

    /**
     * Destination of the downloaded result before saveCover copies it into entity.processFile.
     */
    val resultFilePath: String
        get() = entity.documentName + entity.processTag

    // ************ Public ************ //

    fun startUpload(): Boolean {
        // Without a local file the upload is skipped and progress jumps straight to 0.2.
        val path = params.filePath
        if (path.isNullOrEmpty()) {
            callback?.onPptGenerateStatAction(STAGE_PROCESSING, 0.2f)
            requestParamsAsync()
        } else {
            ExamFileUploadHelper(File(path)) { onFileUploaded(it) }.requestToken()
            // 0.05 is reported as soon as the token request is issued, not when the upload
            // finishes.
            callback?.onPptGenerateStatAction(STAGE_PROCESSING, 0.05f)
        }
        return true
    }

    fun markCancelled() {
        cancelled = true
    }

    fun setProgressCallback(callback: ProgressCallback?) {
        this.callback = callback
    }

    // ************ Callback ************ //

    private fun onFileUploaded(url: String?) {
        if (url.isNullOrEmpty()) {
            callback?.onPptGenerateStatAction(STAGE_FAILED, 1.0f,"upload file error")
            return
        }

        fileUrl = url
        callback?.onPptGenerateStatAction(STAGE_PROCESSING, 0.2f)

        requestParamsAsync()
    }

    private fun onParamsGenerated(paramsJsonObj: JSONObject?) {
        if (paramsJsonObj == null) {
            callback?.onPptGenerateStatAction( STAGE_FAILED, 1.0f, "generate params fail")
            return
        }

        ElvoLiaApi.generatePpt(paramsJsonObj, object : ApiCallback<ElvoLiaGenerateResult> {
            override fun onSuccess(data: ElvoLiaGenerateResult) {
                taskId = data.sid
                callback?.onPptGenerateStatAction(STAGE_PROCESSING, 0.2f)
                // The cover download runs alongside polling and its errors are ignored, so a
                // missing cover never fails the job.
                downloadCover(data.coverImg)

                scheduleQuery()
            }

            override fun onFailure(code: Int, msg: String?) {
                callback?.onPptGenerateStatAction(STAGE_FAILED, 1.0f, "generate params fail")
            }
        })
    }

    private fun downloadResult(data: ElvoLiaGenQueryResult) {
        if (cancelled) {
            return
        }

        val request = DownloadRequest(data.pptUrl, resultFilePath, object : DownloadListener {
            override fun onStart() {
                callback?.onPptGenerateStatAction(STAGE_PROCESSING, 0.80f)
            }

            override fun onProgress(sofar: Long, total: Long) {
                // Maps the download into the range 0.80 to 0.99. For example, 50 of 100 bytes
                // gives 0.5 × 0.19 + 0.80 = 0.895.
                val progress = (sofar.toFloat() / total) * 0.19f + 0.80f
                callback?.onPptGenerateStatAction(STAGE_PROCESSING, progress)
                Logger.errorTag("ElvoLiaGenerateHelper", "download progress $sofar/$total")
            }

            override fun onComplete(downloadFile: File) {
                callback?.onPptGenerateStatAction(STAGE_PROCESSING, 0.99f)
                saveCover(downloadFile)
            }

            override fun onError(error: String?) {
                Logger.errorTag("ElvoLiaGenerateHelper", "download error $error")
                saveCover(null)
            }
        })
        DownloadManager.startDownload(request)
    }

    private fun downloadCover(url: String?) {
        if (url.isNullOrEmpty()) {
            return
        }

        val request = DownloadRequest(url, coverPath, object : DownloadListener {
            override fun onStart() {}
            override fun onProgress(sofar: Long, total: Long) {}
            override fun onError(error: String?) {}
            override fun onComplete(downloadFile: File) {
                com.dordenia.common.utils.FileUtils.copy(downloadFile.absolutePath, entity.coverFile?.absolutePath)
                com.dordenia.common.utils.FileUtils.delete(downloadFile)
            }
        })

        DownloadManager.startDownload(request)
    }
    
    // ************ Private ************ //

    private fun requestParamsAsync() {
        if (cancelled) {
            return
        }
        com.dordenia.common.utils.runInRxJavaWithResult(
            { buildRequestJson() },
            { onParamsGenerated(it) }
        )
    }

    private fun queryGenerateStatus() {
        // Stops after maxPollCount attempts. Failure is reported only when the stop is not caused
        // by cancellation.
        if (pollCount >= maxPollCount || cancelled) {
            if (!cancelled) {
                callback?.onPptGenerateStatAction(STAGE_FAILED, 1.0f, "query nothing")
            }
            return
        }

        // The count goes up before the request is sent, so a failed query still uses up an
        // attempt.
        pollCount++
        ElvoLiaApi.queryGeneration(taskId, object : ApiCallback<ElvoLiaGenQueryResult> {
            override fun onSuccess(data: ElvoLiaGenQueryResult) {
                // 完成
                if (data.isDone()) {
                    downloadResult(data)
                    return
                }

                // 生成失败
                if (data.isBuildFailed()) {
                    callback?.onPptGenerateStatAction(STAGE_FAILED, 1.0f, data.errMsg)
                    return
                }

                // 生成中
                val base = 0.2f
                val scale = 0.6f
                // Maps page progress into the range 0.2 to 0.8. For example, 5 of 10 pages gives
                // 0.2 + 0.5 × 0.6 = 0.5. Because this is float division, a totalPages of zero
                // gives NaN or Infinity instead of throwing.
                val process = base + (data.donePages.toFloat() / data.totalPages) * scale
                callback?.onPptGenerateStatAction(STAGE_PROCESSING, process)

                scheduleQuery()
            }

            override fun onFailure(code: Int, msg: String?) {
                Logger.errorTag("ElvoLiaGenerateHelper", "query failure[$pollCount]: $code, $msg")
                // Network failures are retried on the same 5-second schedule until the poll limit
                // is reached.
                scheduleQuery()
            }
        })
    }

    // 5秒后再次查询生成状态
    private fun scheduleQuery() {
        handler.postDelayed({ queryGenerateStatus() }, 5000)
    }

    // 保存生成的文件
    private fun saveCover(file: File?) {
        if (file == null || !file.exists()) {
            if (!cancelled) {
                callback?.onPptGenerateStatAction(STAGE_FAILED, 1.0f, "download fail")
            }
            return
        }

        val output = entity.processFile
        com.dordenia.common.utils.FileUtils.copy(file, output)
        com.dordenia.common.utils.FileUtils.delete(file)
        // The file is copied even after cancellation; only the success report is suppressed.
        if (!cancelled) {
            callback?.onPptGenerateStatAction(STAGE_SUCCESS, 1.0f, output?.absolutePath)
        }
    }

    private fun buildRequestJson(): JSONObject {
        val json = JSONObject()
        com.dordenia.common.utils.JsonUtils.putObject(json, "query", params.subjects)
        val path = params.filePath
        // file_url and file_name are added only when a local path was given and its upload
        // produced a URL.
        if (!path.isNullOrEmpty()) {
            val url = fileUrl
            if (!url.isNullOrEmpty()) {
                val file = File(path)
                com.dordenia.common.utils.JsonUtils.putObject(json, "file_url", fileUrl)
                com.dordenia.common.utils.JsonUtils.putString(json, "file_name", file.name)
            }
        }
        com.dordenia.common.utils.JsonUtils.putObject(json, "language", params.language)
        com.dordenia.common.utils.JsonUtils.putObject(json, "template_id", params.modelIds)

        val outline = params.outlines
        if (outline != null) {
            com.dordenia.common.utils.JsonUtils.putObject(json, "outline", outline.toJson())
        }
        return json
    }
}
