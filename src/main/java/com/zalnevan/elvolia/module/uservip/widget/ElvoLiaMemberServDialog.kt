/*
 * Bottom-sheet dialog that shows the membership agreement page in an embedded WebView. It has a
 * close button and a confirm button, and each one dismisses the dialog before notifying the
 * callback. setAgreementType must be called before the view is initialized, and it changes only
 * the title, not the page that is loaded.
 */
package com.zalnevan.elvolia.module.uservip.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.agreement.AgreementLinks
import app.binding.MemberServDialogBinding
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.elvolia.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.UIUtils
import storage.FileDirs

class ElvoLiaMemberServDialog : KiiBaseDialog<MemberServDialogBinding>() {
    private var mCallback: MemberServCallback? = null
    /**
     * When true, the auto-renewal agreement is added to the title. The flag is read once, in
     * onInitializeView.
     */
    private var mAgreementType: Boolean = false

    override fun getDialogStyle(): Int {
        return R.style.Theme_JBBottomDialog
    }

    override fun getDialogWidth(): Int {
        return UIUtils.getScreenWidth()
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimation(): Int {
        return R.style.JBBottomDialogAnimation
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MemberServDialogBinding {
        return MemberServDialogBinding.inflate(inflater, parent, attachToParent)
    }

    /**
     * 获取WebView缓存路径.
     *
     * @param context 应用上下文
     * @return WebView缓存路径.
     */
    private fun getWebViewCachePath(context: Context?): String? {
        // The result is null when FileDirs yields no directory.
        val webViewCache = FileDirs.getWebViewCacheDir(context)
        return webViewCache?.absolutePath
    }

    @SuppressLint("SetTextI18n", "SetJavaScriptEnabled")
    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
                mCallback?.onCloseClick()
            }
        })
        binding.buttonView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
                mCallback?.onConfirmClick()
            }
        })

        val appName = AppInfo.getAppName(context)
        if (mAgreementType) {
            binding.titleView.text = appName + "会员服务协议与自动续费协议"
        } else {
            binding.titleView.text = appName + "会员服务协议"
        }

        val webView: WebView = binding.webView
        // Any Throwable thrown while configuring the settings is swallowed, so the page still
        // loads with whichever settings were applied before the failure.
        try {
            val settings = webView.getSettings()
            // 设置js可用
            settings.javaScriptEnabled = true
            // 设置支持本地文件访问
            settings.allowFileAccess = true
            // File URLs may be loaded, but scripts in them cannot read other file URLs or content
            // from other origins.
            settings.allowFileAccessFromFileURLs = false
            settings.allowUniversalAccessFromFileURLs = false
            // 设置不使用缩放按钮
            settings.displayZoomControls = false
            // 设置支持缩放
            settings.setSupportZoom(true)
            // 设置使用内置缩放机制
            settings.builtInZoomControls = true
            // 设置load加载的网页是否缩放到概览模式
            settings.loadWithOverviewMode = true
            // 设置启用DOM存储
            settings.domStorageEnabled = true
            // 设置允许使用数据库
            settings.databaseEnabled = true
            // 设置启用视窗
            settings.useWideViewPort = true
            // Compatibility mode lets an HTTPS page load some insecure resources, following the
            // WebView's browser-like default policy.
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // A plain WebViewClient keeps link navigation inside this WebView instead of handing
            // it to an external browser.
            webView.setWebViewClient(WebViewClient())
            webView.setWebChromeClient(WebChromeClient())
        } catch (e: Throwable) {
        }
        // The same URL is loaded whichever agreement type is set.
        webView.loadUrl(AgreementLinks.getVipUrl())
    }

    fun setAgreementType(agreement: Boolean) {
        mAgreementType = agreement
    }

    fun setCallback(callback: MemberServCallback?) {
        mCallback = callback
    }

    interface MemberServCallback {
        fun onCloseClick()

        fun onConfirmClick()
    }
}
