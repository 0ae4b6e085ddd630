/*
 * Receives captcha results from JavaScript in a WebView and hands them to one Callback.
 * onVerifyResult parses the JSON form and passes it to onCaptchaVerified, so both entry points end
 * in the same post to the main thread.
 */
package com.zalnevan.uc.verify

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import org.json.JSONObject

/**
 * 人机验证页面（jbuser_verify_captcha.html）到 Kotlin 的桥，注册名 "JBUserCenter"。
 * 页面调用 JBUserCenter.onVerifyResult(JSON.stringify({ret, randstr, ticket}))，
 * 或 JBUserCenter.onCaptchaVerified(randstr, ticket)；取消或失败时传空值。
 * 结果在主线程交给 [Callback]。
 */
class JBVerifyBridge(private val callback: Callback) {

    interface Callback {
        fun onCaptchaVerified(randomStr: String?, ticketStr: String?)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    @JavascriptInterface
    fun onVerifyResult(result: String?) {
        var randomStr: String? = null
        var ticketStr: String? = null
        try {
            // Null or malformed input makes JSONObject throw. The catch leaves both values null,
            // and the callback receives (null, null).
            val json = JSONObject(result ?: "")
            // ret 0 is a passed check; anything else (2 = closed by the user) gives no values.
            if (json.optInt("ret", -1) == 0) {
                // optString returns an empty string for a missing key, so a passing result can
                // still carry empty values. Example: {"ret":0,"randstr":"r"} gives ("r", "").
                randomStr = json.optString("randstr")
                ticketStr = json.optString("ticket")
            }
        } catch (ignored: Exception) {
        }
        onCaptchaVerified(randomStr, ticketStr)
    }

    @JavascriptInterface
    fun onCaptchaVerified(randomStr: String?, ticketStr: String?) {
        // JavaScript interface methods run on a WebView background thread, so the callback is
        // posted to the main looper.
        mainHandler.post { callback.onCaptchaVerified(randomStr, ticketStr) }
    }
}
