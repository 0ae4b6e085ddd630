/*
 * Resolves the app's named folders under one base folder and makes each one exist before returning
 * it. getAppDir picks the base and getSubDir appends a non-empty name; the cache and WebView
 * getters start from cache folders instead, and every path goes through ensureDir.
 */
package storage

import android.content.Context
import java.io.File

/**
 * The app's storage folders. They live under the app-specific external files folder (the
 * internal files folder when there is no external storage) and are created on demand; each
 * getter returns null when the folder cannot be created.
 */
object FileDirs {

    private const val DIR_DOWNLOAD = "download"
    private const val DIR_UPDATE = "update"
    private const val DIR_CACHE = "cache"
    private const val DIR_VOICE = "voice"
    private const val DIR_LOG = "log"
    private const val DIR_LOG_EXPORT = "log_export"
    private const val DIR_WEBVIEW_CACHE = "webview"

    @JvmStatic
    fun getAppDir(context: Context?): File? {
        val ctx = context ?: return null
        // Example: with external storage, downloadDir gives <external files>/download; when
        // getExternalFilesDir returns null, it gives <files>/download.
        val dir = ctx.getExternalFilesDir(null) ?: ctx.filesDir ?: return null
        return ensureDir(dir)
    }

    @JvmStatic
    fun getSubDir(context: Context?, name: String?): File? {
        // A null or empty name returns null rather than the base folder itself.
        if (name.isNullOrEmpty()) return null
        val appDir = getAppDir(context) ?: return null
        return ensureDir(File(appDir, name))
    }

    @JvmStatic
    fun getDirectory(context: Context?, name: String?): File? = getSubDir(context, name)

    @JvmStatic
    fun downloadDir(context: Context?): File? = getSubDir(context, DIR_DOWNLOAD)

    @JvmStatic
    fun updateDir(context: Context?): File? = getSubDir(context, DIR_UPDATE)

    @JvmStatic
    fun voiceDir(context: Context?): File? = getSubDir(context, DIR_VOICE)

    /** The app-specific external cache folder, else the internal cache folder. */
    @JvmStatic
    fun cacheDir(context: Context?): File? {
        val ctx = context ?: return null
        val dir = ctx.externalCacheDir ?: ctx.cacheDir ?: return null
        return ensureDir(File(dir, DIR_CACHE))
    }

    @JvmStatic
    fun getCacheDir(context: Context?): File? = cacheDir(context)

    @JvmStatic
    fun getCachePath(context: Context?): File? = cacheDir(context)

    /** Where the log zip is exported: beside the log folder it zips, not inside it. */
    @JvmStatic
    fun logDir(context: Context?): File? = getSubDir(context, DIR_LOG_EXPORT)

    @JvmStatic
    fun getLogDir(context: Context?): File? = getSubDir(context, DIR_LOG)

    @JvmStatic
    fun getWebViewCacheDir(context: Context?): File? {
        val ctx = context ?: return null
        // This folder always sits under the internal cache folder, even when an external cache
        // exists.
        return ensureDir(File(ctx.cacheDir ?: return null, DIR_WEBVIEW_CACHE))
    }

    private fun ensureDir(dir: File): File? {
        // A plain file sitting at the path is deleted so that the folder can take its place.
        if (dir.isDirectory) return dir
        if (dir.exists()) dir.delete()
        // mkdirs returns false when another caller created the folder first, so isDirectory is
        // checked again before giving up.
        return if (dir.mkdirs() || dir.isDirectory) dir else null
    }
}
