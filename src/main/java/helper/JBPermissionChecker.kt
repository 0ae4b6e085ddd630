/*
 * Permission checks against the application context, with null and empty inputs treated as
 * granted, plus a shortcut to the app's system settings page. The list and array overloads reduce
 * to the single-permission check with all().
 */
package helper

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.dordenia.common.app.AppContext
import com.zalnevan.permission.JBPermissionTips

object JBPermissionChecker {

    @JvmStatic
    fun isGranted(permission: String?): Boolean {
        // A null or empty name counts as granted, so callers can pass optional permissions
        // unchecked.
        if (permission.isNullOrEmpty()) return true
        return ContextCompat.checkSelfPermission(AppContext.getContext(), permission) ==
            PackageManager.PERMISSION_GRANTED
    }

    @JvmStatic
    fun isGranted(permissions: Array<String>?): Boolean {
        // all() on an empty array is true, so both null and an empty array count as granted.
        return permissions?.all { isGranted(it) } ?: true
    }

    /** Whether every permission named by the tips is granted. */
    @JvmStatic
    fun isGranted(permissions: List<JBPermissionTips>?): Boolean {
        // A tips entry whose permissions list is null counts as granted. One denied permission in
        // any entry makes the whole result false.
        return permissions?.all { tips -> tips.permissions?.all { isGranted(it) } ?: true } ?: true
    }

    /** All-files access (Android 11+); below Android 11 the storage permissions stand for it. */
    @JvmStatic
    fun isAllFilesAccessGranted(): Boolean {
        // R is API 30; from there, only the all-files-access switch counts, not the runtime
        // storage permissions.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            isGranted(arrayOf(
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ))
        }
    }

    /** Opens this app's page in the system settings. */
    @JvmStatic
    fun openAppSettings(context: Context?) {
        val ctx = context ?: AppContext.getContext()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The "package" scheme with this package name opens this app's details page, for example
        // package:com.example.app.
        intent.data = Uri.fromParts("package", ctx.packageName, null)
        if (ctx !is android.app.Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Any failure to start settings is only printed, so callers get no signal that the page
        // did not open.
        try {
            ctx.startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
