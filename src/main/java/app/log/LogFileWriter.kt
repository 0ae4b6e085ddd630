/*
 * Appends text lines to one file. open() creates the file and any missing parent folders and opens
 * an appending buffered writer. write() adds one entry per line and flushes right away. close()
 * drops the writer, so isReady() turns false.
 */
package app.log

import com.dordenia.common.utils.closeQuietly
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter

/**
 * log文件写入封装：只支持追加写
 */
class LogFileWriter(
    private val file: File,
    val loggerName: String
) {

    private var writer: BufferedWriter? = null

    internal fun isReady(): Boolean {
        return writer != null && file.exists()
    }

    private fun createFile(): Boolean {
        if (file.exists()) {
            return true
        }
        return runCatching {
            val parent = file.parentFile
            if (parent != null && !parent.exists()) {
                parent.mkdirs()
            }
            file.createNewFile()
        }.isSuccess
    }

    fun open(): Boolean {
        if (!createFile()) {
            close()
            return false
        }
        return runCatching {
            writer = BufferedWriter(FileWriter(file, true))
        }.onFailure {
            close()
        }.isSuccess
    }

    fun write(entity: KeyedItem?) {
        runCatching {
            // A null entity returns from write itself, and any IO failure is swallowed by
            // runCatching.
            entity ?: return
            writer?.write(entity.getKey())
            writer?.newLine()
            writer?.flush()
        }
    }

    fun close(): Boolean {
        writer.closeQuietly()
        writer = null
        return true
    }
}
