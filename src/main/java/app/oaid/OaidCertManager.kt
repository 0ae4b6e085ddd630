/*
 * Supplies the PEM certificate text used for OAID and refreshes it from a channel-specific
 * download. getCertContent prefers a copy in the cache directory, then the bundled asset, then an
 * empty string. startCertDownload requests the file into cache storage, and the shared
 * downloadCallback marks the certificate ready through OaidStarter only when the download
 * completes.
 */
package app.oaid

import com.dordenia.common.app.AppContext
import app.download.DownloadListener
import app.download.DownloadRequest
import app.http.DownloadManager
import app.oaid2.OaidStarter
import com.dordenia.common.storage.StorageDirType
import com.dordenia.common.utils.AppInfo
import storage.FileDirs
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader

object OaidCertManager {

    const val CERT_FILE_NAME = "sc_oaid_cert.pem"

    /**
     * Only completion is handled: start, progress and errors are ignored, so a failed download
     * never marks the certificate ready.
     */
    private val downloadCallback = object : DownloadListener {
        override fun onStart() {}

        override fun onProgress(current: Long, total: Long) {}

        override fun onError(message: String?) {}

        override fun onComplete(downloadFile: File) {
            // 下载完成，标记证书就绪
            OaidStarter.helper.markCertReady(AppContext.getContext(), true)
        }
    }

    /**
     * A cached read that throws returns "" rather than null, so in that case the elvis chain stops
     * and the asset is not consulted.
     */
    fun getCertContent(): String {
        return readCachedCert() ?: readAssetCert() ?: ""
    }

    private fun readAssetCert(): String? {
        return try {
            val inputStream = AppContext.getContext().assets.open(CERT_FILE_NAME)
            val reader = BufferedReader(InputStreamReader(inputStream))
            val sb = StringBuilder()
            // useLines closes the reader after iterating, and each line gets a trailing newline,
            // so the text always ends with '\n' even if the source did not.
            reader.useLines { seq ->
                seq.forEach { line -> sb.append(line).append('\n') }
            }
            sb.toString()
        } catch (t: Throwable) {
            ""
        }
    }

    /**
     * The request asks for cache storage under the same file name, and readiness is reported only
     * through downloadCallback.
     */
    fun startCertDownload() {
        val downloadRequest = DownloadRequest(buildCertUrl(), CERT_FILE_NAME, downloadCallback, StorageDirType.CACHE)
        DownloadManager.startDownload(downloadRequest)
    }

    private fun buildCertUrl(): String {
        // The certificate path depends on the distribution channel name, so each channel fetches
        // its own .cert.pem.
        return "https://cdn.app.example/analytics/certs/${AppInfo.getChannelName(AppContext.getContext())}.cert.pem"
    }

    private fun readCachedCert(): String? {
        val certFile = getCertFile() ?: return null
        // A missing file, or a directory at that path, returns null so the caller falls through to
        // the asset.
        if (!certFile.exists() || !certFile.isFile) return null
        return try {
            val inputStream = FileInputStream(certFile)
            val reader = BufferedReader(InputStreamReader(inputStream))
            val sb = StringBuilder()
            reader.useLines { seq ->
                seq.forEach { line -> sb.append(line).append('\n') }
            }
            sb.toString()
        } catch (t: Throwable) {
            ""
        }
    }

    /**
     * Null when the cache directory is unavailable, which readCachedCert treats as having no
     * cached certificate.
     */
    private fun getCertFile(): File? {
        val cacheDir = FileDirs.getCacheDir(AppContext.getContext())
        return if (cacheDir != null) {
            File(cacheDir, CERT_FILE_NAME)
        } else {
            null
        }
    }
}
