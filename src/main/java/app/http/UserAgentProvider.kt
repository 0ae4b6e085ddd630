/*
 * Builds a User-Agent string, trying the WebView default first, then the http.agent property, then
 * a browser-style string synthesized from Build and Locale. It appends package and version fields
 * and escapes every character outside printable ASCII.
 */
package app.http

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import java.util.Locale

object UserAgentProvider {

    /**
     * Exposes the object itself as a static field, so Java code can call
     * UserAgentProvider.instance.
     */
    @JvmField
    val instance: UserAgentProvider = this
    @SuppressLint("ObsoleteSdkInt")
    fun getWebViewUserAgent(context: Context?): String? {
        // Any exception while asking WebView becomes null, which makes buildUserAgent fall back to
        // the next source.
        return runCatching {
            WebSettings.getDefaultUserAgent(context)
        }.getOrNull()
    }


    fun buildUserAgent(context: Context, packageName: String?, versionName: String?, versionCode: Int): String? {
        var userAgent = getWebViewUserAgent(context)
        if(TextUtils.isEmpty(userAgent)) {
            userAgent = getSystemUserAgent()
        }

        if(TextUtils.isEmpty(userAgent)) {
            userAgent = getBuildUserAgent()
        }

        val sb = StringBuilder()
        if(!TextUtils.isEmpty(userAgent)) {
            // A null packageName leaves the builder empty, so the method returns "". Otherwise the
            // result is, for example, "<base> package/com.x versionName/1.2 versionCode/12", and a
            // null versionName prints as "null".
            packageName?.let {
                sb.append(userAgent)
                sb.append(
                    String.format(
                        Locale.getDefault(),
                        " package/%s versionName/%s versionCode/%d", packageName, versionName, versionCode
                    )
                )
            }
        }
        return escapeNonAscii(sb.toString())
    }

    fun getSystemUserAgent(): String? {
        return runCatching {
            var userAgent = System.getProperty("http.agent")
            if (!TextUtils.isEmpty(userAgent)) {
                // " Mobile" is only appended to a non-empty property. A missing property, or an
                // exception, yields a null or empty value and so the Build fallback.
                userAgent = userAgent + " Mobile"
            }
            userAgent
        }.getOrNull()
    }

    fun getBuildUserAgent(): String {
        // For example, RELEASE "13", locale en_US, codename "REL", MODEL "Pixel" and ID "TQ3A"
        // give "Mozilla/5.0 (Linux; U; Android 13; en-us; Pixel Build/TQ3A) AppleWebKit/533.1
        // (KHTML, like Gecko) Version/5.0 Mobile Safari/533.1".
        val sb = StringBuilder()
        var version = Build.VERSION.RELEASE
        if (!TextUtils.isEmpty(version)) sb.append(version) else sb.append("1.0")
        sb.append("; ")
        var lang: String
        var country: String
        val l = Locale.getDefault()
        lang = l.language
        if (!TextUtils.isEmpty(lang)) {
            sb.append(lang.lowercase(l))
            country = l.country
            if (!TextUtils.isEmpty(country)) {
                sb.append("-")
                sb.append(country.lowercase(l))
            }
        } else {
            sb.append("en")
        }
        // The device model is added only on release builds, whose codename is "REL".
        if ("REL" == Build.VERSION.CODENAME) {
            version = Build.MODEL
            if (!TextUtils.isEmpty(version)) sb.append("; ").append(version)
        }
        version = Build.ID
        if (!TextUtils.isEmpty(version)) sb.append(" Build/").append(version)
        return String.format(Locale.getDefault(),
            "Mozilla/5.0 (Linux; U; Android %s) AppleWebKit/533.1 (KHTML, like Gecko) Version/5.0 %sSafari/533.1", sb, "Mobile ")
    }

    fun escapeNonAscii(input: String): String {
        if(TextUtils.isEmpty(input)) {
            return input
        }

        val sb = StringBuilder()
        val len = input.length
        for(i in 0 until len) {
            val c = input[i]
            // Only printable ASCII, 0x20 through 0x7E, passes as is. Control characters, DEL and
            // all non-ASCII characters are escaped, including digits a locale may substitute in
            // the %d above.
            if (c.code > 0x1F && c.code < 127) {
                sb.append(c)
            } else {
                sb.append(String.format(Locale.getDefault(), "\\u%04x", c.code))
            }
        }
        return sb.toString()
    }

}
