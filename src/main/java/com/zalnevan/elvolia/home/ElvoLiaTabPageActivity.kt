/*
 * Hosts the four home tabs in one container and shows one at a time. It switches tabs on tab-bar
 * taps, ChangeToTabEvent posts, launch extras and the back key. Each tab fragment is created on
 * first use, then kept and hidden rather than removed. A Bundle for the target tab travels through
 * setChangeFragmentArgs. Startup runs in order: privacy agreement, login, an update check 150 ms
 * later, then, from onUpgradeFinished, an interaction ad and the startup dialogs. Document-picker
 * results go to whichever tab is current when the result arrives.
 */
package com.zalnevan.elvolia.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.Lifecycle
import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.config.ElvoLiaConfigManager
import com.zalnevan.elvolia.home.module.file.ElvoLiaHomeFileFragment
import com.zalnevan.elvolia.home.module.main.ElvoLiaHomeMainFragment
import com.zalnevan.elvolia.home.module.mine.ElvoLiaHomeMineFragment
import com.zalnevan.elvolia.home.module.model.ElvoLiaHomeModelFragment
import com.zalnevan.elvolia.home.tablet.ElvoLiaHomeTabController
import com.zalnevan.elvolia.home.tablet.ElvoLiaHomeTabTypes
import com.zalnevan.elvolia.home.widget.ElvoLiaLoginTipsDialog
import com.zalnevan.elvolia.home.widget.ElvoLiaRedPacketGetDialog
import com.zalnevan.elvolia.home.widget.ElvoLiaRedPacketUseDialog
import com.zalnevan.elvolia.usual.rxevent.ChangeToTabEvent
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualImageDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ApkInstaller
import com.dordenia.common.utils.ToastUtils
import app.activity.ActivityStack
import app.account2.AccountFacade
import app.agreement.ProtocolDialogManager
import app.binding.ActivityTabpageBinding
import app.bundle.putEnum
import app.coupon.CouponStorage
import app.eventbus.EventBus
import app.home.helper.LoginSession
import app.home.helper.RewardGate
import app.home.helper.SessionTimer
import app.login.LoginManager
import app.module.ElvoLiaProcessManager
import app.module.ElvoLiaStarterManager
import app.module.LifecycleHooks
import upgrade.AppUpgradeCallback
import app.upgrade.AppUpgradeChecker
import ads.insert.InsertAdListener
import privacy.PrivacyGate

/**
 * 标签页页面
 */
class ElvoLiaTabPageActivity : KiiBaseActivity<ActivityTabpageBinding>(), HomeTabListener,
    ElvoLiaHomeTabController.OnSelectListener, AppUpgradeCallback, LifecycleHooks {
    private val permissionRequester = ProtocolDialogManager()
    /**
     * Lets onForeground skip the first foreground. handleStartup also clears it, so whichever of
     * the two runs first uses up the skip.
     */
    private var firstResume = true
    /**
     * Time of the last back press on the home tab that showed the exit toast. It starts at 0, so
     * the first press always shows the toast.
     */
    private var lastBackPressTime: Long = 0
    private lateinit var tabManager: ElvoLiaHomeTabController

    /**
     * Tab and extras parsed from the launching intent, used and cleared by handlePendingTab.
     */
    private var pendingBundle: Bundle? = null
    private var pendingTabType: ElvoLiaHomeTabTypes? = null

    // 分离的fragment
    private var homeFragment: ElvoLiaHomeMainFragment? = null
    private var fileFragment: ElvoLiaHomeFileFragment? = null
    private var mineFragment: ElvoLiaHomeMineFragment? = null
    private var modelFragment: ElvoLiaHomeModelFragment? = null

    /**
     * The tab fragment now shown. It receives document-picker results, and onBackPressed compares
     * it with homeFragment.
     */
    private var currentFragment: ElvoLiaTabBaseFragment<*>? = null

    /**
     * Registered as a field so that registration happens before the activity starts, as the
     * Activity Result API requires. A cancelled pick delivers null to the fragment.
     */
    private val getDocLauncher = registerForActivityResult(GetDocContent()) { uri ->
        currentFragment?.onGetDocResultAction(uri)
    }

    override fun updateTitle(input: String) {
        // The input string becomes the picker intent's type, as set in GetDocContent.createIntent.
        getDocLauncher.launch(input)
    }

    override fun changeTabFragment(type: ElvoLiaHomeTabTypes, bundle: Bundle?) {
        // Selects the tab in the tab bar first, then creates or reuses the matching fragment with
        // this activity as its controller.
        tabManager.setCurrentTab(type)
        val changeFragment: ElvoLiaTabBaseFragment<*>? = when (type) {
            ElvoLiaHomeTabTypes.TAB_TYPE_HOME -> {
                if (homeFragment == null) {
                    homeFragment = ElvoLiaHomeMainFragment().apply {
                        setTabFragControl(this@ElvoLiaTabPageActivity)
                    }
                }
                homeFragment
            }

            ElvoLiaHomeTabTypes.TAB_TYPE_FILE -> {
                if (fileFragment == null) {
                    fileFragment = ElvoLiaHomeFileFragment().apply {
                        setTabFragControl(this@ElvoLiaTabPageActivity)
                    }
                }
                fileFragment
            }

            ElvoLiaHomeTabTypes.TAB_TYPE_MODEL -> {
                if (modelFragment == null) {
                    modelFragment = ElvoLiaHomeModelFragment().apply {
                        setTabFragControl(this@ElvoLiaTabPageActivity)
                    }
                }
                modelFragment
            }

            ElvoLiaHomeTabTypes.TAB_TYPE_MINE -> {
                if (mineFragment == null) {
                    mineFragment = ElvoLiaHomeMineFragment().apply {
                        setTabFragControl(this@ElvoLiaTabPageActivity)
                    }
                }
                mineFragment
            }
        }
        // The bundle is only stored on the fragment and is delivered when the fragment next
        // becomes visible. If the fragment is already current, showFragment does nothing and the
        // bundle waits.
        changeFragment?.setChangeFragmentArgs(bundle)
        showFragment(changeFragment)
    }

    /**
     * Serialised and wrapped in runCatching, so an exception from the transaction is swallowed and
     * currentFragment keeps its old value.
     */
    @Synchronized
    private fun showFragment(fragment: ElvoLiaTabBaseFragment<*>?) {
        runCatching {
            if (fragment != null && fragment != currentFragment) {
                val fragmentTrans = supportFragmentManager.beginTransaction()
                currentFragment?.let {
                    if (it.isAdded) {
                        fragmentTrans.hide(it)
                        // The hidden tab stays added but is capped at STARTED, so only the shown
                        // tab reaches RESUMED.
                        fragmentTrans.setMaxLifecycle(it, Lifecycle.State.STARTED)
                    }
                }
                supportFragmentManager.executePendingTransactions()

                if (fragment.isAdded) {
                    fragmentTrans.show(fragment)
                    fragmentTrans.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                } else {
                    // On first display the fragment is added with its class simple name as the
                    // tag.
                    fragmentTrans.add(
                        R.id.tab_page_content_container,
                        fragment,
                        fragment::class.java.simpleName
                    )
                    fragmentTrans.setMaxLifecycle(fragment, Lifecycle.State.RESUMED)
                }
                fragmentTrans.addToBackStack(null)
                fragmentTrans.commit()
                currentFragment = fragment
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): ActivityTabpageBinding {
        return ActivityTabpageBinding.inflate(inflater)
    }

    override fun getNavigationBarColor(): Int {
        return Color.WHITE
    }

    override fun onInitData() {
        // Null events are ignored. Otherwise the event's tab and extras take the same path as a
        // tab tap.
        EventBus.register(this, ChangeToTabEvent::class.java) {
            it?.let { changeTabFragment(it.change, it.extra) }
        }
        // Paired with removeListener in onPreDestroy.
        ElvoLiaProcessManager.addListener(this)
    }

    override fun onPreDestroy() {
        ElvoLiaProcessManager.removeListener(this)
    }

    override fun onRunnableTask() {
        // If the terms are agreed, the app logs in and checks for updates. Otherwise the protocol
        // dialog is shown. Agreeing runs ElvoLiaStarterManager.init before that same path, and
        // declining closes every activity.
        if (PrivacyGate.isAgreed()) {
            exitAfterDelay()
        } else {
            var listener: ProtocolDialogManager.ProtocolCallback? = null
            listener = object : ProtocolDialogManager.ProtocolCallback {
                override fun onAgreed() {
                    ElvoLiaStarterManager.init()
                    exitAfterDelay()
                }

                override fun onDeclined() {
                    ActivityStack.finishAllActivities()
                }
            }
            permissionRequester.setListener(listener)
            permissionRequester.showIfNeeded(this)
        }
    }

    override fun setupContentView() {
        tabManager = ElvoLiaHomeTabController(binding.tabPageTabContainer)
        tabManager.setSelectListener(this)
        // Opens the home tab when no tab was parsed from the launch extras.
        handlePendingTab(pendingTabType ?: ElvoLiaHomeTabTypes.TAB_TYPE_HOME)
    }

    override fun onParseArguments(extra: Bundle?) {
        // With no extras there is no pending tab. Extras without the tab key select home. A name
        // that matches no enum constant makes valueOf throw IllegalArgumentException.
        pendingTabType = extra?.let {
            val stringValue = extra.getString(EXTRA_CHANGE_TO_TAB)
            stringValue?.let {
                ElvoLiaHomeTabTypes.valueOf(stringValue)
            } ?: run { ElvoLiaHomeTabTypes.TAB_TYPE_HOME }
        }
        pendingBundle = extra?.getBundle(EXTRA_BUNDLE)
    }

    // 处理intent第二次发送的情况
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When the new intent has no extras, pendingTabType becomes null, so the current tab stays
        // and only the pending bundle is cleared.
        onParseArguments(intent.extras)
        handlePendingTab(pendingTabType)
    }

    override fun onTabSelected(tabs: ElvoLiaHomeTabTypes?) {
        tabs?.let { changeTabFragment(it) }
    }

    override fun onUpgradeFinished() {
        postRunnable({ handleStartup() })
    }

    private fun handleStartup() {
        firstResume = false
        // If showInteractionAd returns false, the dialogs are scheduled directly. Otherwise the
        // listener schedules them 100 ms after onAdResult and again after onAdClosed.
        if (!RewardGate.showInteractionAd(true, object : InsertAdListener {
                override fun onAdResult(success: Boolean) {
                    postRunnable({
                        showStartupDialogs()
                    }, 100)
                }

                override fun onAdClosed() {
                    postRunnable({
                        showStartupDialogs()
                    }, 100)
                }
            })) {
            postRunnable({ showStartupDialogs() }, 100)
        }
    }

    override fun onForeground() {
        // The first foreground after launch only clears the flag. Every later one shows an
        // interaction ad when the config allows it.
        if (firstResume) {
            firstResume = false
            return
        }
        if (ElvoLiaConfigManager.shouldShowInteractionAd()) {
            RewardGate.showInteractionAd(false)
        }
    }

    /**
     * The red-packet dialog currently shown. It is dismissed before another is shown, so repeated
     * calls do not stack dialogs.
     */
    private var dialog: KiiBaseDialog<*>? = null

    private fun showStartupDialogs() {
        // The gates run in order and each one ends the method. A logged-in session shows only the
        // login tips dialog; then come the config switch, an available VIP and no valid coupons.
        // SessionTimer is disabled once the config check passes, even if a later gate stops.
        if (LoginSession.isLoggedIn()) {
            val loginTipsDialog = ElvoLiaLoginTipsDialog()
            loginTipsDialog.setCancelOutside(false)
            loginTipsDialog.setOnDialogCallback(object : ElvoLiaUsualImageDialog.OnDialogCallback {
                override fun onConfirm(checked: Boolean) {
                    LoginSession.relogin()
                }
            })
            loginTipsDialog.show(supportFragmentManager, "loginTips")
            return
        }
        if (!ElvoLiaConfigManager.shouldShowStartupDialogs()) {
            return
        }
        SessionTimer.setEnabled(false)
        if (LoginManager.isVipAvailable()) {
            return
        }
        // 判断有效红包
        val coupons = CouponStorage.getValidCoupons()
        // 红包过滤
        if (coupons.isNullOrEmpty()) {
            return
        }

        dialog?.dismissAllowingStateLoss()
        dialog = null

        // Without an account login the dialog offers to get the coupons; with one it offers to use
        // them.
        if (!AccountFacade.isLoggedIn()) {
            val getDialog = ElvoLiaRedPacketGetDialog()
            getDialog.setCouponValues(coupons)
            getDialog.setCancelOutside(false)
            getDialog.show(supportFragmentManager, "red_packet_get")
            dialog = getDialog
        } else {
            val useDialog = ElvoLiaRedPacketUseDialog()
            useDialog.setCouponValues(coupons)
            useDialog.setCancelOutside(false)
            useDialog.show(supportFragmentManager, "red_packet_use")
            dialog = useDialog
        }
    }

    private fun releasePresenter() {
        // Runs the update check. Its outcome comes back through onUpgradeFinished, which continues
        // startup.
        presenter.checkUpdate()
    }

    /**
     * Toasts are turned off and this activity is the callback, so the check reports back through
     * onUpgradeFinished.
     */
    private val presenter = AppUpgradeChecker(this).apply {
        showToast = false
        callback = this@ElvoLiaTabPageActivity
    }

    private fun handlePendingTab(pendingTab: ElvoLiaHomeTabTypes?) {
        pendingTab?.let { changeTabFragment(it, pendingBundle) }
        // Cleared after use so that a later switch without new extras cannot resend an old bundle.
        pendingBundle = null
    }

    private fun exitAfterDelay() {
        // Login starts first, and the update check follows 150 ms later.
        LoginManager.login()
        postRunnable({ releasePresenter() }, 150)
    }

    @Deprecated("This method has been deprecated in favor of using the{@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.The OnBackPressedDispatcher controls how back button events are dispatchedto one or more {@link OnBackPressedCallback} objects.")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Super is never called, so the back stack is not popped here. From any other tab the back
        // key goes to home. On home, two presses within 2500 ms close every activity. Example:
        // presses at 10000 and 11500 ms are 1500 apart, so the second exits. Presses at 10000 and
        // 13000 ms only show the toast again.
        if (currentFragment == null) {
            return
        }
        if (currentFragment != homeFragment) {
            changeTabFragment(ElvoLiaHomeTabTypes.TAB_TYPE_HOME)
        } else {
            if (System.currentTimeMillis() - lastBackPressTime > 2500) {
                ToastUtils.showDefaultToast("再按一次退出程序")
                lastBackPressTime = System.currentTimeMillis()
            } else {
                ActivityStack.finishAllActivities()
            }
        }
    }

    /** Picks a document (pdf, txt, doc, docx) through the system content chooser. */
    class GetDocContent : ActivityResultContract<String, Uri?>() {
        /**
         * Passed as EXTRA_MIME_TYPES to narrow the picker beyond the single type the caller gives.
         */
        private val mimeTypes = arrayOf(
            "application/pdf",
            "text/plain",
            "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        )

        override fun getSynchronousResult(
            context: Context,
            input: String
        ): ActivityResultContract.SynchronousResult<Uri?>? {
            // Null means there is no ready answer, so every launch opens the picker.
            return null
        }

        override fun createIntent(context: Context, input: String): Intent {
            return Intent(Intent.ACTION_GET_CONTENT)
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType(input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
            // Any result code other than RESULT_OK, or a missing intent, yields null.
            return intent.takeIf { resultCode == Activity.RESULT_OK }?.data
        }
    }

    companion object {
        const val EXTRA_CHANGE_TO_TAB = "extra_change_to_tab"
        const val EXTRA_BUNDLE = "extra_extra_bundle"

        /**
         * Without a tab, the activity starts with no extras and so opens home. With a tab, the
         * extra bundle is nested under EXTRA_BUNDLE only when it is non-null.
         */
        fun start(context: Context?, tab: ElvoLiaHomeTabTypes? = null, extra: Bundle? = null) {
            if (tab == null) {
                ApkInstaller.startPage(context, ElvoLiaTabPageActivity::class.java)
                return
            }

            val bundle = Bundle().apply {
                putEnum(EXTRA_CHANGE_TO_TAB, tab)
                if (extra != null) {
                    putBundle(EXTRA_BUNDLE, extra)
                }
            }
            ApkInstaller.startPage(context, ElvoLiaTabPageActivity::class.java, bundle)
        }
    }
}
