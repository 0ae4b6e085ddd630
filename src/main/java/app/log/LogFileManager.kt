/*
 * Owns the on-disk layout of the log: one file per calendar day named from the date, a cap on how
 * many files may pile up, deletion by age, and zipping the whole log directory for export. Each
 * operation looks up the directory through FileDirs again and returns null or false, or does
 * nothing, when it is unavailable.
 */
package app.log

import android.annotation.SuppressLint
import com.dordenia.common.app.AppContext
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.ZipUtils
import storage.FileDirs
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * log文件相关操作管理者
 */
object LogFileManager {

    internal const val ZIP_FILE_NAME = "xs_export_log_files.zip"
    internal const val RETAIN_DAYS = 5
    private const val LOG_SUFFIX = ".log"
    private const val MAX_FILE_COUNT = 7
    @SuppressLint("ConstantLocale")
    private val DATE_FORMAT: SimpleDateFormat = SimpleDateFormat(
        "yyyy-MM-dd",
        Locale.getDefault()
    )

    internal fun getFile(fileName: String): File? {
        val logDir = getLogDir() ?: return null
        return File(logDir, fileName)
    }

    /**
     * Returns the zip, or null when the output directory cannot be made, the log directory is
     * missing, or zipping fails or throws; an older zip with the same name is removed first.
     */
    internal fun exportLogs(outputDir: File?): File? {
        if (!FileUtils.createOrExistsDir(outputDir)) {
            return null
        }
        val sourceFile = getLogDir()
        if (sourceFile == null || !sourceFile.exists()) {
            return null
        }
        val targetFile = File(outputDir, ZIP_FILE_NAME)
        // 删除旧文件
        if (targetFile.exists()) {
            FileUtils.delete(targetFile)
        }
        val result = kotlin.runCatching {
            return@runCatching if (ZipUtils.zipFile(sourceFile, targetFile)) {
                targetFile
            } else {
                null
            }
        }
        result.onFailure {
            if (AppContext.isDebug) {
                it.printStackTrace()
            }
        }
        return result.getOrNull()
    }

    internal fun getFileForTime(time: Long): File? {
        val logDir = getLogDir()
        if (logDir == null) {
            return null
        }
        return File(logDir, formatFileName(time))
    }

    /**
     * The pattern is yyyy-MM-dd plus .log, so names sort by date as plain strings.
     */
    internal fun formatFileName(time: Long): String {
        return DATE_FORMAT.format(Date(time)) + LOG_SUFFIX
    }

    private fun getLogDir(): File? {
        return FileDirs.getLogDir(AppContext.context)
    }

    internal fun hasTooManyFiles(): Boolean {
        val logDir = getLogDir()
        if (logDir == null) {
            return false
        }
        val fileCount = logDir.listFiles()?.size ?: 0
        // More than MAX_FILE_COUNT means eight or more, counting every entry in the directory, not
        // only log files.
        return fileCount > MAX_FILE_COUNT
    }

    internal fun deleteExpired() {
        val logDir = getLogDir()
        if (logDir == null) {
            return
        }
        val minTime = System.currentTimeMillis() - RETAIN_DAYS * 86400000L
        val minFileName = formatFileName(minTime)
        val files = logDir.listFiles()
        if (files.isNullOrEmpty()) {
            return
        }
        for (f in files) {
            // Lexicographic comparison on the date names: the file dated exactly RETAIN_DAYS ago
            // equals minFileName and is deleted, so today's file and the four days before it
            // remain.
            if (f.name <= minFileName) {
                FileUtils.delete(f)
            }
        }
    }
}
