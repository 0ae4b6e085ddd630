/*
 * Shows a help page whose HTML text comes from QaViewModel and also holds a hidden tool for
 * exporting debug logs. The page starts in a loading state. When qaResult is delivered, it
 * switches to either the content view or the empty view, and the empty view's retry button starts
 * another load. Five quick taps on the title reveal the export button. The first press of that
 * button packs the logs on a background thread into exportedFile. A later press shares that file
 * through WeChat or the system chooser. Both steps need the read and write storage permissions.
 */
package com.zalnevan.elvolia.home.module.mine

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.binding.ProblemsBinding
import app.log.Logger
import app.ppt.viewmodel.QaViewModel
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaQAResult
import com.zalnevan.elvolia.usual.utils.TextHelper
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualTipsDialog
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXFileObject
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.runInRxJavaWithResult
import java.io.File
import com.dordenia.common.widget.DebouncedClickListener
import storage.FileDirs
import storage.FileUris

class ElvoLiaProblemsActivity : KiiBaseActivity<ProblemsBinding>() {
    /**
     * Supplies qaResult. loadQaResult runs once from onRunnableTask and again on every retry from
     * the empty view.
     */
    val viewModel: QaViewModel by viewModels()
    /**
     * Holds the last successfully packed log archive. Together with exportDone, it lets a later
     * press share this file instead of packing again.
     */
    private var exportedFile: File? = null
    /**
     * Holds the time of the previous title tap in milliseconds. It starts at 0, so the first tap
     * always falls outside the 300 ms window.
     */
    private var lastClickTime = 0L
    private var tapCount = 0
    private var progressDialog: ElvoLiaUsualTipsDialog? = null
    /**
     * Becomes true only after a non-null export result. A failed export leaves it false, so the
     * next press packs again.
     */
    private var exportDone = false
    // 使用 ActivityResultLauncher 处理权限请求
    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        onPermissionResult(results)
    }

    override fun inflateBinding(inflater: LayoutInflater) = ProblemsBinding.inflate(inflater)

    override fun getTopInsetView(): View = binding.problemsStatusBar

    override fun shouldStatusBarLight() = true

    /**
     * The loading state set at the end of this method stays visible until the qaResult observer
     * fires.
     */
    override fun setupContentView() {
        binding.titleView.setOnClickListener { onEntryClick(it) }
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                close()
            }
        })
        binding.emptyView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                showLoadingState()
                viewModel.loadQaResult()
            }
        })
        binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        // A null result or empty HTML shows the empty view. Any other result shows the parsed text
        // in the content view.
        viewModel.qaResult.observe(this) { applyQaResult(this, it) }
        binding.exportLogger.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // When a permission is missing, this only requests it and does not export. The
                // user has to press the button again after granting.
                if (!hasStoragePermission()) {
                    requestStoragePermissions()
                    return
                }
                exportLog()
            }
        })
        showLoadingState()
    }

    override fun onRunnableTask() {
        viewModel.loadQaResult()
    }

    fun close() {
        finish()
    }

    private fun onEntryClick(view: View) {
        countDebugTap()
    }

    /**
     * For example, taps at 0, 200, 400, 600 and 800 ms after a pause count 1, 2, 3, 4 and 5. The
     * fifth tap shows the button and resets the count. A gap longer than 300 ms restarts the count
     * at 1.
     */
    fun countDebugTap() {
        val currentClickTime = System.currentTimeMillis()
        if (currentClickTime - lastClickTime <= 300) {
            tapCount++
            if (tapCount >= 5) {
                binding.exportLogger.visibility = View.VISIBLE
                tapCount = 0
            }
        } else {
            tapCount = 1
        }
        lastClickTime = currentClickTime
    }

    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED &&
                ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
    }

    private fun requestStoragePermissions() {
        permissionLauncher.launch(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        )
    }

    private fun onPermissionResult(results: Map<String, Boolean>) {
        // A permission missing from the map counts as denied. Neither outcome starts an export, so
        // the toast asks the user to try again.
        val readGranted = results[Manifest.permission.READ_EXTERNAL_STORAGE] == true
        val writeGranted = results[Manifest.permission.WRITE_EXTERNAL_STORAGE] == true
        if (readGranted && writeGranted) {
            ToastUtils.showShortToast("权限获取成功，请再次导出日志看看")
        } else {
            ToastUtils.showShortToast("权限获取失败~~")
        }
    }

    private fun showPackagingDialog() {
        // Dismisses any earlier dialog first, so at most one packaging dialog is tracked and
        // shown.
        progressDialog?.dismissAllowingStateLoss()
        progressDialog = null
        val dialog = ElvoLiaUsualTipsDialog().apply {
            setCancelOutside(false)
            setContentString("正在打包日志，请稍后~~")
            setContentGravity(Gravity.CENTER)
        }
        progressDialog = dialog
        dialog.show(supportFragmentManager, "export_dialog")
    }

    @SuppressLint("SetTextI18n")
    private fun exportLog() {
        // Once a pack has succeeded, every later press goes straight to sharing the same file.
        if (exportDone && exportedFile != null) {
            shareLogFile(exportedFile)
            return
        }
        showPackagingDialog()
        // Logger.exportLogs runs off the main thread. Its File result, or null on failure, arrives
        // in the second lambda, which closes the dialog.
        runInRxJavaWithResult({
            return@runInRxJavaWithResult Logger.exportLogs(FileDirs.logDir(this))
        }, { exportedFile: File? ->
            this@ElvoLiaProblemsActivity.progressDialog?.dismissAllowingStateLoss()
            this@ElvoLiaProblemsActivity.progressDialog = null
            if (exportedFile == null) {
                // On failure the button label changes to the failure text. It changes back to the
                // normal label after a later successful export.
                this@ElvoLiaProblemsActivity.binding.exportLogger.text = "导出失败"
                ToastUtils.showShortToast("导出失败，请重试~~")
            } else {
                this@ElvoLiaProblemsActivity.exportDone = true
                this@ElvoLiaProblemsActivity.exportedFile = exportedFile
                this@ElvoLiaProblemsActivity.binding.exportLogger.text = "导出日志"
                ToastUtils.showShortToast("打包成功，再次点击可导出日志~")
            }
        })
    }

    private fun shareLogFile(exportedFile: File?) {
        // A cached file that has since been deleted is caught here, and the user only sees a
        // toast.
        if (exportedFile == null || !exportedFile.exists()) {
            ToastUtils.showShortToast("分享失败")
            return
        }
        val iwxApi: IWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
        val wxInstalled = iwxApi.isWXAppInstalled
        // Devices above API 29, for example API 30, always use the chooser, as do devices without
        // WeChat. Only API 29 or lower with WeChat installed takes the direct WeChat path.
        if (!wxInstalled || Build.VERSION.SDK_INT > 29) {
            shareZipWithChooser(exportedFile)
            return
        }
        // Any exception from the WeChat SDK is swallowed here, with no fallback to the chooser and
        // no toast.
        runCatching {
            //初始化文件对象并设置文件路径
            val fileObject = WXFileObject()
            fileObject.setFilePath(exportedFile.absolutePath)

            //初始化消息对象并设置Title
            val msg = WXMediaMessage(fileObject)
            msg.title = exportedFile.name
            msg.mediaTagName = "日志信息"
            msg.messageExt = AppInfo.getAppName(this) + "收集的专用于排查调试问题的信息。"

            // 构建消息内容
            val shareRequest = SendMessageToWX.Req()
            // Uses the current time as a per-request identifier for the send request.
            shareRequest.transaction = System.currentTimeMillis().toString()
            shareRequest.message = msg
            shareRequest.scene = SendMessageToWX.Req.WXSceneSession

            iwxApi.registerApp("YOUR_WECHAT_APP_ID")
            iwxApi.sendReq(shareRequest)
        }
    }

    private fun shareZipWithChooser(exportedFile: File) {
        try {
            val uriForFile = FileUris.getUriForFile(this, exportedFile)
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NEW_TASK
                type = "application/zip"
                setDataAndType(uriForFile, "application/zip")
                putExtra(Intent.EXTRA_STREAM, uriForFile)
            }

            // Besides the intent flag, read access to the content URI is granted explicitly to
            // every package that resolves the share intent.
            val resolves = packageManager.queryIntentActivities(
                shareIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            //授权每一个可处理的应用访问该uri
            for (resolve in resolves) {
                grantUriPermission(
                    resolve.activityInfo.packageName,
                    uriForFile,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }
            startActivity(Intent.createChooser(shareIntent, "导出日志文件"))
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    private fun applyQaResult(context: ElvoLiaProblemsActivity, qaResult: ElvoLiaQAResult?) {
        // Both null and empty HTML text lead to the empty view.
        if (qaResult != null && qaResult.qaHtmlText.isNullOrEmpty().not()) {
            context.showContentState()
            context.binding.contentText.text = TextHelper.parseHtml(qaResult.qaHtmlText, null, true)
        } else {
            context.showEmptyState()
        }
    }

    /**
     * This method and the two below it each make exactly one of the loading, empty and content
     * views visible.
     */
    private fun showLoadingState() {
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.contentView.visibility = View.GONE
    }

    private fun showContentState() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE
    }

    private fun showEmptyState() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.contentView.visibility = View.GONE
    }

}
