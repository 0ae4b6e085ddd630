/*
 * Runs runtime permission requests and the all-files-access flow on behalf of one activity or
 * fragment, and reports the outcome through PermissionCallback. Each constructor registers two
 * result launchers against its host, one for runtime permissions and one for the settings screen.
 * requestPermissions stores the requested tips and the notifyOnDenied flag in fields. It then
 * launches the system request, and can show a tips overlay as well. When the result comes back, it
 * is parsed and leads to onGranted, to a dialog that guides the user to settings, or to onDenied.
 * The result handlers and the guide dialog read the stored fields, so the helper serves one
 * request at a time.
 */
package com.zalnevan.permission

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Gravity
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import com.dordenia.common.app.AppContext
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.KiiBaseFragment
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.SpanBuilder
import com.dordenia.common.utils.ToastUtils
import helper.JBPermissionChecker
import com.dordenia.common.widget.DebouncedClickListener
import com.dordenia.common.utils.ResourceUtils

/**
 * Only one of activity or fragment is set, depending on which constructor was used, and every
 * dialog and launch picks its host from that field.
 */
class JBPermissionHelper {
    /**
     * onDenied receives the denied permission names from the runtime request path, and null from
     * the all-files-access and settings paths.
     */
    interface PermissionCallback {
        fun onGranted()
        fun onDenied(deniedPermissions: List<String>?)
    }

    private var activity: KiiBaseActivity<*>? = null
    private var fragment: KiiBaseFragment<*>? = null
    private var tipsDialog: JBPermissionShowTips? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var settingsLauncher: ActivityResultLauncher<Intent>? = null
    private var callback: PermissionCallback? = null
    private var permissionTips: List<JBPermissionTips>? = null
    private var notifyOnDenied: Boolean = true

    /**
     * AndroidX requires registerForActivityResult to be called before the host is started, so the
     * helper must be built while its host is being created.
     */
    constructor(activity: KiiBaseActivity<*>) {
        this.activity = activity
        this.permissionLauncher = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { handleActivityPermissionResult(it) }
        this.settingsLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleActivitySettingsResult(it) }
    }

    constructor(fragment: KiiBaseFragment<*>) {
        this.fragment = fragment
        this.permissionLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { handleFragmentPermissionResult(it) }
        this.settingsLauncher = fragment.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { handleFragmentSettingsResult(it) }
    }

    fun setPermissionCallback(callback: PermissionCallback?) {
        this.callback = callback
    }

    // region ---------------------- (Entry) Request Permission ----------------------------
    fun requestPermissions(
        permissions: List<JBPermissionTips>,
        showTips: Boolean = true,
        notifyOnDenied: Boolean = true
    ) {
        // When everything is already granted, the callback fires at once, and neither the tips nor
        // the flag are stored.
        if (JBPermissionChecker.isGranted(permissions)) {
            callback?.onGranted()
            return
        }

        // These fields are read later by the result handlers and by the settings guide dialog.
        this.permissionTips = permissions
        this.notifyOnDenied = notifyOnDenied
        // The tips option does not replace the system request: showTipsDialog also launches it and
        // shows the tips on top.
        if (showTips) {
            // Show Request Tips
            showTipsDialog()
        } else {
            // Request Permission By Default
            permissionLauncher?.launch(collectPermissions())
        }
    }

    /**
     * Flattens the permission lists of all stored tips, skipping tips whose list is null and
     * keeping duplicates. For example, tips [A:[x, y], B:null] give [x, y].
     */
    private fun collectPermissions(): Array<String> {
        val requestPermissions = arrayListOf<String>()
        permissionTips?.forEach { tips ->
            tips.permissions?.let { requestPermissions.addAll(it) }
        }
        return requestPermissions.toTypedArray()
    }

    private fun showTipsDialog() {
        // Any tips dialog left over from an earlier request is dismissed before a new one replaces
        // it.
        tipsDialog?.dismissAllowingStateLoss()
        tipsDialog = JBPermissionShowTips()
        tipsDialog?.apply {
            setCancelOutside(false)
            setWindowDimAmount(0.7f)
            setPermissionTips(this@JBPermissionHelper.permissionTips)
        }

        // apply returns the non-null activity, so the fragment branch runs only when the helper
        // was built from a fragment. In both branches, the system request starts first and the
        // tips dialog is posted to appear 150 ms later.
        activity?.apply {
            permissionLauncher?.launch(collectPermissions())
            postRunnable({ showTipsFromActivity() }, 150L)
        } ?: fragment?.run {
            permissionLauncher?.launch(collectPermissions())
            postRunnable({ showTipsFromFragment() }, 150L)
        }
    }

    private fun showTipsFromActivity() {
        // The !! holds because this runnable is only posted from the activity branch of
        // showTipsDialog.
        tipsDialog?.show(activity!!.supportFragmentManager, "perm_tips")
    }

    private fun showTipsFromFragment() {
        tipsDialog?.show(fragment!!.childFragmentManager, "perm_tips")
    }
    // endregion ---------------------- (Entry) Request Permission ----------------------------

    // region ---------------------- Handle Permission Result ----------------------------
    private fun handleActivityPermissionResult(result: Map<String, Boolean>) {
        // Both the activity and fragment permission results go through the same parsing and
        // handling.
        val pair = parsePermissionResult(result)
        handlePermissionResult(pair.first, pair.second)
    }

    private fun handleFragmentPermissionResult(result: Map<String, Boolean>) {
        val pair = parsePermissionResult(result)
        handlePermissionResult(pair.first, pair.second)
    }

    // Collects the denied permissions and whether all were granted
    private fun parsePermissionResult(result: Map<String, Boolean>): Pair<Boolean, List<String>> {
        val deniedPermissions = arrayListOf<String>()
        var hasAllGranted = result.isNotEmpty()
        result.forEach { (permission, granted) ->
            if (!granted) {
                deniedPermissions.add(permission)
                hasAllGranted = false
            }
        }

        // An empty result map gives (false, []), which counts as not granted.
        return Pair(hasAllGranted, deniedPermissions)
    }

    private fun handleActivitySettingsResult(result: ActivityResult) {
        // The ActivityResult itself is ignored; the outcome is decided by checking all-files
        // access again after returning from settings.
        if (JBPermissionChecker.isAllFilesAccessGranted()) {
            callback?.onGranted()
            return
        }

        if (notifyOnDenied) {
            ToastUtils.showShortToast(ResourceUtils.getString(R.string.permission_not_request_all_perm))
        }
        // No per-permission list exists for this path, so onDenied receives null.
        callback?.onDenied(null)
    }

    private fun handleFragmentSettingsResult(result: ActivityResult) {
        if (JBPermissionChecker.isAllFilesAccessGranted()) {
            callback?.onGranted()
            return
        }

        if (notifyOnDenied) {
            ToastUtils.showShortToast(ResourceUtils.getString(R.string.permission_not_request_all_perm))
        }
        callback?.onDenied(null)
    }

    private fun handlePermissionResult(hasAllGranted: Boolean, deniedPermissions: List<String>) {
        // The tips overlay is closed as soon as any result arrives, and the host's queued messages
        // are cleared. That host is the same one whose postRunnable scheduled the overlay.
        tipsDialog?.dismissAllowingStateLoss()
        tipsDialog = null
        // clearMessages returns a value on the activity, so the elvis reaches the fragment call
        // only when no activity is set.
        activity?.clearMessages() ?: fragment?.removeAllCallbacksAndMessages()

        if (hasAllGranted) {
            callback?.onGranted()
        } else if (notifyOnDenied) {
            showSettingsGuideDialog(deniedPermissions)
        } else {
            callback?.onDenied(deniedPermissions)
        }
    }
    // endregion ---------------------- Handle Permission Result ----------------------------

    fun requestPermissionTip(
        permissionStorage: JBPermissionTips,
        showTips: Boolean = true,
        notifyOnDenied: Boolean? = null
    ) {
        // All-files access counts as granted at once, skipping both the runtime request and the
        // settings screen.
        if (JBPermissionChecker.isAllFilesAccessGranted()) {
            callback?.onGranted()
            return
        }

        // Below Android R, the request falls back to a runtime request for the tip's permissions.
        // A null flag becomes true here: null != false is true.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            requestPermissions(listOf(permissionStorage), showTips, notifyOnDenied != false)
            return
        }

        // Without tips, the settings screen opens directly, and notifyOnDenied keeps whatever
        // value an earlier request left (true initially).
        if (showTips) {
            // Show Request Tips
            showAllFilesAccessDialog(permissionStorage, notifyOnDenied)
        } else {
            // Request Permission By Default
            settingsLauncher?.launch(buildAllFilesAccessIntent())
        }
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun buildAllFilesAccessIntent(): Intent {
        // The data URI has the form package:<name>, which points the settings screen at this app's
        // own entry.
        val intent = Intent(
            Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
            Uri.parse(String.format("package:%s", AppInfo.getPackageName(AppContext.get())))
        )
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        return intent
    }

    @RequiresApi(Build.VERSION_CODES.R)
    private fun showAllFilesAccessDialog(tips: JBPermissionTips, notifyOnDenied: Boolean?) {
        // The body reads: prefix text, a blank line, the styled permission title, then the
        // permission description on the next line.
        val simpleText = SpanBuilder()
        simpleText.appendText(ResourceUtils.getString(R.string.permission_dialog_tips_prefix))
        simpleText.appendText("\n")
        simpleText.appendText("\n")
        simpleText.appendSpan(tips.permissionTitle, 16, null, true, null)
        simpleText.appendText("\n")
        simpleText.appendText(tips.permissionDesc)

        val dialog = JBPermissionDialog().apply {
            setCancelOutside(false)
            setTitleString(ResourceUtils.getString(R.string.permission_dialog_title_string))
            setContentString(simpleText.getBuilder(), Gravity.START)
            setNegativeString(ResourceUtils.getString(R.string.permission_dialog_cancel_string))
            setPositiveString(ResourceUtils.getString(R.string.permission_dialog_confirm_string))
            setImageResource(R.mipmap.permission_icon_permission)
            setNegativeClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    // Cancelling reports onDenied(null) without opening settings; the dialog then
                    // dismisses itself.
                    callback?.onDenied(null)
                }
            })
            setPositiveClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    // The flag is stored only when the user confirms, and null becomes false. For
                    // example, requestPermissionTip(tips) with the default null shows no toast if
                    // access is still missing after settings.
                    this@JBPermissionHelper.notifyOnDenied = notifyOnDenied ?: false
                    settingsLauncher?.launch(buildAllFilesAccessIntent())
                }
            })
        }
        // As in showTipsDialog, the dialog goes on the activity's fragment manager, or on the
        // fragment's child manager when no activity is set.
        activity?.apply {
            dialog.show(activity!!.supportFragmentManager, "perm_sets")
        } ?: fragment?.apply {
            dialog.show(fragment!!.childFragmentManager, "perm_sets")
        }
    }

    /**
     * Builds a body that names the path from system settings to the app name to its permission
     * settings. The body then lists the title and description of each stored tip.
     */
    private fun showSettingsGuideDialog(deniedPermissions: List<String>) {
        val simpleText = SpanBuilder()
        val appName = AppInfo.getAppName(AppContext.get())
        simpleText.appendText(ResourceUtils.getString(R.string.permission_not_request_all_perm_and_go))
        simpleText.appendBold(ResourceUtils.getString(R.string.permission_system_setting), true)
        simpleText.appendText("->")
        simpleText.appendBold(appName, true)
        simpleText.appendText("->")
        simpleText.appendBold(ResourceUtils.getString(R.string.permission_permission_setting), true)
        simpleText.appendText(ResourceUtils.getString(R.string.permission_permission_open))
        simpleText.appendText("\n")
        // Every tip from the current request is listed, not only the ones whose permissions were
        // denied.
        permissionTips?.forEach {
            simpleText.appendText("\n")
            simpleText.appendBold(it.permissionTitle, true)
            simpleText.appendText("：")
            simpleText.appendText(it.permissionDesc)
        }

        val dialog = JBPermissionDialog().apply {
            setCancelOutside(false)
            setTitleString(ResourceUtils.getString(R.string.permission_not_request_string))
            setContentString(simpleText.getBuilder(), Gravity.START)
            setNegativeString(ResourceUtils.getString(R.string.permission_dialog_cancel_string))
            setPositiveString(ResourceUtils.getString(R.string.permission_dialog_setting_string))
            setImageResource(R.mipmap.permission_icon_permission)
            setNegativeClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    callback?.onDenied(deniedPermissions)
                }
            })
            setPositiveClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(view: View?) {
                    // For a fragment host, the fragment's hosting activity is used as the context
                    // for opening the app settings.
                    val context = activity ?: fragment?.activity
                    JBPermissionChecker.openAppSettings(context)
                    // onDenied is reported right after settings are opened; the helper does not
                    // recheck the permissions when the user comes back.
                    callback?.onDenied(deniedPermissions)
                }
            })
        }
        activity?.apply {
            dialog.show(activity!!.supportFragmentManager, "perm_sets")
        } ?: fragment?.apply {
            dialog.show(fragment!!.childFragmentManager, "perm_sets")
        }
    }

}
