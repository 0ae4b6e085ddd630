/*
 * Reads Android system properties by running the getprop shell command and caches each answer in
 * SPManager under the property name, so later lookups of the same key do not start a process. A
 * missing property is cached and returned as the NULL_VALUE sentinel, which hasSystemProperty
 * tests against. The vendor checks accept either a vendor-specific property or a case-insensitive
 * match on Build.BRAND, MANUFACTURER or DISPLAY. A separate reflective helper sets the hidden-API
 * warning flag on the current ActivityThread.
 */
package com.dordenia.common.utils

import android.os.Build
import storage.SPManager
import java.io.BufferedReader
import java.io.InputStreamReader

object DeviceUtils {
    const val NULL_VALUE = "NULL"
    const val PROP_MIUI_VERSION = "ro.miui.ui.version.name"
    const val PROP_EMUI_VERSION = "ro.build.version.emui"
    const val PROP_OPPO_VERSION = "ro.build.version.opporom"
    const val PROP_SMARTISAN_VERSION = "ro.smartisan.version"
    const val PROP_VIVO_VERSION = "ro.vivo.os.version"

    fun getSystemProperty(propName: String): String {
        // A null here means the key was never queried, because misses are stored as NULL_VALUE and
        // are never re-read from getprop.
        var property: String? = SPManager.getString(propName, null)
        if (property == null) {
            property = readSystemProperty(propName)
            SPManager.putString(propName, property ?: NULL_VALUE)
        }
        if (property == null) {
            property = NULL_VALUE
        }

        return property
    }

    fun hasSystemProperty(propName: String): Boolean {
        val property = getSystemProperty(propName)
        // A property whose real value is the literal text "NULL" counts as absent.
        return property != NULL_VALUE
    }

    fun readSystemProperty(propName: String, defaultValue: String?=null): String? {
        var value: String? = defaultValue
        var process: Process? = null
        var input: BufferedReader? = null
        try {
            // Only the first line of getprop output is used. Any exception, including a failure to
            // start the process, leaves value at defaultValue.
            process = Runtime.getRuntime().exec("getprop $propName")
            input = BufferedReader(InputStreamReader(process.inputStream), 1024)
            value = input.readLine()
            // An unset property makes getprop print an empty line, so empty and missing output
            // both fall back to defaultValue.
            if (value.isNullOrEmpty()) {
                value = defaultValue
            }
        } catch (ex: Exception) {
            // nothing to do
        } finally {
            closeQuietly(input)
            // Ends the child process even when reading failed; runCatching keeps an error here
            // from masking the result.
            runCatching { process?.destroy() }
        }

        return value
    }

    fun isXiaomi(): Boolean {
        return hasSystemProperty(PROP_MIUI_VERSION)
                || Build.BRAND.equals("xiaomi", true)
    }

    fun isVivo(): Boolean {
        return hasSystemProperty(PROP_VIVO_VERSION)
                || Build.BRAND.equals("vivo", true)
    }

    fun isOppo(): Boolean {
        return hasSystemProperty(PROP_OPPO_VERSION)
                || Build.BRAND.equals("oppo", true)
    }

    fun isSmartisan(): Boolean {
        return hasSystemProperty(PROP_SMARTISAN_VERSION)
                || Build.BRAND.equals("smartisan", true)
    }

    fun isSamsung(): Boolean {
        val manufacturer = Build.MANUFACTURER
        // Uses only a substring match on the manufacturer, with no property lookup.
        return manufacturer != null && manufacturer.contains("samsung", true)
    }

    fun isFlyme(): Boolean {
        return Build.DISPLAY.contains("flyme", true) || Build.MANUFACTURER.contains("flyme", true)
    }

    fun isHuawei(): Boolean {
        // Either the property or one of two brand strings is enough.
        return hasSystemProperty(PROP_EMUI_VERSION)
                || Build.BRAND.equals("honor", true)
                || Build.BRAND.equals("huawei", true)
    }

    /**
     * From Android P on, a debuggable app that touches private APIs by reflection gets the
     * "Detected problems with API compatibility" dialog; mark that warning as already shown.
     * Failures are ignored.
     */
    @JvmStatic
    fun applyPrivateApiWorkaround() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return
        runCatching {
            val activityThreadClass = Class.forName("android.app.ActivityThread")
            val currentActivityThread = activityThreadClass.getDeclaredMethod("currentActivityThread")
            currentActivityThread.isAccessible = true
            val activityThread = currentActivityThread.invoke(null)
            val warningShown = activityThreadClass.getDeclaredField("mHiddenApiWarningShown")
            warningShown.isAccessible = true
            warningShown.setBoolean(activityThread, true)
        }
    }
}
