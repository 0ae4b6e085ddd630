/*
 * Shows a captcha page from assets in a 260dp square window and returns its result to the caller.
 * setupContentView enables JavaScript in the WebView and registers JBVerifyBridge under the
 * JBUserCenter name, with this activity as its callback. It then loads the page. When
 * onCaptchaVerified delivers both strings, they go back as extras with RESULT_OK. Back press and
 * every callback path close the activity with a fade transition.
 */
package com.zalnevan.uc.verify

import binding.VerifyBinding
import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zalnevan.uc.R
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.DimensionUtils

/** 人机验证的 Activity */
internal class JBVerifyActivity : KiiBaseActivity<VerifyBinding>(), JBVerifyBridge.Callback {

    companion object {
        const val EXTRA_RANDOM_STR = "extra_random_str"
        const val EXTRA_TICKET_STR = "extra_ticket_str"

        private const val CAPTCHA_URL = "file:///android_asset/jbuser_verify_captcha.html"
        private const val JS_INTERFACE_NAME = "JBUserCenter"
    }

    override fun inflateBinding(inflater: LayoutInflater): VerifyBinding {
        return VerifyBinding.inflate(inflater)
    }

    override fun onBackPressed() {
        finishWithAnimation()
    }

    /**
     * A result is set only when both strings are non-empty. Otherwise the activity closes without
     * setResult, and the caller gets the default cancelled result.
     */
    override fun onCaptchaVerified(randomStr: String?, ticketStr: String?) {
        if (!randomStr.isNullOrEmpty() && !ticketStr.isNullOrEmpty()) {
            val result = Intent().apply {
                putExtra(EXTRA_RANDOM_STR, randomStr)
                putExtra(EXTRA_TICKET_STR, ticketStr)
            }
            setResult(RESULT_OK, result)
        }
        finishWithAnimation()
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun setupContentView() {
        applyDialogSize()

        binding.webView.settings.apply {
            useWideViewPort = true
            loadWithOverviewMode = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            javaScriptEnabled = true
        }
        binding.webView.webViewClient = JBVerifyWebViewClient()
        binding.webView.addJavascriptInterface(JBVerifyBridge(this), JS_INTERFACE_NAME)
        binding.webView.loadUrl(CAPTCHA_URL)
    }

    /* 对话框大小是 260dp */
    private fun applyDialogSize() {
        // Assigning the attributes back to window applies the size. At density 3, 260dp is 780 px
        // per side.
        window?.attributes?.apply {
            width = DimensionUtils.dpToPx(260).toInt()
            height = DimensionUtils.dpToPx(260).toInt()
        }.also {
            if (it != null) {
                window?.attributes = it
            }
        }
    }

    private fun finishWithAnimation() {
        finish()
        overridePendingTransition(R.anim.jbuser_anim_alpha_fade_in, R.anim.jbuser_anim_alpha_fade_out)
    }

    class JBVerifyWebViewClient : WebViewClient() {
        /**
         * Every non-empty URL is loaded in this same WebView and reported as handled, so
         * navigation stays inside the dialog.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return if (view == null || url.isNullOrEmpty()) {
                super.shouldOverrideUrlLoading(view, url)
            } else {
                view.loadUrl(url)
                true
            }
        }
    }
}
