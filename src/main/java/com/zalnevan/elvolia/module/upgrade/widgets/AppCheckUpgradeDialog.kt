/*
 * Its state lives in three fields that are set before the dialog is shown: the upgrade response,
 * whether the package is already downloaded, and the listener. onInitializeView renders them once.
 * After that, the owner drives the view through refreshProgressViewStatus during a download and
 * refreshViewStatusWithDownloadComplete at the end; the latter swaps the progress row back to the
 * buttons, with confirm now labelled install. Both refresh calls are ignored while the fragment is
 * not added.
 */
package com.zalnevan.elvolia.module.upgrade.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ResourceUtils
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.module.upgrade.objects.AppUpgradeResponse

/**
 * The upgrade prompt (layout elvolia_dialog_upgrade_check_tips): new version name and notes, then
 * "update now"/"install now" and "later" (or "exit" for a forced update). Choosing to download
 * turns the buttons into a progress bar until the download completes.
 */
class AppCheckUpgradeDialog : KiiBaseDialog<AppCheckUpgradeDialog.UpgradeDialogBinding>() {

    /**
     * In this dialog, onInstallChoice is only ever called with true. onCancel follows a tap on the
     * cancel or exit button.
     */
    interface CheckUpgradeListener {
        fun onInstallChoice(installNow: Boolean)

        fun onCancel()
    }

    /**
     * Looks up every view once, at construction, and keeps direct references to them.
     */
    class UpgradeDialogBinding(private val rootView: View) : ViewBinding {
        val descView: TextView = rootView.findViewById(R.id.upgrade_dialog_desc_view)
        val messageView: TextView = rootView.findViewById(R.id.update_dialog_content_message_content)
        val controlLayout: View = rootView.findViewById(R.id.upgrade_dialog_control_layout)
        val cancelView: TextView = rootView.findViewById(R.id.upgrade_dialog_cancel_view)
        val confirmView: TextView = rootView.findViewById(R.id.upgrade_dialog_confirm_view)
        val progressLayout: View = rootView.findViewById(R.id.upgrade_dialog_progress_layout)
        val progressBar: ProgressBar = rootView.findViewById(R.id.update_dialog_progress_bar)
        val progressView: TextView = rootView.findViewById(R.id.upgrade_dialog_progress_view)

        override fun getRoot(): View = rootView
    }

    private var response: AppUpgradeResponse? = null
    /**
     * Starts false. It is set by setAppHasDownloaded before showing, or by
     * refreshViewStatusWithDownloadComplete later. It decides both the confirm label and what a
     * confirm tap does.
     */
    private var hasDownloaded = false
    private var listener: CheckUpgradeListener? = null

    fun setAppCheckUpgradeResponse(response: AppUpgradeResponse?) {
        this.response = response
    }

    fun setAppHasDownloaded(hasDownloaded: Boolean) {
        this.hasDownloaded = hasDownloaded
    }

    fun setCheckUpgradeListener(listener: CheckUpgradeListener?) {
        this.listener = listener
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): UpgradeDialogBinding {
        return UpgradeDialogBinding(inflater.inflate(R.layout.elvolia_dialog_upgrade_check_tips, container, attachToRoot))
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        val info = response
        binding.descView.text = ResourceUtils.getString(R.string.app_upgrade_format_find_new_version, info?.versionName ?: "")
        binding.messageView.text = info?.updateDesc ?: ""
        // A forced update relabels cancel as exit, but the click handling is the same: dismiss and
        // call onCancel. Leaving the app, if it happens, is up to the listener.
        binding.cancelView.setText(if (info?.isForceUpdate == true) R.string.app_upgrade_exit_app else R.string.app_upgrade_upgrade_later)
        showControls()
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
                listener?.onCancel()
            }
        })
        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // Once the package is downloaded, confirm means install. Otherwise it starts the
                // download, and the progress row appears at 0% immediately, before any progress
                // report arrives.
                if (hasDownloaded) {
                    // Installing: an optional update closes the prompt, a forced one stays.
                    if (response?.isForceUpdate != true) dismissAllowingStateLoss()
                } else {
                    showProgress(0f)
                }
                // The listener gets true in both branches, so it must check its own download state
                // to decide whether to install or download.
                listener?.onInstallChoice(true)
            }
        })
    }

    private fun showControls() {
        binding.confirmView.setText(if (hasDownloaded) R.string.app_upgrade_install_string else R.string.app_upgrade_confirm_string)
        binding.controlLayout.visibility = View.VISIBLE
        binding.progressLayout.visibility = View.GONE
    }

    private fun showProgress(progress: Float) {
        binding.controlLayout.visibility = View.GONE
        binding.progressLayout.visibility = View.VISIBLE
        // Clamps to 0..1 and then truncates. For example, 0.456 becomes 45 and 1.2 becomes 100.
        // The bar's max is reset to 100 on every call.
        val percent = (progress.coerceIn(0f, 1f) * 100).toInt()
        binding.progressBar.max = 100
        binding.progressBar.progress = percent
        binding.progressView.text = "$percent%"
    }

    /**
     * Download progress, 0..1.
     */
    fun refreshProgressViewStatus(progress: Float) {
        // Progress that arrives while the dialog is not attached is dropped.
        if (!isAdded) return
        showProgress(progress)
    }

    fun refreshViewStatusWithDownloadComplete() {
        // The flag is recorded before the isAdded check, so a later onInitializeView still shows
        // the install label.
        hasDownloaded = true
        if (!isAdded) return
        showControls()
    }
}
