/*
 * Provides file helpers over java.io that answer with a Boolean, or null, instead of throwing.
 * Each String overload rejects null or empty input and then delegates to its File overload. copy,
 * move and copyAssetFile all funnel into writeFileFromInputStream. That method first calls
 * createOrExistsFile, which in turn calls createOrExistsDir on the parent, so missing directories
 * are created on the way. It also reads matching entries out of the installed APK and formats byte
 * counts for display.
 */
package com.dordenia.common.utils

import android.content.Context
import com.dordenia.common.app.AppContext
import app.log.Logger
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.URL
import java.util.zip.ZipFile

object FileUtils {

    private const val UNIX_SEPARATOR = '/'
    private const val WINDOWS_SEPARATOR = '\\'
    private const val NOT_FOUND = -1

    /**
     * Returns the text after the last '/' or '\\'; with no separator the index is -1 and the whole
     * path comes back. For example "a/b\\c.txt" gives "c.txt".
     */
    private fun getName(filePath: String?): String? {
        val path = filePath ?: return null
        // checkIfNullBytePresent returns true when the path has no NUL character, so this line
        // rejects any path that contains one.
        if (!checkIfNullBytePresent(path)) return null
        val index = indexOfLastSeparator(path)
        return path.substring(index + 1)
    }

    private fun indexOfLastSeparator(filePath: String?): Int {
        val path = filePath ?: return NOT_FOUND
        val lastUnixPos = path.lastIndexOf(UNIX_SEPARATOR)
        val lastWindowsPos = path.lastIndexOf(WINDOWS_SEPARATOR)
        // The larger of the two positions wins, so paths that mix separators still split at the
        // last one; the result is -1 when neither occurs.
        return lastUnixPos.coerceAtLeast(lastWindowsPos)
    }

    /**
     * Returns true when the path contains no null character.
     */
    private fun checkIfNullBytePresent(path: String): Boolean {
        for (i in path.indices) {
            if (path[i] == '\u0000') {
                return false
            }
        }
        return true
    }

    fun copy(sourceFilePath: String?, targetFilePath: String?): Boolean {
        if (sourceFilePath.isNullOrEmpty() || targetFilePath.isNullOrEmpty()) {
            return false
        }
        return copy(File(sourceFilePath), File(targetFilePath))
    }

    fun copy(sourceFile: File?, targetFile: File?): Boolean {
        // File equality compares pathnames, so copying a path onto itself is refused here, before
        // the target delete below would remove the source.
        if (sourceFile == null || targetFile == null || sourceFile == targetFile) {
            return false
        }
        if (!sourceFile.exists() || !sourceFile.isFile) {
            return false
        }
        if (targetFile.exists() && !targetFile.delete()) {
            return false
        }
        // A target given as a bare name has a null parentFile, and createOrExistsDir(null) returns
        // false, so the copy fails.
        if (!createOrExistsDir(targetFile.parentFile)) {
            return false
        }
        var fis: FileInputStream? = null
        var result = false
        try {
            fis = FileInputStream(sourceFile)
            // writeFileFromInputStream does not close the input stream, so the finally block
            // closes it here.
            result = writeFileFromInputStream(targetFile, fis)
        } catch (ignore: Throwable) {
        } finally {
            IOUtils.closeQuietly(fis)
        }
        return result
    }

    fun move(sourceFilePath: String?, targetFilePath: String?): Boolean {
        if (sourceFilePath.isNullOrEmpty() || targetFilePath.isNullOrEmpty()) {
            return false
        }
        return move(File(sourceFilePath), File(targetFilePath))
    }

    fun move(sourceFile: File?, targetFile: File?): Boolean {
        if (sourceFile == null || targetFile == null || sourceFile == targetFile) {
            return false
        }
        if (!sourceFile.exists() || !sourceFile.isFile) {
            return false
        }
        if (targetFile.exists() && !targetFile.delete()) {
            return false
        }
        if (!createOrExistsDir(targetFile.parentFile)) {
            return false
        }
        var fis: FileInputStream? = null
        var result = false
        try {
            fis = FileInputStream(sourceFile)
            // The && means the source is deleted only after the write succeeds. If that delete
            // fails, the result is false while the new target stays on disk.
            result = writeFileFromInputStream(targetFile, fis) && delete(sourceFile)
        } catch (ignore: Throwable) {
        } finally {
            IOUtils.closeQuietly(fis)
        }
        return result
    }

    fun delete(filePath: String?): Boolean {
        if (filePath.isNullOrEmpty()) {
            return false
        }
        return delete(File(filePath))
    }

    /**
     * Only regular files are deleted; directories, missing paths and any thrown exception all
     * yield false.
     */
    fun delete(file: File?): Boolean {
        val result = runCatching {
            if (file != null && file.exists() && file.isFile) {
                file.delete()
            } else false
        }.getOrNull()
        return result ?: false
    }

    fun deleteFile(filePath: String?): Boolean {
        return delete(filePath)
    }

    fun deleteFile(file: File?): Boolean {
        return delete(file)
    }

    fun deleteDirectory(dirPath: String?): Boolean {
        if (dirPath.isNullOrEmpty()) {
            return false
        }
        return deleteDirectory(File(dirPath))
    }

    /**
     * The method recurses depth first and ignores the result of each child deletion. The final
     * dir.delete fails if anything is left inside, so the return value tells whether the directory
     * itself is gone.
     */
    fun deleteDirectory(dir: File?): Boolean {
        if (dir == null || !dir.exists() || !dir.isDirectory) return false
        val children = dir.listFiles()
        if (!children.isNullOrEmpty()) {
            for (child in children) {
                if (child.isFile) {
                    deleteFile(child)
                } else if (child.isDirectory) {
                    deleteDirectory(child)
                }
            }
        }
        return dir.delete()
    }

    fun createOrExistsFile(filePath: String?): Boolean {
        if (filePath.isNullOrEmpty()) {
            return false
        }
        return createOrExistsFile(File(filePath))
    }

    /**
     * The result is true when the file was just created or already exists as a regular file. An
     * existing directory or a null file gives false.
     */
    fun createOrExistsFile(file: File?): Boolean {
        if (file != null && !file.exists()) {
            if (!createOrExistsDir(file.parentFile)) {
                return false
            }
            val result = runCatching {
                file.createNewFile()
            }.getOrNull()
            return result ?: false
        }
        return file?.isFile ?: false
    }

    fun createOrExistsDir(dirPath: String?): Boolean {
        if (dirPath.isNullOrEmpty()) {
            return false
        }
        return createOrExistsDir(File(dirPath))
    }

    /**
     * An existing path counts only if it is a directory; mkdirs also creates every missing parent.
     */
    fun createOrExistsDir(dir: File?): Boolean {
        val result = runCatching {
            if (dir != null) {
                if (dir.exists()) dir.isDirectory else dir.mkdirs()
            } else false
        }.getOrNull()
        return result ?: false
    }

    fun copyAssetFile(context: Context?, assetName: String?, targetFile: File?): Boolean {
        if (context == null || assetName.isNullOrEmpty() || targetFile == null) {
            return false
        }
        if (!createOrExistsDir(targetFile.parentFile)) {
            return false
        }
        var isStream: InputStream? = null
        var result = false
        try {
            // The asset opens through the context's AssetManager. The target is truncated, not
            // appended, because writeFileFromInputStream defaults append to false.
            isStream = context.assets.open(assetName)
            result = writeFileFromInputStream(targetFile, isStream)
        } catch (ignore: Throwable) {
        } finally {
            IOUtils.closeQuietly(isStream)
        }
        return result
    }

    fun rename(file: File?, newName: String?): Boolean {
        if (file == null || newName.isNullOrEmpty()) {
            return false
        }
        // 文件没有改变
        if (newName == file.name) {
            return false
        }
        // 目标文件已存在
        val newFile = File(file.parent, newName)
        if (newFile.exists()) {
            return false
        }
        // renameTo keeps the file in the same parent directory and returns false when the platform
        // refuses the move.
        return file.renameTo(newFile)
    }

    fun getFileNameFromUrl(url: String?): String {
        if (url == null) return RandomUtils.randomString(8)
        return runCatching {
            val filePath = URL(url).path
            // getName returns null only for a path containing NUL. In that case the MD5 digest of
            // the URL is tried next, then the URL itself.
            getName(filePath) ?: Md5Utils.digestString(url) ?: url
        }.getOrNull() ?: RandomUtils.randomString(8)
    }

    /**
     * The caller still owns isStream, which is not closed here. When append is false, existing
     * content is replaced.
     */
    fun writeFileFromInputStream(file: File?, isStream: InputStream?, append: Boolean = false): Boolean {
        if (file == null || isStream == null) {
            return false
        }
        if (!createOrExistsFile(file)) {
            return false
        }
        val bufferSize = 8192
        var bos: BufferedOutputStream? = null
        try {
            bos = BufferedOutputStream(FileOutputStream(file, append))
            val bytes = ByteArray(bufferSize)
            var len: Int
            // read returns -1 at end of stream, and the also block stores each chunk length in len
            // before writing.
            while (isStream.read(bytes).also { len = it } != -1) {
                bos.write(bytes, 0, len)
            }
            bos.flush()
            // True is returned only after every byte is written and flushed. On any error the file
            // may be left partly written, and the error is logged before false is returned.
            return true
        } catch (ignore: Throwable) {
            Logger.errorThrowable("FileUtils", ignore)
        } finally {
            IOUtils.closeQuietly(bos)
        }
        return false
    }

    /**
     * 读取InputStream的全部字节
     */
    @JvmStatic
    @Throws(IOException::class)
    fun readFileAllBytes(isStream: InputStream?): ByteArray? {
        // This reads to the end of the stream without closing it; a null stream yields null.
        return isStream?.readBytes()
    }

    /**
     * 获取App安装包原始路径
     */
    @JvmStatic
    fun getAppOriginSourcePath(): String? {
        // sourceDir is the path of the installed base APK for this app.
        return AppContext.getContext().applicationInfo.sourceDir
    }

    /**
     * 读取apk内资源内容
     */
    @JvmStatic
    fun readOriginSourceData(apkPath: String?, namePrefix: String?, nameSuffix: String?): ByteArray? {
        if (apkPath.isNullOrEmpty() || namePrefix.isNullOrEmpty() || nameSuffix.isNullOrEmpty()) {
            return null
        }

        return runCatching {
            // use closes the ZipFile on every exit path, including the early returns inside it.
            // Any failure, such as a missing file or a bad archive, becomes null through
            // runCatching.
            ZipFile(apkPath).use { zf ->
            val zipEntries = zf.entries() ?: return null
            while (zipEntries.hasMoreElements()) {
                val entry = zipEntries.nextElement()
                val entryName = entry.name
                if (entryName.startsWith(namePrefix) && entryName.endsWith(nameSuffix)) {
                    // The first entry in archive order that matches both the prefix and the suffix
                    // wins. This non-local return leaves readOriginSourceData directly, after use
                    // closes both the entry stream and the archive.
                    return zf.getInputStream(entry).use { it.readBytes() }
                }
            }
            null
            }
        }.getOrNull()
    }

    /**
     * A byte count as text with one unit: "512B", "1.5KB", "2.25MB", "1.02GB" (up to two decimals).
     */
    @JvmStatic
    fun formatFileSize(size: Long): String {
        val units = arrayOf("B", "KB", "MB", "GB", "TB")
        // Negative sizes are clamped to zero. The loop stops at TB, so larger values stay in TB
        // with a number above 1024.
        var value = size.coerceAtLeast(0L).toDouble()
        var unit = 0
        while (value >= 1024 && unit < units.size - 1) {
            value /= 1024
            unit++
        }
        val number = if (unit == 0) value.toLong().toString()
            else java.math.BigDecimal(value).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        return number + units[unit]
    }
}
