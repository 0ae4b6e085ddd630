/*
 * Builds a debug screen without a generated binding. BackdoorBinding wraps the inflated root and
 * looks up views by id on every call, returning null for a missing id or a view of the wrong type.
 * As a result, every step in setupContentView is null-safe, and a view the layout lacks is simply
 * skipped. Values are read once during setup and shown as text, with empty text for anything
 * unavailable. After that, only the two switches and the export button change anything.
 */
package com.zalnevan.elvolia.home.module.mine

import android.annotation.SuppressLint
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.log.Logger
import app.trial.ElvoLiaUsageManager
import com.dordenia.common.app.AppContext
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.runInRxJavaWithResult
import device.DeviceIds
import storage.FileDirs
import com.zalnevan.elvolia.ElvoLiaResources
import com.zalnevan.elvolia.ElvoLiaResources.id as ids

/**
 * Hidden debug page (opened by five quick taps on the MINE page): app version, channel, the
 * device ids and OAID, the app's debug flag, the switch for the usage-report debug toasts
 * (ElvoLiaUsageManager.toggleDebugMode) and the log export.
 * The layout elvolia_activity_backdoor_view is read by id.
 */
class ElvoLiaBackdoorActivity : KiiBaseActivity<ElvoLiaBackdoorActivity.BackdoorBinding>() {

    /**
     * Implements ViewBinding by hand so it can serve as the base activity's binding type. It
     * caches nothing, so each text or view call runs findViewById again.
     */
    class BackdoorBinding(private val rootView: View) : ViewBinding {
        override fun getRoot(): View = rootView

        /**
         * The safe cast turns a view that exists but is not a TextView into null instead of
         * throwing.
         */
        fun text(id: Int): TextView? = rootView.findViewById<View>(id) as? TextView

        fun view(id: Int): View? = rootView.findViewById(id)
    }

    override fun inflateBinding(inflater: LayoutInflater): BackdoorBinding {
        // Inflated with no parent and without attaching, so the root is placed on screen later,
        // not here.
        return BackdoorBinding(inflater.inflate(ElvoLiaResources.layout.elvolia_activity_backdoor_view, null, false))
    }

    override fun getTopInsetView(): View? {
        return binding.view(ids.backdoor_status_bar)
    }

    @SuppressLint("HardwareIds", "SetTextI18n")
    override fun setupContentView() {
        binding.view(ids.backdoor_title_back)?.setOnClickListener { finish() }

        // runCatching turns a failed package lookup into null, and the version rows then show
        // empty text.
        val packageInfo = runCatching { packageManager.getPackageInfo(packageName, 0) }.getOrNull()
        binding.text(ids.backdoor_version_name)?.text = packageInfo?.versionName ?: ""
        // longVersionCode exists only from API 28. Below that, the int versionCode is widened to
        // Long so both branches produce the same type.
        val versionCode = if (Build.VERSION.SDK_INT >= 28) packageInfo?.longVersionCode else packageInfo?.versionCode?.toLong()
        binding.text(ids.backdoor_version_code)?.text = versionCode?.toString() ?: ""
        binding.text(ids.backdoor_android_id)?.text =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID) ?: ""

        // Each tap flips the usage-report debug toasts and toasts the new state.
        binding.view(ids.backdoor_debug_toast_switch)?.setOnClickListener {
            ElvoLiaUsageManager.toggleDebugMode()
        }

        binding.text(ids.backdoor_channel_value)?.text = AppContext.channel ?: ""
        binding.text(ids.backdoor_device_id)?.text = DeviceIds.getDeviceId() ?: ""
        binding.text(ids.backdoor_oaid_code)?.text = DeviceIds.getOaid() ?: ""
        // The debug switch is the app's debug flag (console logs, the ad SDK's debug mode).
        (binding.view(ids.backdoor_debug_switch) as? CompoundButton)?.apply {
            isChecked = AppContext.isDebug()
            // The switch starts from the current flag and writes every change straight back, so
            // this page keeps no copy of its own.
            setOnCheckedChangeListener { _, checked -> AppContext.setDebug(checked) }
        }
        // Packs the logs as the FAQ page does and shows where the zip went.
        binding.view(ids.backdoor_export_logger)?.setOnClickListener {
            // The export goes through runInRxJavaWithResult, and the callback writes the zip's
            // absolute path into the detail row. A null result shows the fixed failure text
            // instead.
            runInRxJavaWithResult({ Logger.exportLogs(FileDirs.logDir(this)) }) { zip ->
                binding.text(ids.backdoor_logger_detail)?.text = zip?.absolutePath ?: "导出失败"
            }
        }
    }
}
