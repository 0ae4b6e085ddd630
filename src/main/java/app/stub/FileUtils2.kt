/*
 * Finds a file's MIME type and turns byte counts into short size strings with a GB, MB, KB or B
 * unit, where each unit is 1024 of the next smaller one.
 */
package app.stub

import android.os.Build
import android.webkit.MimeTypeMap
import java.io.File
import java.nio.file.Files

/**
 * 文件操作工具
 */
object FileUtils2 {

    const val KILOBYTE = 1024f
    const val MEGABYTE = KILOBYTE * 1024f
    const val GIGABYTE = MEGABYTE * 1024f

    /**
     * 获取文件真实类型
     * @param filePath path of local file
     */
    fun getMimeType(filePath: String?): String? {
        // Stays null for a null or empty path, or when neither lookup finds a type.
        var mime: String? = null
        if (filePath != null && filePath.isNotEmpty()) {
            // Files.probeContentType needs API 26. Its errors are swallowed so that the extension
            // lookup still runs.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mime = try {
                    Files.probeContentType(File(filePath).toPath())
                } catch (ignore: Throwable) {
                    null
                }
            }

            // android 8.0 以下或没有解析出结果时使用默认解析工具
            if (mime == null || mime.isEmpty()) {
                // The extension is taken from the path text alone.
                val extension = MimeTypeMap.getFileExtensionFromUrl(filePath)
                mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
            }
        }
        return mime
    }

    /**
     * 获取文件大小
     */
    fun formatFileSize(fileSize: Long): String {
        val (first, second) = splitFileSize(fileSize)
        return first + second
    }

    /**
     * 获取文件大小
     *
     * @return (size, unit)
     */
    fun splitFileSize(fileSize: Long): Pair<String, String> {
        // Tries the largest unit first, and the first unit with an integer part of at least 1
        // wins. For example, 1536 bytes is about 0.0014 MB, then 1.5 KB, giving ("1.5", "KB") and
        // "1.5KB".
        var num: Float = fileSize.toFloat()
        var pair = splitUnit(num / GIGABYTE, "GB")
        if (pair != null) {
            return pair
        }

        pair = splitUnit(num / MEGABYTE, "MB")
        if (pair != null) {
            return pair
        }

        pair = splitUnit(num / KILOBYTE, "KB")
        if (pair != null) {
            return pair
        }

        num /= 1.0f
        pair = splitUnit(num, "B")
        if (pair != null) {
            return pair
        }

        // Reached only for sizes under 1 byte, so 0 gives ("0.0", "B").
        var str = num.toString()
        if (str.length > 4) {
            str = str.substring(0, 4)
        }
        return str to "B"
    }

    /**
     * Returns null when the integer part is 0 or less. From 100 up only the integer is kept, so
     * 123.7 gives "123". Below that the text is cut to 4 characters, so 12.345 gives "12.3".
     */
    fun splitUnit(value: Float, unit: String): Pair<String, String>? {
        val floor = value.toInt()
        if (floor <= 0) {
            return null
        }
        if (floor >= 100) {
            return floor.toString() to unit
        }

        var str = value.toString()
        if (str.length > 4) {
            str = str.substring(0, 4)
        }
        return str to unit
    }
}
