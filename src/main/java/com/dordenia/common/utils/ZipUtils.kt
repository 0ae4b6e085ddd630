/*
 * Builds ZIP archives from files and directories and extracts them, either from a file on disk or
 * from an app asset stream. Every zipping entry point opens a ZipOutputStream and passes each
 * source to addFileToZip, which recurses into directories and builds entry names by joining
 * baseDir with file names. File extraction walks ZipFile entries in unzipFilteredFiles, skips
 * names that resolve outside the target or lack the filter prefix, and hands each remaining entry
 * to extractEntry, which writes it and records it in the returned list. isInsideDir guards both
 * extraction paths by comparing canonical paths.
 */
package com.dordenia.common.utils

import android.content.Context
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

/**
 * Android ZIP压缩/解压工具类
 */
object ZipUtils {
    /**
     * 8192 bytes; shared by every copy loop in this object.
     */
    const val BUFFER_SIZE = 8 * 1024

    /**
     * 解压缩zip到指定的路径
     * @param zipFilePath ZIP文件路径
     * @param descDir 目标目录
     * @return 解压后的文件列表
     */
    fun unzipFile(zipFilePath: String?, descDir: String?): List<File>? {
        return unzipFilteredByPath(zipFilePath, descDir)
    }

    /**
     * 将多个文件压缩到一个 ZIP 文件中
     *
     * @param files 要压缩的文件集合
     * @param destZip 目标 ZIP 文件
     * @param baseDir 压缩包内的基础目录路径
     * @param comment 条目注释
     * @return 压缩成功返回 true，否则返回 false
     */
    fun zipFiles(
        files: Collection<File>?,
        destZip: File?,
        baseDir: String? = null,
        comment: String? = null
    ): Boolean {
        // Returns false before the destination file is created or truncated.
        if (files.isNullOrEmpty() || destZip == null) {
            return false
        }

        var success = true
        var zos: ZipOutputStream? = null
        try {
            zos = ZipOutputStream(FileOutputStream(destZip))
            for (file in files) {
                if (!addFileToZip(file, baseDir, zos, comment)) {
                    success = false
                    // Entries already written stay in the archive; the finally block still
                    // finishes and closes it. Exceptions thrown by addFileToZip, such as an
                    // unreadable source, propagate to the caller after cleanup.
                    break
                }
            }
        } finally {
            if (zos != null) {
                try {
                    // finish writes the central directory; a failure here is swallowed, so the
                    // return value reflects only the addFileToZip results.
                    zos.finish()
                } catch (ignored: Throwable) {
                    // Nothing to do
                }
            }
            closeQuietly(zos)
        }

        return success
    }

    /**
     * 从assets中解压ZIP文件
     * @param context Android上下文
     * @param assetsFileName assets文件名
     * @param extractDir 解压目标目录
     */
    fun unzipAssets(context: Context?, assetsFileName: String?, extractDir: String?) {
        // Bad input returns silently, as every other failure in this method does.
        if (context == null || assetsFileName.isNullOrEmpty() || extractDir.isNullOrEmpty()) {
            return
        }
        var zipInputStream: ZipInputStream? = null
        try {
            zipInputStream = ZipInputStream(context.assets.open(assetsFileName))
            while (true) {
                // A null nextEntry marks the end of the stream; a null name skips just that entry.
                val zipEntry = zipInputStream.nextEntry ?: break
                val zipEntryName = zipEntry.name ?: continue
                // An entry that resolves outside extractDir, for example "../x", is skipped.
                if (!isInsideDir(File(extractDir), File(extractDir, zipEntryName))) {
                    continue
                }
                if (zipEntry.isDirectory) {
                    // Directory entry names end in "/", so "a/b/" becomes "a/b" before mkdirs.
                    val entryName = zipEntryName.substring(0, zipEntryName.length - 1)
                    val entryDir = File(extractDir, entryName)
                    if (!entryDir.exists()) {
                        entryDir.mkdirs()
                        continue
                    } else {
                        continue
                    }
                } else {
                    val entryFile = File(extractDir, zipEntryName)
                    // Creates missing parent directories; an existing file is overwritten by the
                    // FileOutputStream below.
                    if (!entryFile.exists()) {
                        entryFile.parentFile?.mkdirs()
                        entryFile.createNewFile()
                    }
                    val fileOutputStream = FileOutputStream(entryFile)
                    val buffer = ByteArray(BUFFER_SIZE)
                    var length: Int
                    // On a ZipInputStream, read returns -1 at the end of the current entry, not at
                    // the end of the archive.
                    while ((zipInputStream.read(buffer).also { length = it }) != -1) {
                        fileOutputStream.write(buffer, 0, length)
                        fileOutputStream.flush()
                    }
                    fileOutputStream.close()
                }
            }
        } catch (ignored: Throwable) {
            // 解压失败时静默返回
        } finally {
            closeQuietly(zipInputStream)
        }
    }

    /**
     * 将多个文件压缩到一个 ZIP 文件中
     *
     * @param files 要压缩的文件路径集合
     * @param destZipPath 目标 ZIP 文件路径
     * @param baseDir 压缩包内的基础目录路径
     * @param comment 条目注释
     * @return 压缩成功返回 true，否则返回 false
     */
    fun zipFilePaths(
        files: Collection<String>?,
        destZipPath: String?,
        baseDir: String? = null,
        comment: String? = null
    ): Boolean {
        if (files.isNullOrEmpty() || destZipPath.isNullOrEmpty()) {
            return false
        }

        var success = true
        var zos: ZipOutputStream? = null
        try {
            zos = ZipOutputStream(FileOutputStream(destZipPath))
            for (filePath in files) {
                // A path that does not exist is not a directory, so FileInputStream throws and the
                // exception propagates.
                if (!addFileToZip(File(filePath), baseDir, zos, comment)) {
                    success = false
                    break
                }
            }
        } finally {
            if (zos != null) {
                try {
                    zos.finish()
                } catch (ignored: Throwable) {
                    // Nothing to do
                }
            }
            closeQuietly(zos)
        }

        return success
    }


    /**
     * 过滤解压缩文件夹下特定路径的文件
     * @param zipFilePath ZIP文件路径
     * @param destDirPath 目标目录
     * @param filter 路径过滤器
     * @return 解压后的文件列表
     */
    fun unzipFilteredByPath(
        zipFilePath: String?,
        destDirPath: String?,
        filter: String? = null
    ): List<File>? {
        // Null here means bad arguments; an archive with no matching entries yields an empty list
        // instead.
        if (zipFilePath.isNullOrEmpty() || destDirPath.isNullOrEmpty()) {
            return null
        }
        return unzipFilteredFiles(File(zipFilePath), File(destDirPath), filter)
    }

    /**
     * 获取ZIP文件的所有条目名称
     * @param zipFile ZIP文件
     * @return 条目名称列表
     */
    fun getEntryNames(zipFile: File?): List<String>? {
        if (zipFile == null) {
            return null
        }

        val entryNames = arrayListOf<String>()
        // Opening throws if the file is missing or not a ZIP; nothing here catches it.
        val zip = ZipFile(zipFile)
        val entries = zip.entries()
        while (entries.hasMoreElements()) {
            val entry = entries.nextElement() as ZipEntry
            var entryName = entry.name
            // Backslash separators are normalised to "/" before the name is stored.
            entryName = entryName.replace("\\", "/")
            if (entryName.startsWith("../")) {
                entryNames.add(entryName)
            } else {
                entryNames.add(entryName)
            }
        }
        zip.close()
        return entryNames
    }

    /**
     * 获取ZIP文件中所有文件的注释
     * @param zipFile ZIP文件
     * @return 注释列表
     */
    fun getEntryComments(zipFile: File?): List<String>? {
        if (zipFile == null) {
            return null
        }
        val entryComments = arrayListOf<String>()
        val zip = ZipFile(zipFile)
        val entries = zip.entries()
        while (entries.hasMoreElements()) {
            val entry = entries.nextElement() as ZipEntry
            // Null comments become "", so the list has exactly one element per entry, in the same
            // order that entries() gives getEntryNames.
            entryComments.add(entry.comment ?: "")
        }
        zip.close()
        return entryComments
    }

    // ==============================================================================================
    // 辅助方法
    // ==============================================================================================

    /**
     * 将单个文件添加到 ZIP 输出流
     */
    fun addFileToZip(
        sourceFile: File,
        baseDir: String?,
        zos: ZipOutputStream,
        comment: String?
    ): Boolean {
        // With baseDir "docs" and a file "a.txt", the entry name is "docs/a.txt" on Android, where
        // File.separator is "/". A blank baseDir gives just "a.txt".
        val fileName = StringBuilder()
            .apply {
                if (!baseDir.isNullOrBlank()) {
                    append(baseDir).append(File.separator)
                }
                append(sourceFile.name)
            }
            .toString()

        if (sourceFile.isDirectory) {
            // 处理目录
            val files = sourceFile.listFiles()
            // A null listFiles result, such as for an unreadable directory, is treated like an
            // empty one and stored as a single entry ending in "/".
            if (files.isNullOrEmpty()) {
                // 空目录
                val zipEntry = ZipEntry("$fileName/").apply {
                    setComment(comment)
                }
                zos.putNextEntry(zipEntry)
                zos.closeEntry()
            } else {
                // 递归处理目录中的文件
                for (childFile in files) {
                    // The child's parent path is passed as its baseDir, so nesting builds up, for
                    // example "docs/sub/a.txt".
                    if (!addFileToZip(childFile, fileName, zos, comment)) {
                        return false
                    }
                }
            }
        } else {
            // 处理普通文件
            val bis = BufferedInputStream(FileInputStream(sourceFile))
            try {
                val zipEntry = ZipEntry(fileName).apply {
                    setComment(comment)
                }
                zos.putNextEntry(zipEntry)
                val buffer = ByteArray(BUFFER_SIZE)
                var count: Int
                // Copies the whole file into the entry that is currently open; closeEntry must
                // follow before the next putNextEntry.
                while (bis.read(buffer, 0, BUFFER_SIZE).also { count = it } != -1) {
                    zos.write(buffer, 0, count)
                }
                zos.closeEntry()
            } finally {
                closeQuietly(bis)
            }
        }

        // Errors surface as thrown exceptions rather than as false.
        return true
    }

    /**
     * 过滤解压缩zip文件
     * @param zipFile ZIP文件
     * @param destDir 目标目录
     * @param filter 路径过滤器
     * @return 解压后的文件列表
     */
    fun unzipFilteredFiles(zipFile: File?, destDir: File?, filter: String? = null): List<File>? {
        if (zipFile == null || destDir == null) {
            return null
        }
        val fileList = arrayListOf<File>()
        val zip = ZipFile(zipFile)
        val entries = zip.entries()
        try {
            // A null or blank filter means every entry is extracted.
            val checkedFilter = filter.takeIf { !it.isNullOrBlank() }

            while (entries.hasMoreElements()) {
                val entry = entries.nextElement() as ZipEntry
                var entryName = entry.name
                entryName = entryName.replace("\\", "/")

                // 安全性检查
                if (entryName.startsWith("../") || !isInsideDir(destDir, File(destDir, entryName))) {
                    continue
                }

                // 应用过滤器：只解压以过滤路径开头的条目
                if (checkedFilter != null && !entryName.startsWith(checkedFilter)) {
                    continue
                }
                if (!extractEntry(destDir, fileList, zip, entry, entryName)) {
                    // When a directory or file cannot be created, the walk stops. The list still
                    // returns what was processed so far, including the failed target.
                    break
                }
            }
        } finally {
            // The ZipFile is closed even if extractEntry throws; the exception still reaches the
            // caller.
            zip.close()
        }
        return fileList
    }

    /**
     * 判断目标文件是否位于目录之内
     */
    private fun isInsideDir(dir: File, target: File): Boolean {
        // Canonical paths resolve ".." and symlinks. For dir /data/out, the target
        // /data/out/../etc becomes /data/etc and fails the test.
        val base = File(dir, "").canonicalPath
        val path = target.canonicalPath
        // The trailing separator stops a sibling such as /data/outside from passing as inside
        // /data/out.
        val prefix = if (base.endsWith(File.separator)) base else base + File.separator
        return path == base || path.startsWith(prefix)
    }

    /**
     * 压缩单个文件到zip
     * @param srcFile 源文件
     * @param destFile 目标zip文件
     * @param rootPath 根路径
     * @param comment 注释
     * @return 是否压缩成功
     */
    fun zipFile(srcFile: File?, destFile: File?, rootPath: String? = null, comment: String? = null): Boolean {
        if (srcFile == null || destFile == null) {
            return false
        }

        var zos: ZipOutputStream? = null
        try {
            zos = ZipOutputStream(FileOutputStream(destFile))
            // Closing the ZipOutputStream also finishes it, so the archive is completed whether
            // the call returns or throws.
            return addFileToZip(srcFile, rootPath, zos, comment)
        } finally {
            closeQuietly(zos)
        }
    }

    /**
     * 压缩指定路径的文件到zip
     * @param srcFilePath 源文件路径
     * @param destFilePath 目标zip文件路径
     * @param rootPath 根路径
     * @param comment 注释
     * @return 是否压缩成功
     */
    fun zipFileByPaths(srcFilePath: String?, destFilePath: String?, rootPath: String? = null, comment: String? = null): Boolean {
        if (srcFilePath.isNullOrEmpty() || destFilePath.isNullOrEmpty()) {
            return false
        }
        // An empty path returns false instead of producing File("").
        return zipFile(File(srcFilePath), File(destFilePath), rootPath, comment)
    }

    /**
     * 获取ZIP文件中的注释
     * @param zipFilePath ZIP文件路径
     * @return 注释列表
     */
    fun getEntryCommentsByPath(zipFilePath: String?): List<String>? {
        if (zipFilePath.isNullOrEmpty()) {
            return null
        }
        return getEntryComments(File(zipFilePath))
    }

    /**
     * 获取ZIP文件中的条目名称
     * @param zipFilePath ZIP文件路径
     * @return 条目名称列表
     */
    fun getEntryNamesByPath(zipFilePath: String?): List<String>? {
        if (zipFilePath.isNullOrEmpty()) {
            return null
        }
        return getEntryNames(File(zipFilePath))
    }

    /**
     * 解压ZIP中的文件
     * @param zipFile ZIP文件
     * @param destDir 目标目录
     * @return 解压后的文件列表
     */
    fun unzipFiles(zipFile: File?, destDir: File?): List<File>? {
        return unzipFilteredFiles(zipFile, destDir)
    }

    /**
     * 提取ZIP条目到文件系统
     * @param destDir 目标目录
     * @param fileList 文件列表
     * @param zipFile ZIP文件
     * @param entry ZIP条目
     * @param entryName 条目名称
     * @return 是否处理成功
     */
    fun extractEntry(destDir: File, fileList: MutableList<File>, zipFile: ZipFile, entry: ZipEntry, entryName: String): Boolean {
        val targetFile = File(destDir, entryName)
        // The target is recorded before creation is attempted, so a failing entry still appears in
        // the caller's list.
        fileList.add(targetFile)

        if (entry.isDirectory) {
            // A false result here makes unzipFilteredFiles stop the walk.
            if (!FileUtils.createOrExistsDir(targetFile)) {
                return false
            }
        } else {
            if (!FileUtils.createOrExistsFile(targetFile)) {
                return false
            }

            var inputStream: BufferedInputStream? = null
            var outputStream: BufferedOutputStream? = null
            try {
                inputStream = BufferedInputStream(zipFile.getInputStream(entry))
                // Opening the stream truncates any existing content, so an extracted file replaces
                // one with the same name.
                outputStream = BufferedOutputStream(FileOutputStream(targetFile))
                val buffer = ByteArray(BUFFER_SIZE)
                var readBytes: Int
                while (inputStream.read(buffer).also { readBytes = it } != -1) {
                    outputStream.write(buffer, 0, readBytes)
                }
            } finally {
                // Both streams are closed even when the copy throws; the exception then passes up
                // to unzipFilteredFiles.
                closeQuietly(inputStream)
                closeQuietly(outputStream)
            }
        }

        return true
    }
}
