/*
 * Sends usage reports and answers whether a service may still be used. recordUsage builds a
 * UsageReport and hands it to uploadUsage, which only logs the result and shows a toast in debug
 * mode. queryUsageStatus keeps each service's last answer in usageCache for 6 seconds and calls
 * the server only when no fresh entry exists. toggleDebugMode flips debugEnabled, which controls
 * only the toasts.
 */
package app.trial

import elvolia.api.ElvoLiaApi
import elvolia.api.ApiCallback
import app.log.Logger
import app.stats.UsageReport
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaUsageStatus
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaUsageUpload
import com.dordenia.common.utils.ToastUtils
import kotlin.math.abs

/**
 * AI PPT 用量统计管理器
 */
object ElvoLiaUsageManager {

    private var debugEnabled = false

    /**
     * 6 seconds. Within this window a cached answer is returned without a request.
     */
    private const val CACHE_DURATION_MS = (6 * 1000).toLong()

    /**
     * Maps a service id to a pair: (allowed, i.e. not limited; time it was cached in ms).
     */
    private val usageCache = HashMap<Int, Pair<Boolean, Long>>()

    fun uploadUsage(usageEntity: UsageReport) {
        ElvoLiaApi.uploadUsage(usageEntity, object : ApiCallback<ElvoLiaUsageUpload> {
            override fun onSuccess(uploadResult: ElvoLiaUsageUpload) {
                val isUploadSuccess = uploadResult.isUploaded()
                if (isUploadSuccess) {
                    // Success is also logged through errorTag, so both outcomes appear at the same
                    // log level.
                    Logger.errorTag("ElvoLiaUsageManager", "upload usage success: $usageEntity")
                    if (debugEnabled) {
                        ToastUtils.showLongToast("用量统计上传成功：$usageEntity")
                    }
                } else {
                    Logger.errorTag("ElvoLiaUsageManager", "upload usage failure: $usageEntity")
                    if (debugEnabled) {
                        ToastUtils.showLongToast("用量统计上传失败：$usageEntity")
                    }
                }
            }

            override fun onFailure(code: Int, message: String?) {
                Logger.errorTag("ElvoLiaUsageManager", "upload usage failure: $usageEntity, $code, $message")
                if (debugEnabled) {
                    ToastUtils.showLongToast("用量统计上传失败：$usageEntity")
                }
            }
        })
    }

    fun queryUsageStatus(serviceId: Int, complete: (Boolean) -> Unit) {
        // This local name hides the map, so the callbacks below must write through
        // ElvoLiaUsageManager.usageCache.
        val usageCache = usageCache[serviceId]
        // Because of abs, a clock moved backward also counts as elapsed time. Cached at 10,000 ms,
        // a call at 15,999 gets the cached value and a call at 16,000 asks the server. Calls made
        // while a request is still pending each send their own request.
        if (usageCache != null && abs(System.currentTimeMillis() - usageCache.second) < CACHE_DURATION_MS) {
            complete.invoke(usageCache.first)
            return
        }

        ElvoLiaApi.getUsageStatus(serviceId, object : ApiCallback<ElvoLiaUsageStatus> {
            override fun onSuccess(status: ElvoLiaUsageStatus) {
               // The stored and returned flag is isNotLimited, so true means the user may go on
               // and false means limited.
               ElvoLiaUsageManager.usageCache[serviceId] = Pair(status.isNotLimited, System.currentTimeMillis())
                complete.invoke(status.isNotLimited)
            }

            override fun onFailure(code: Int, message: String?) {
                // A failure is cached as limited, so for the next 6 seconds calls get false
                // without a retry.
                ElvoLiaUsageManager.usageCache[serviceId] = Pair(false, System.currentTimeMillis())
                complete.invoke(false)
            }
        })
    }


    fun recordUsage(
        serviceType: Int,
        usageTimes: Int? = null,
        usageWords: Int? = null,
        usagePages: Int? = null
    ) {
        // Pages alone are not enough: recordUsage(type, usagePages = 3) sends nothing.
        if (usageTimes == null && usageWords == null) {
            return
        }

        val usageEntity = UsageReport(serviceType)
        usageTimes?.let { usageEntity.setTimes(it) }
        usageWords?.let { usageEntity.setWords(it) }
        usagePages?.let { usageEntity.setPages(it) }

        uploadUsage(usageEntity)
    }


    fun toggleDebugMode() {
        debugEnabled = !debugEnabled
        ToastUtils.showLongToast(if (debugEnabled) "Open" else "Close")
    }
}
