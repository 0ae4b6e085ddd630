/*
 * Previews a local document in a WebView by loading one of the HTML viewers bundled in the app's
 * assets and passing the file's URI to it as the file query parameter. The WebView is created and
 * added to fill this layout at construction, then set up with JavaScript, file access and zoom.
 * loadFile picks the viewer from the file extension, and an extension without a viewer loads
 * nothing.
 */
package com.zalnevan.elvolia.module.basetool.widget

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import storage.FileDirs
import java.io.File

class ElvoLiaDocPreviewWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val webView: WebView = WebView(context)
    private val docxUrl = "file:///android_asset/scandocx/index.html"
    private val pdfUrl = "file:///android_asset/scanpdf/viewer.html"
    private val pptUrl = "file:///android_asset/scanppt/index.html"
    private val xlsxUrl = "file:///android_asset/scanxlxs/index.html"

    init {
        addView(
            webView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        initWebView(context)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView(context: Context) {
        // Any exception while applying the settings is swallowed, and the WebView keeps whatever
        // settings were applied before it.
        kotlin.runCatching {
            webView.let {
                it.settings.run {
                    javaScriptEnabled = true // 设置WebView 支持JavaScript
                    allowFileAccess = true //设置可以访问文件
                    // Lets the asset viewer page, itself a file URL, read the document's file URL.
                    allowFileAccessFromFileURLs = true
                    allowUniversalAccessFromFileURLs = false
                    displayZoomControls = false //隐藏原生的缩放控件
                    setSupportZoom(true) //支持缩放
                    builtInZoomControls = true //设置内置的缩放控件。若为false则该WebView不可缩放
                    loadWithOverviewMode = true // 缩放至屏幕的大小
                    setDomStorageEnabled(true) //设置适应HTML5的一些方法
                    databaseEnabled = true
                    useWideViewPort = true // 将图片调整到适合webview的大小
                    mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                }
                it.webViewClient = WebViewClient()
                it.webChromeClient = WebChromeClient()
            }
        }
    }

    fun loadFile(filePath: String?) {
        val url = buildViewerUrl(filePath)
        // Null means an empty path or an unsupported extension, and the WebView then keeps its
        // current page.
        if (!url.isNullOrEmpty()) {
            webView.loadUrl(url)
        }
    }

    fun getCachePath(context: Context): String? {
        return FileDirs.getCachePath(context)?.absolutePath
    }

    private fun buildViewerUrl(filePath: String?): String? {
        if (filePath.isNullOrEmpty()) {
            return null
        }

        val file = File(filePath)
        val ext = file.extension.lowercase()
        val realPath = Uri.fromFile(file)
        return when (ext) {
            in arrayOf("doc", "docx") -> {
                "$docxUrl?file=$realPath"
            }

            in arrayOf("pdf") -> {
                "$pdfUrl?file=$realPath"
            }

            in arrayOf("pptx") -> {
                "$pptUrl?file=$realPath"
            }

            in arrayOf("xlsx") -> {
                "$xlsxUrl?file=$realPath"
            }

            else -> {
                null
            }
        }
    }
}
