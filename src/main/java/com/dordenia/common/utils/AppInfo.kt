/*
 * Gathers device, app and screen facts for Kotlin and Java callers, and performs clipboard and
 * download actions. Everything lives on one object: the @JvmStatic methods let Java call them
 * statically, and instance hands Java the same object. Most methods take a nullable Context and
 * answer with an empty string, null, 0 or false when it is null or a system lookup throws, rather
 * than failing. The screen getters and the first step of getChannel read AppContext instead, so
 * AppContext must hold a context before they run. downloadUrl tries downloadFile first and opens
 * the URL in another app only when that fails.
 */
package com.dordenia.common.utils

import android.app.Activity
import android.app.ActivityManager
import android.app.DownloadManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Process
import android.webkit.URLUtil
import com.dordenia.common.app.AppContext
import java.security.MessageDigest
import java.util.UUID

/**
 * Device, app and screen information, plus a few small actions.
 * Java callers write `AppInfo.instance.`.
 */
object AppInfo {

    private const val PREFS_NAME = "kii_common_app_info"
    private const val KEY_CID = "key_cid"
    private const val CHANNEL_META_KEY = "UMENG_CHANNEL"

    /**
     * Points at the object itself, so Java code can reach it as a plain field, AppInfo.instance.
     */
    @JvmField
    val instance: AppInfo = this

    @Volatile
    private var oaid: String? = null

    // ---- device ----

    @JvmStatic
    fun getBrand(): String = Build.BRAND ?: ""

    @JvmStatic
    fun getModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    /** The IMEI cannot be read by apps from Android 10 on, so there is none. */
    @JvmStatic
    fun getImei(context: Context?): String? = null

    @JvmStatic
    fun imei(context: Context?): String? = getImei(context)

    @JvmStatic
    fun getOaid(): String? = oaid

    @JvmStatic
    fun setOaid(value: String?) {
        oaid = value
    }

    // ---- app ----

    /** The client id: a random id made on first use and kept in the app's preferences. */
    @JvmStatic
    fun getCid(context: Context?): String? {
        // A null context ends the call with null. The application context is preferred, so the
        // preferences file is the same whichever component calls.
        val ctx = (context ?: return null).applicationContext ?: context
        val prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        var cid = prefs.getString(KEY_CID, null)
        // An empty stored value counts as missing and is replaced, just like an absent one.
        if (cid.isNullOrEmpty()) {
            // A random UUID with its four dashes removed, so 32 lowercase hex characters.
            cid = UUID.randomUUID().toString().replace("-", "")
            // apply() writes in the background; the new value is returned at once, and later calls
            // read it back from the same preferences.
            prefs.edit().putString(KEY_CID, cid).apply()
        }
        return cid
    }

    @JvmStatic
    fun cid(context: Context?): String? = getCid(context)

    /** The channel given by the application, else the manifest's channel meta-data. */
    @JvmStatic
    fun getChannel(context: Context?): String {
        // A non-empty channel set on AppContext takes precedence and needs no context at all.
        AppContext.channel?.takeIf { it.isNotEmpty() }?.let { return it }
        val ctx = context ?: return ""
        return try {
            val info = ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
            // get() plus toString() is used so a meta-data value the manifest parses as a number,
            // such as 1001, still comes back as "1001"; a missing key, missing meta-data or failed
            // lookup gives an empty string.
            info.metaData?.get(CHANNEL_META_KEY)?.toString() ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    @JvmStatic
    fun getChannelName(context: Context?): String = getChannel(context)

    @JvmStatic
    fun getVersionName(context: Context?): String {
        return ApkInstaller.getPackageInfo(context)?.versionName ?: ""
    }

    @Suppress("DEPRECATION")
    @JvmStatic
    fun getVersionCode(context: Context?): Int {
        val info = ApkInstaller.getPackageInfo(context) ?: return 0
        // From Android P, longVersionCode holds the major version in its upper 32 bits; toInt()
        // keeps the lower 32, which is the plain versionCode.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode.toInt()
        } else {
            info.versionCode
        }
    }

    @JvmStatic
    fun getPackageName(context: Context?): String? = context?.packageName

    @JvmStatic
    fun packageName(context: Context?): String? = getPackageName(context)

    @JvmStatic
    fun getAppName(context: Context?): String? {
        val ctx = context ?: return null
        return try {
            val pm = ctx.packageManager
            pm.getApplicationLabel(pm.getApplicationInfo(ctx.packageName, 0)).toString()
        } catch (e: Exception) {
            null
        }
    }

    /** SHA-1 of the first signing certificate, as upper-case hex pairs joined by ':'. */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun getSignatureSha1(context: Context?): String? {
        val info = ApkInstaller.getPackageInfo(context, PackageManager.GET_SIGNATURES) ?: return null
        // Only the first certificate is hashed; no package info or no signatures gives null.
        val signature = info.signatures?.firstOrNull() ?: return null
        return try {
            val digest = MessageDigest.getInstance("SHA1").digest(signature.toByteArray())
            // Each digest byte becomes two upper-case hex digits, so bytes 0x0A and 0xFF give
            // "0A:FF"; a 20-byte SHA-1 yields 59 characters.
            digest.joinToString(":") { String.format("%02X", it) }
        } catch (e: Exception) {
            null
        }
    }

    @JvmStatic
    fun isMainProcess(context: Context?): Boolean {
        val ctx = context ?: return false
        // Android P added a static way to read the current process name; older versions search the
        // running processes for this pid.
        val processName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            android.app.Application.getProcessName()
        } else {
            val manager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            manager?.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }?.processName
        }
        // When no name can be found, the process counts as the main one; otherwise only a process
        // named exactly like the package is main.
        return processName == null || processName == ctx.packageName
    }

    // ---- screen ----

    @JvmStatic
    fun getScreenWidth(): Int = AppContext.getContext().resources.displayMetrics.widthPixels

    @JvmStatic
    fun screenWidth(): Int = getScreenWidth()

    @JvmStatic
    fun getScreenHeight(): Int = AppContext.getContext().resources.displayMetrics.heightPixels

    /**
     * Screen values are in pixels; density is the dp-to-pixel factor, e.g. 2.0 means one dp spans
     * two pixels, the same factor DimensionUtils multiplies by.
     */
    @JvmStatic
    fun getDensity(): Float = AppContext.getContext().resources.displayMetrics.density

    // ---- actions ----

    @JvmStatic
    fun copyToClipboard(context: Context?, text: String?) {
        val ctx = context ?: return
        // A null context or a missing clipboard service ends the call without copying anything.
        val manager = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
        // A null text is copied as an empty string, and the clip carries no label.
        manager.setPrimaryClip(ClipData.newPlainText(null, text ?: ""))
    }

    /** Hands the URL to the system download manager, else to another app. */
    @JvmStatic
    fun downloadUrl(activity: Activity?, url: String?) {
        // Nothing happens for a null activity or a null or empty URL.
        if (activity == null || url.isNullOrEmpty()) return
        if (!downloadFile(activity, url, null)) {
            // Reached only when downloadFile returned false; the URL is offered to any app that
            // can view it, through ApkInstaller.startActivitySafely.
            ApkInstaller.startActivitySafely(activity, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    /**
     * Enqueues the URL with the system download manager into the public Download folder.
     * @return whether the download was enqueued
     */
    @JvmStatic
    fun downloadFile(activity: Activity?, url: String?, mimeType: String?): Boolean {
        if (activity == null || url.isNullOrEmpty()) return false
        return try {
            val manager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager ?: return false
            // The name comes from the URL and the optional mime type, e.g. a URL whose path ends
            // in /files/app.apk gives app.apk.
            val fileName = URLUtil.guessFileName(url, null, mimeType)
            val request = DownloadManager.Request(Uri.parse(url))
            if (!mimeType.isNullOrEmpty()) {
                request.setMimeType(mimeType)
            }
            // The system notification shows while the download runs and stays after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
            manager.enqueue(request)
            true
        } catch (e: Exception) {
            // Any exception, such as the Request constructor rejecting a scheme other than http or
            // https, becomes false so downloadUrl can fall back.
            false
        }
    }
}
