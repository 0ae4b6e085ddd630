/*
 * Reads and writes text files through small helpers that accept nulls and return false or null
 * instead of throwing. The writing methods all go through writeFile, which creates a missing
 * parent directory before opening a FileWriter. The readers decode line by line, skip empty lines,
 * end each kept line with a newline and can cap the total length at maxLength. readFile detects
 * the charset for each file with detectCharset, while readAsset always uses DEFAULT_CHARSET.
 */
package app.coupon

import com.dordenia.common.app.AppContext
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.closeQuietly
import com.ibm.icu.text.CharsetDetector
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset

object TextFileHelper {

    /**
     * Name of the platform default charset, used only by readAsset; UTF-8 is the fallback if
     * name() yields null.
     */
    val DEFAULT_CHARSET = Charset.defaultCharset().name() ?: "UTF-8"
    const val BUFFER_SIZE = 8192

    /**
     * 写入字符串到文件
     * @param text 写入的字符串内容，长度为空时返回false
     * @param file 写入的目标文件对象，文件的父目录不存在时自动创建，为空时返回false
     * @param append 是否末尾追加模式
     * @return 是否写入成功
     */
    fun writeFile(text: String?, file: File?, append: Boolean = false): Boolean {
        // An empty string counts as nothing to write, so no file is created or truncated for it.
        if (text.isNullOrEmpty() || file == null) return false

        // If the parent directory cannot be created, the write ends before any stream is opened.
        if(!FileUtils.createOrExistsDir(file.parentFile)) {
            return false
        }

        var bw: BufferedWriter? = null
        try {
            bw = BufferedWriter(FileWriter(file, append))
            bw.write(text)
            bw.flush()
        } catch (t: Throwable) {
            // Any error while opening, writing or flushing closes the writer quietly and makes the
            // call report false.
            bw.closeQuietly()
            return false
        }

        bw.closeQuietly()
        return true
    }

    /**
     * 读取指定文件的内容
     * @param path 文件路径
     * @param maxLength 指定读取的字符长度限制，计算所有读取行的字符总长度时是累加的，负数时忽略
     * @return 读取成功的字符串内容
     */
    fun readFileByPath(path: String?, maxLength: Int = -1): String? {
        if (path.isNullOrEmpty()) {
            return null
        }

        return readFile(File(path), maxLength)
    }


    /**
     * 写入字符串到文件
     * @param text 写入的字符串内容，长度为空时返回false
     * @param path 写入的目标文件路径，文件的父目录不存在时自动创建，为空时返回false
     * @param append 是否末尾追加模式
     * @return 是否写入成功
     */
    fun writeFileByPath(text: String?, path: String?, append: Boolean = false): Boolean {
        if (text.isNullOrEmpty() || path.isNullOrEmpty()) return false

       return writeFile(text, File(path), append)
    }

    /**
     * 读取指定文件的内容
     * @param file 文件对象，自动识别编码
     * @param maxLength 指定读取的字符长度限制，计算所有读取行的字符总长度时是累加的，负数时忽略
     * @return 读取成功的字符串内容
     */
    fun readFile(file: File?, maxLength: Int = -1): String? {
        file ?: return null
        if (!file.exists() || !file.isFile) {
            return null
        }

        // Charset detection opens the file on its own stream and finishes before this read begins.
        val charset = detectCharset(file)
        var isr: InputStreamReader? = null
        var fis: FileInputStream? = null
        var br: BufferedReader? = null
        try {
            val result = StringBuilder()
            fis = FileInputStream(file)
            isr = InputStreamReader(fis, charset)
            br = BufferedReader(isr, BUFFER_SIZE)

            var line = br.readLine()
            while (line != null) {
                if (!line.isEmpty()) {
                    // The length check counts the newline appended after each earlier line. With
                    // maxLength 10 and result "abcde\n" (6 chars), a next line "fghijk" gives 6 +
                    // 6 > 10, so only its first 4 chars are appended and reading stops at exactly
                    // 10 chars.
                    if (maxLength > 0 && result.length + line.length > maxLength) {
                        // 不足以拼接整行字符串在result中，则应该截取一段，
                        // 保证总长度刚好为maxLength长度
                        result.append(line, 0, (maxLength - result.length).coerceAtLeast(0))
                        break
                    }

                    result.append(line).append("\n")
                }
                line = br.readLine()
            }

            return result.toString()
        } catch (t: Throwable) {
        } finally {
            br.closeQuietly()
            isr.closeQuietly()
            fis.closeQuietly()
        }

        // Reached only when opening or reading threw; by then the finally block has already closed
        // all three readers.
        return null
    }

    // 识别文件编码，识别失败时使用UTF-8
    fun detectCharset(file: File): String {
        // ICU's CharsetDetector guesses the encoding from the stream's bytes, and detect() gives
        // the best match or null. A null match or any exception leaves the result as UTF-8.
        var charset = "UTF-8"
        var inBuff: BufferedInputStream? = null
        try {
            val detector = CharsetDetector()
            inBuff = BufferedInputStream(FileInputStream(file))
            detector.setText(inBuff)

            val match = detector.detect()
            val name = match?.name
            if (name != null) {
                charset = name
            }
        } catch (t: Throwable) {
            inBuff.closeQuietly()
            return "UTF-8"
        }

        inBuff.closeQuietly()
        return charset
    }

    fun writeFileInDir(text: String?, fileName: String?, dir: File?, append: Boolean = false): Boolean {
        if (text.isNullOrEmpty() || fileName.isNullOrEmpty() || dir == null) return false
        // The name is resolved relative to dir, so a name containing separators points into
        // subdirectories, and writeFile then tries to create them.
        return writeFile(text, File(dir, fileName), append)
    }

    fun readAsset(fileName: String?, maxLength: Int = -1): String? {
        if (fileName.isNullOrEmpty()) return null

        var `is`: InputStream? = null
        var isr: InputStreamReader? = null
        var br: BufferedReader? = null
        try {
            val result = StringBuilder()
            // Opens the named asset through the application context; a missing asset throws, so
            // the method returns null.
            `is` = AppContext.context.assets.open(fileName)
            isr = InputStreamReader(`is`, DEFAULT_CHARSET)
            br = BufferedReader(isr, BUFFER_SIZE)

            var line = br.readLine()
            while (line != null) {
                // Empty lines are skipped before the length check, so they never count toward
                // maxLength.
                if (line.isEmpty()) {
                    line = br.readLine()
                    continue
                }

                if (maxLength > 0 && result.length + line.length > maxLength) {
                    result.append(line, 0, (maxLength - result.length).coerceAtLeast(0))
                    break
                }

                result.append(line).append("\n")
                line = br.readLine()
            }

            return result.toString()
        } catch (t: Throwable) {
        } finally {
            br.closeQuietly()
            isr.closeQuietly()
            `is`.closeQuietly()
        }

        return null
    }

}
