/*
 * Runs the in-app update flow. checkUpdate asks AppUpgradeService for the latest release, and
 * checkVersion either ends the flow or shows AppCheckUpgradeDialog. The dialog's listener then
 * installs an APK that is already verified on disk or starts a download. startDownload checks the
 * downloaded file's MD5 before installing it. The checking flag and downloadTask together block
 * overlapping checks, and updateDialog receives download progress. Callers set showToast and
 * callback before calling checkUpdate; callback.onFinish marks the end of the flow on the paths
 * that do not install.
 */
package app.upgrade

import androidx.fragment.app.FragmentActivity
import app.activity.ActivityStack
import app.download.DownloadListener
import app.download.DownloadRequest
import app.http.Cancelable
import app.http.DownloadManager
import com.dordenia.common.utils.ResourceUtils
import app.upgrade2.AppUpgradeService
import upgrade.AppUpgradeCallback
import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.module.upgrade.objects.AppUpgradeResponse
import com.zalnevan.elvolia.module.upgrade.widgets.AppCheckUpgradeDialog
import com.dordenia.common.storage.StorageDirType
import com.dordenia.common.utils.ApkInstaller
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.FileUtils
import com.dordenia.common.utils.Md5Utils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.VersionUtils
import com.dordenia.common.widget.LoadingToast
import storage.FileDirs
import java.io.File

internal class AppUpgradeChecker(private val mFragmentActivity: FragmentActivity) {

    private var loadingToast: LoadingToast? = null
    private var updateDialog: AppCheckUpgradeDialog? = null

    /**
     * True while a server request is pending; together with an unfinished downloadTask, it makes
     * isDownloading turn away new checks.
     */
    private var checking: Boolean = false
    private var downloadTask: Cancelable? = null

    /**
     * Marks a check started by the user: it turns on the loading and result toasts and bypasses
     * the auto-check setting.
     */
    var showToast: Boolean = false
    var callback: AppUpgradeCallback? = null

    private fun checkVersion(response: AppUpgradeResponse?) {
        // A null response (passed in from onError), a false update flag or a missing file URL all
        // mean no update: the stored flag is cleared and the flow ends.
        if (response?.isUpdateFlag != true || !response.hasFileUrl()) {
            UpgradeSettings.setUpdateAvailable(false)
            if (showToast) {
                ToastUtils.showToastRes(R.string.app_upgrade_current_is_latest_version)
            }
            callback?.onFinish()
            return
        }

        val remoteVersion = VersionUtils.parseVersionCode(response.versionCode)
        val localVersion = AppInfo.getVersionCode(mFragmentActivity)
        // When the remote code is not lower than the installed code, the dialog is shown, flagged
        // as downloaded if a verified APK is already on disk.
        if (remoteVersion >= localVersion) {
            UpgradeSettings.setUpdateAvailable(true)
            showUpdateDialog(response, isDownloaded(response))
        } else {
            UpgradeSettings.setUpdateAvailable(false)
            if (showToast) {
                ToastUtils.showToastRes(R.string.app_upgrade_current_is_latest_version)
            }
            callback?.onFinish()
        }
    }

    fun checkUpdate() {
        // Silent checks run only when auto-check is enabled; either guard ends the flow at once
        // through onFinish.
        if (isDownloading() || (!showToast && !UpgradeSettings.isAutoCheckEnabled())) {
            if (showToast) {
                ToastUtils.showToastRes(R.string.app_upgrade_checking_update_wait)
            }
            callback?.onFinish()
            return
        }

        if (showToast) {
            // Any earlier loading toast is dismissed first, so loadingToast only ever holds one.
            dismissLoading()
            val tips = ResourceUtils.getString(R.string.app_upgrade_checking_update_tips)
            loadingToast = ToastUtils.showLoadingToast(mFragmentActivity, tips)
        }

        checking = true
        AppUpgradeService.checkUpgrade(object : AppUpgradeService.UpgradeCallback {
            override fun onSuccess(response: AppUpgradeResponse) {
                dismissLoading()
                // checking is cleared only after checkVersion returns, so a check started from
                // inside it, for example from onFinish, is still turned away.
                checkVersion(response)
                checking = false
            }

            override fun onError(message: String?) {
                dismissLoading()
                checkVersion(null)
                checking = false
            }
        })
    }

    private fun showUpdateDialog(
        response: AppUpgradeResponse, hasDownloaded: Boolean
    ) {
        // Replaces any dialog still held, so progress updates reach only the newest one.
        dismissUpdateDialog()
        val dialog = AppCheckUpgradeDialog()
        dialog.setAppCheckUpgradeResponse(response)
        dialog.setAppHasDownloaded(hasDownloaded)
        dialog.setCancelOutside(false)
        // The listener keeps the hasDownloaded value from this moment and later uses it to choose
        // between installing and downloading.
        dialog.setCheckUpgradeListener(UpgradeDialogListener(hasDownloaded, response, this))
        dialog.show(mFragmentActivity.supportFragmentManager, "update_tips")
        updateDialog = dialog
    }

    private fun installOrDownload(response: AppUpgradeResponse, hasDownloaded: Boolean) {
        if (hasDownloaded) {
            // The path uses the same fileMd5-based name and update directory that startDownload
            // writes to.
            ApkInstaller.install(mFragmentActivity, getApkFile(response))
        } else {
            startDownload(response)
        }
    }

    private fun isDownloading(): Boolean {
        return checking || (downloadTask?.isFinished() == false)
    }

    private fun dismissLoading() {
        // Dismissing with state loss allowed avoids an exception after the activity has saved its
        // state.
        loadingToast?.dismissAllowingStateLoss()
        loadingToast = null
    }

    private fun dismissUpdateDialog() {
        updateDialog?.dismissAllowingStateLoss()
        updateDialog = null
    }

    private fun startDownload(response: AppUpgradeResponse) {
        // A second download is not started while one is still unfinished.
        if (downloadTask?.isFinished() == false) return

        val listener = object : DownloadListener {
            override fun onProgress(downloadedBytes: Long, totalBytes: Long) {
                updateDialog?.let { dialog ->
                    if (dialog.isDialogActive()) {
                        // Progress is passed as a fraction, only while the dialog is active;
                        // 5,000,000 of 20,000,000 bytes gives 0.25.
                        dialog.refreshProgressViewStatus(
                            downloadedBytes.toFloat() / totalBytes
                        )
                    }
                }
            }

            override fun onComplete(downloadFile: File) {
                // Cleared first, so isDownloading returns false for any later check.
                downloadTask = null
                updateDialog?.let {
                    if (it.isDialogActive()) {
                        it.refreshViewStatusWithDownloadComplete()
                    }
                }
                // The file's digest must match fileMd5, ignoring case. A match goes straight to
                // install without onFinish; a mismatch deletes the file and ends the flow with a
                // failure toast.
                if (Md5Utils.digestFilePath(downloadFile.absolutePath).equals(response.fileMd5, true)) {
                    ApkInstaller.install(mFragmentActivity, downloadFile)
                } else {
                    dismissUpdateDialog()
                    callback?.onFinish()
                    FileUtils.delete(downloadFile)
                    ToastUtils.showToastRes(R.string.app_upgrade_failed_tips)
                }
            }

            override fun onError(message: String?) {
                // A download error closes the dialog, ends the flow and shows the same failure
                // toast.
                downloadTask = null
                dismissUpdateDialog()
                callback?.onFinish()
                ToastUtils.showToastRes(R.string.app_upgrade_failed_tips)
            }
        }

        // The returned Cancelable's isFinished is what isDownloading and the guard above check.
        downloadTask = DownloadManager.startDownload(
            DownloadRequest(
                response.fileUrl, getApkFileName(response), listener, StorageDirType.UPDATE
            )
        )
    }

    private fun getApkFile(response: AppUpgradeResponse): File {
        return File(FileDirs.updateDir(mFragmentActivity), getApkFileName(response))
    }

    private fun getApkFileName(response: AppUpgradeResponse): String {
        // Naming the file by its MD5 lets isDownloaded find an earlier download of the same build;
        // when there is no MD5, a fixed name is used.
        return (response.fileMd5 ?: "aspire") + ".apk"
    }

    private fun isDownloaded(response: AppUpgradeResponse): Boolean {
        val file = getApkFile(response)
        // Counts as downloaded only if an existing regular file's digest equals fileMd5, ignoring
        // case.
        return file.exists() && file.isFile && Md5Utils.digestFilePath(file.absolutePath).equals(
            response.fileMd5, true
        )
    }

    private class UpgradeDialogListener(
        private val hasDownloaded: Boolean, private val response: AppUpgradeResponse,
        private val checker: AppUpgradeChecker
    ) : AppCheckUpgradeDialog.CheckUpgradeListener {

        override fun onInstallChoice(installNow: Boolean) {
            // An update that is already downloaded and not forced ends the flow before installing;
            // a forced update never calls onFinish here.
            if (hasDownloaded && !response.isForceUpdate) {
                checker.callback?.onFinish()
            }
            checker.installOrDownload(response, hasDownloaded)
        }

        override fun onCancel() {
            // Declining a forced update closes every activity in ActivityStack; otherwise the flow
            // ends and the cancellation is recorded in UpgradeSettings.
            if (response.isForceUpdate) {
                ActivityStack.finishAllActivities()
            } else {
                checker.callback?.onFinish()
                UpgradeSettings.onUpdateCancelled()
            }
        }
    }
}
