/*
 * Writes an OkHttp response body to a named file in a directory and reports progress, completion
 * and errors through a DownloadCallbackDispatcher. The body is streamed into a temporary file
 * beside the target, which is then renamed to the target name; any exception ends in one error
 * callback instead of propagating.
 */
package app.download

import com.dordenia.common.utils.FileUtils
import java.io.File
import java.io.RandomAccessFile
import okhttp3.ResponseBody

object DownloadFileUtils {

    const val BUFFER_SIZE: Int = 1024 * 8

    /**
     * 保存文件
     */
    fun saveFile(responseBody: ResponseBody?, fileName: String?, storeDir: File?, callback: DownloadCallbackDispatcher?) {
        if (responseBody == null || fileName == null || storeDir == null) {
            callback?.error("Empty responseBody or storeFile!!")
            return
        }

        try {
            val targetFile = File(storeDir, fileName)
            FileUtils.delete(targetFile)
            ensureParentDirectory(targetFile)

            // Creating the temporary file in the target's own directory keeps the later rename
            // within that directory.
            val tempFile = File.createTempFile("tmp${targetFile.name}", null, targetFile.parentFile)
            val totalLen = responseBody.contentLength()
            val buffer = ByteArray(BUFFER_SIZE)
            var read: Int
            var progress: Long = 0
            val outputStream = RandomAccessFile(tempFile, "rwd")
            try {
                while (-1 != responseBody.byteStream().read(buffer).also { read = it }) {
                    outputStream.write(buffer, 0, read)
                    // progress is the running byte count, and totalLen is whatever contentLength
                    // reports, which OkHttp gives as -1 when the length is unknown.
                    progress += read
                    callback?.progress(progress, totalLen)
                }
            } catch (e: Throwable) {
                outputStream.close()
                FileUtils.delete(tempFile)
                throw e
            }
            outputStream.close()

            FileUtils.rename(tempFile, targetFile.name)
            FileUtils.delete(tempFile)
            callback?.finish(targetFile)
        } catch (e: Throwable) {
            callback?.error("Save file error!! ==> ${e.localizedMessage}")
        }
    }

    private fun ensureParentDirectory(targetFile: File) {
        val parentFile = targetFile.parentFile ?: return
        if (!parentFile.exists()) {
            targetFile.parentFile?.mkdirs()
        }
    }

    fun extractFileName(path: String?): String {
        return if (path.isNullOrEmpty()) {
            System.currentTimeMillis().toString()
        } else {
            try {
                // Example: "a/b/c.apk" gives "c.apk"; a path without "/" comes back whole, since
                // lastIndexOf returns -1.
                path.substring(path.lastIndexOf("/") + 1)
            } catch (e: Exception) {
                System.currentTimeMillis().toString()
            }
        }
    }

}
