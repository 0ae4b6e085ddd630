/*
 * Groups stateless static helpers for starting activities, opening deep links, installing an APK
 * and showing or hiding the soft keyboard. Every activity start ends in startActivity(Context,
 * Intent), and the many extra names are aliases of it or of the class-based overload. Null
 * contexts and other missing inputs make the calls return quietly instead of throwing.
 */
package com.dordenia.common.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import storage.FileUris
import java.io.File

/**
 * Intent, APK-install and soft keyboard helpers.
 */
object ApkInstaller {

    private const val APK_MIME_TYPE = "application/vnd.android.package-archive"

    // ---- activity start ----

    @JvmStatic
    @JvmOverloads
    fun startActivity(context: Context?, clazz: Class<*>, args: Bundle? = null) {
        // A null context means no intent is built and nothing starts.
        if (context == null) return
        val intent = Intent(context, clazz)
        if (args != null) {
            intent.putExtras(args)
        }
        startActivity(context, intent)
    }

    /** Starts the intent; a non-activity context starts it in a new task. Failures are swallowed. */
    @JvmStatic
    fun startActivity(context: Context?, intent: Intent) {
        if (context == null) return
        // Android throws when a non-activity context starts an activity without
        // FLAG_ACTIVITY_NEW_TASK, so the flag is added, on the caller's own intent object.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * This and the names below forward to the two startActivity overloads without changing
     * behaviour.
     */
    @JvmStatic
    fun openActivity(context: Context?, clazz: Class<*>, args: Bundle?) = startActivity(context, clazz, args)

    @JvmStatic
    @JvmOverloads
    fun startPage(context: Context?, clazz: Class<*>, args: Bundle? = null) = startActivity(context, clazz, args)

    @JvmStatic
    fun startActivitySafely(context: Context?, intent: Intent) = startActivity(context, intent)

    @JvmStatic
    fun startSafely(context: Context?, intent: Intent) = startActivity(context, intent)

    @JvmStatic
    fun launchIntent(context: Context?, intent: Intent) = startActivity(context, intent)

    // ---- links ----

    /** A deep link is any URI with a scheme other than http(s). */
    @JvmStatic
    fun canOpenDeepLink(link: String?): Boolean {
        if (link.isNullOrEmpty()) return false
        val uri = Uri.parse(link)
        return !uri.scheme.isNullOrEmpty() && isExternalScheme(link)
    }

    @JvmStatic
    fun openDeepLink(context: Context?, link: String?) {
        if (context == null || link.isNullOrEmpty()) return
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
        // Starts only when some activity answers the intent, so an unhandled scheme does nothing.
        if (canResolve(context, intent)) {
            startActivity(context, intent)
        }
    }

    /** Whether the URL has a scheme the WebView does not load itself (anything but http, https, file, about, javascript). */
    @JvmStatic
    fun isExternalScheme(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val scheme = Uri.parse(url).scheme?.lowercase() ?: return false
        // The set also holds data, so "data:text/plain,hi" gives false, while "tel:123" gives
        // true.
        return scheme !in setOf("http", "https", "file", "about", "javascript", "data")
    }

    @JvmStatic
    fun canResolve(context: Context?, intent: Intent): Boolean {
        if (context == null) return false
        return try {
            // Flags 0 is a plain query; any exception from the package manager counts as no match.
            context.packageManager.queryIntentActivities(intent, 0).isNotEmpty()
        } catch (e: Exception) {
            false
        }
    }

    // ---- apk ----

    /** Opens the system installer for the APK file. */
    @JvmStatic
    fun install(activity: Activity?, file: File?) {
        // Nothing happens for a null activity, a null file or a file that does not exist.
        if (activity == null || file == null || !file.exists()) return
        val intent = Intent(Intent.ACTION_VIEW)
        val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            FileUris.getUriForFile(activity, file)
        } else {
            Uri.fromFile(file)
        }
        intent.setDataAndType(uri, APK_MIME_TYPE)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    /**
     * The package info of this app. Java callers pass the Kotlin default-argument mask and marker:
     * mask bit 2 set means [flags] takes its default 0.
     */
    @JvmStatic
    fun getPackageInfo(context: Context?, flags: Int, mask: Int, marker: Any?): PackageInfo? {
        // Mask 2 gives flags 0 whatever was passed, and mask 0 keeps the passed flags. marker is
        // not used.
        val realFlags = if (mask and 2 != 0) 0 else flags
        return getPackageInfo(context, realFlags)
    }

    @JvmStatic
    @JvmOverloads
    fun getPackageInfo(context: Context?, flags: Int = 0): PackageInfo? {
        if (context == null) return null
        return try {
            context.packageManager.getPackageInfo(context.packageName, flags)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    // ---- keyboard ----

    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        if (context == null || view == null) return
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showSoftInput(context: Context?, view: View?) {
        if (context == null || view == null) return
        // Focus comes first, because the input method is shown for the focused view.
        view.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) = showSoftInput(context, view)
}
