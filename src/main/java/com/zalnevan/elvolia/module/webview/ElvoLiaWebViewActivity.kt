/*
 * Hosts a WebView screen that shows either a remote page given by URL or HTML read from a raw
 * resource, with a title bar, progress bar, loading view and error view. Arguments arrive through
 * start as intent extras and are read into fields by onParseArguments. setupContentView then
 * configures the WebView and picks the source: a non-empty URL wins, and the raw resource is used
 * only when the URL is null or empty. Before the first load and each refresh, syncCookies writes
 * app details as cookies for the URL's origin. The chrome client and PageWebViewClient switch the
 * shared loading, page and error views as progress, navigation and errors arrive, and back walks
 * page history before closing.
 */
package com.zalnevan.elvolia.module.webview

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.activity.OnBackPressedCallback

import com.dordenia.common.app.AppContext
import app.binding.WebviewBinding
import com.dordenia.common.widget.DebouncedClickListener
import app.log.Logger
import com.dordenia.common.utils.ResourceUtils

import com.zalnevan.elvolia.R
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ApkInstaller
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils

import java.net.URL

class ElvoLiaWebViewActivity : KiiBaseActivity<WebviewBinding>() {

    /**
     * The EXTRA keys are shared by start and onParseArguments; the ERROR codes choose the
     * description shown by setErrorContent.
     */
    companion object {
        const val EXTRA_TITLE = "webview_data_title"
        const val EXTRA_URL = "webview_data_url"
        const val EXTRA_RAW_RESID = "webview_raw_resid"

        const val ERROR_FAILURE = 0
        const val ERROR_OFFLINE = 1

        /**
         * A rawResId of 0 means no resource. When url is non-empty the screen loads it and ignores
         * rawResId.
         */
        fun start(context: Context?, url: String?, title: String? = null, rawResId: Int = 0) {
            val intent = Intent(context, ElvoLiaWebViewActivity::class.java).apply {
                putExtra(EXTRA_TITLE, title)
                putExtra(EXTRA_URL, url)
                putExtra(EXTRA_RAW_RESID, rawResId)
            }
            ApkInstaller.startActivitySafely(context, intent)
        }
    }

    private var title: String? = null
    private var url: String? = null
    private var rawResId: Int = 0
    /**
     * Set by a refresh so that doUpdateVisitedHistory clears the back stack once the reloaded page
     * enters history; it is reset there after one use.
     */
    private var needClearHistory: Boolean = false

    override fun inflateBinding(inflater: LayoutInflater): WebviewBinding =
        WebviewBinding.inflate(inflater)

    override fun getTopInsetView(): View = binding.webviewStatusBar

    override fun shouldStatusBarLight(): Boolean = true

    /**
     * A null bundle leaves title and url null and rawResId 0, and with those values
     * setupContentView loads nothing.
     */
    override fun onParseArguments(bundle: Bundle?) {
        title = bundle?.getString(EXTRA_TITLE)
        url = bundle?.getString(EXTRA_URL)
        rawResId = bundle?.getInt(EXTRA_RAW_RESID, 0) ?: 0
    }

    override fun setupContentView() {
        // Both the system back action and the title back button go to handleBack, so back first
        // steps through page history.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBack()
            }
        })

        binding.webviewTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) = handleBack()
        })

        binding.webviewTitleRefresh.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) = loadContent()
        })

        binding.webviewDataEmpty.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) = loadContent()
        })

        binding.webviewTitleClose.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) = finishActivity()
        })

        setTitleText(title)
        initWebView()

        // Copied to a local so the null check smart-casts. If the device is offline, the offline
        // error view is shown and no request is made.
        val _url = url
        if (!_url.isNullOrEmpty()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                showLoading()
                syncCookies(_url)
                binding.webviewWebview.loadUrl(_url)
            } else {
                showErrorView(ERROR_OFFLINE)
            }
            return
        }

        // If readRawString yields null, nothing is loaded and the loading view is not shown.
        val _html = rawResId.takeIf { it != 0 }?.let { ResourceUtils.readRawString(this, it) }
        if (null != _html) {
            showLoading()
            // Here url is null or empty, so extractOrigin returns null, because URL("") throws,
            // and setAppCookies writes no cookies.
            syncCookies(url)
            // loadData with the "base64" encoding expects base64 content, so the markup is encoded
            // first rather than passed as a raw string.
            val data = Base64.encodeToString(_html.toByteArray(), Base64.NO_PADDING)
            binding.webviewWebview.loadData(data, "text/html", "base64")
            return
        }
    }

    private fun handleBack() {
        if (binding.webviewWebview.canGoBack()) {
            binding.webviewWebview.goBack()
        } else {
            finishActivity()
        }
    }

    private fun finishActivity() {
        finish()
    }

    private fun setTitleText(title: String?) {
        binding.webviewTitleView.text = title
    }

    /**
     * Serves both refresh and retry. The caller's title is restored only if one was supplied;
     * otherwise a title taken from the page stays. needClearHistory is set before a URL reload so
     * back cannot return to pages from before the refresh.
     */
    private fun loadContent() {
        if (!title.isNullOrEmpty()) {
            setTitleText(title)
        }

        val _url = url
        if (!_url.isNullOrEmpty()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                showLoading()
                needClearHistory = true
                syncCookies(_url)
                binding.webviewWebview.loadUrl(_url)
            } else {
                showErrorView(ERROR_OFFLINE)
            }
            return
        }

        val _html = rawResId.takeIf { it != 0 }?.let { ResourceUtils.readRawString(this, it) }
        if (null != _html) {
            showLoading()
            syncCookies(url)
            val data = Base64.encodeToString(_html.toByteArray(), Base64.NO_PADDING)
            binding.webviewWebview.loadData(data, "text/html", "base64")
            return
        }
    }

    /**
     * All steps share one try block. A throw from any call skips the steps after it and is
     * swallowed.
     */
    private fun destroyWebView() {
        binding.webviewWebview.apply {
            try {
                stopLoading()
                settings.javaScriptEnabled = false
                clearHistory()
                clearView()
                removeAllViews()
                destroy()
            } catch (ignore: Throwable) {
            }
        }
    }

    private fun syncCookies(url: String?) {
        val cookieManager = CookieManager.getInstance()
        setAppCookies(cookieManager, extractOrigin(url))
        setCookieExtra(cookieManager, url)
    }

    private fun extractOrigin(url: String?): String? {
        if (url == null) return null
        return try {
            val u = URL(url)
            u.protocol + "://" + u.host
        } catch (ignore: Throwable) {
            null
        }
    }

    private fun setCookieExtra(cookieManager: CookieManager?, url: String?) {
    }

    /**
     * A failure while applying settings is logged and setup continues, so the download listener,
     * chrome client and pageClient are still attached.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webviewWebview.apply {
            try {
                settings.apply {
                    //支持javascript
                    javaScriptEnabled = true
                    //不显示缩放控件
                    setDisplayZoomControls(false)
                    loadWithOverviewMode = true
                    // Pages are fetched from the network rather than the cache, which is why both
                    // load paths check connectivity first.
                    cacheMode = WebSettings.LOAD_NO_CACHE
                    domStorageEnabled = true
                    setDatabaseEnabled(true)
                    //扩大比例的缩放
                    useWideViewPort = true
                    allowFileAccess = true
                    mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE//允许https页面加载http图片等资源
                }
            } catch (e: Throwable) {
                Logger.e("Utils.runSafety", e)
            }

            //支持下载
            setDownloadListener { url, _, _, mimetype, _ ->
                startDownload(url, mimetype)
            }

            isHorizontalScrollBarEnabled = false
            //去除x轴方向滚动条
            CookieManager.getInstance().setAcceptCookie(true)
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView?, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    updateProgress(newProgress.toFloat())
                }

                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // A title passed in by the caller takes priority; the page's own title is
                    // shown only when none was given.
                    if (!this@ElvoLiaWebViewActivity.title.isNullOrEmpty()) return
                    if (!title.isNullOrEmpty()) {
                        setTitleText(title)
                    }
                }
            }

            webViewClient = pageClient
        }
    }

    private fun setProgressVisible(isVisible: Boolean) {
        binding.webviewProgressBar.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Progress below 10 keeps the loading view. At 10 or more the WebView is revealed. For
     * example, the 2 set in onPageStarted leaves the loading view up, while a chrome report of 35
     * switches to the page.
     */
    private fun updateProgress(progress: Float) {
        binding.webviewProgressBar.progress = progress
        if (progress >= 10f) {
            showWebView()
        }
    }

    private fun showWebView() {
        binding.webviewDataLoading.visibility = View.GONE
        binding.webviewWebview.visibility = View.VISIBLE
        binding.webviewDataEmpty.visibility = View.GONE
    }

    private fun showErrorView(type: Int) {
        binding.webviewDataLoading.visibility = View.GONE
        binding.webviewWebview.visibility = View.GONE
        binding.webviewDataEmpty.visibility = View.VISIBLE
        setErrorContent(type)
    }

    /**
     * Both branches use the same image; only the description differs.
     */
    private fun setErrorContent(type: Int) {
        if (type == ERROR_OFFLINE) {
            binding.webviewDataEmpty.setEmptyImage((R.mipmap.elvolia_image_nonnetwork))
            binding.webviewDataEmpty.setEmptyDesc((R.string.elvolia_network_offline))
        } else {
            binding.webviewDataEmpty.setEmptyImage((R.mipmap.elvolia_image_nonnetwork))
            binding.webviewDataEmpty.setEmptyDesc((R.string.elvolia_network_failure))
        }
    }

    private fun showLoading() {
        binding.webviewDataLoading.visibility = View.VISIBLE
        binding.webviewWebview.visibility = View.GONE
        binding.webviewDataEmpty.visibility = View.GONE
    }

    /**
     * Expects an origin rather than a full URL. Each value is written as its own name=value cookie
     * for that origin.
     */
    private fun setAppCookies(cookieManager: CookieManager?, url: String?) {
        if (cookieManager == null || url.isNullOrEmpty()) return

        val context: Context? = this
        cookieManager.setCookie(url, "pkg=" + AppInfo.getPackageName(context))
        cookieManager.setCookie(url, "vn=" + AppInfo.getVersionName(context))
        cookieManager.setCookie(url, "vc=" + AppInfo.getVersionCode(context))
        cookieManager.setCookie(url, "channel=" + AppInfo.getChannel(context))
        cookieManager.setCookie(url, "cid=" + AppInfo.getCid(context))
    }


    private fun downloadCurrentUrl() {
        AppInfo.downloadUrl(this, url)
    }

    /**
     * AppInfo.downloadFile is tried first. When it returns false, the URL is offered to any app
     * handling ACTION_VIEW; a null url ends without action.
     */
    private fun startDownload(url: String?, mimetype: String?) {
        if (AppInfo.downloadFile(this, url, mimetype)) {
            ToastUtils.showToast(ResourceUtils.getString(R.string.elvolia_network_start_download))
            return
        }
        if (url != null) try {
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setData(Uri.parse(url))
            ApkInstaller.startActivitySafely(this, intent)
        } catch (e: Throwable) {
            Logger.e("Utils.runSafety", e)
        }
    }

    /**
     * Created once when the activity is constructed and attached in initWebView. It is an inner
     * class so its callbacks can reach the activity's views and url field.
     */
    private val pageClient: PageWebViewClient = PageWebViewClient()

    private inner class PageWebViewClient : WebViewClient() {
        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            if (!NetworkUtils.isNetworkAvailable(this@ElvoLiaWebViewActivity)) {
                showErrorView(ERROR_OFFLINE)
                return true
            }
            if (ApkInstaller.isExternalScheme(url)) {
                val intent = Intent(Intent.ACTION_VIEW, if (null == url) null else Uri.parse(url))
                // An external link that no app can handle is dropped but still returns true, so
                // the WebView never tries to load it itself.
                if (ApkInstaller.canResolve(AppContext.getContext(), intent)) {
                    ApkInstaller.startActivitySafely(AppContext.getContext(), intent)
                }
                return true
            }
            return false
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // 2 is below the reveal threshold in updateProgress, so the loading view stays until
            // real progress arrives.
            updateProgress(2f)
            setProgressVisible(true)
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // Skips view updates once the activity is closing.
            if (this@ElvoLiaWebViewActivity.isFinishing) {
                return
            }
            // An error view shown by onReceivedError stays up; otherwise progress is forced to 100
            // and the page is shown.
            if (binding.webviewDataEmpty.visibility != View.VISIBLE) {
                updateProgress(100f)
                showWebView()
            }
            setProgressVisible(false)
            // The close button appears only when there is history to go back through, giving a way
            // out without stepping back page by page.
            val isBackVisible = binding.webviewWebview.canGoBack()
            binding.webviewCloseContainer.visibility = if (isBackVisible) View.VISIBLE else View.GONE
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // url here is the activity's initial URL, since the parameter is named failingUrl.
            // Errors on other pages or subresources leave the current view unchanged.
            if (failingUrl == url) {
                showErrorView(ERROR_FAILURE)
                setProgressVisible(false)
            }
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            // One-shot: the first history update after a refresh wipes earlier entries, then the
            // flag is cleared.
            if (needClearHistory) {
                binding.webviewWebview.clearHistory()
                needClearHistory = false
            }
        }
    }

    /**
     * Releases the WebView when the activity is destroyed.
     */
    override fun onExtraDestroy() {
        destroyWebView()
    }

}
