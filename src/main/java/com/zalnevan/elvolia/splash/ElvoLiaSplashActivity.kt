/*
 * Runs the startup screen. On creation it finishes a duplicate launcher-started instance, or
 * otherwise records the start, loads the ad policy and starts the switch-config request.
 * onRunnableTask hands the agreement flow to ProtocolDialogManager, whose callbacks close the app
 * or show the novice guide, a splash ad or nothing before moving on. Each route to home posts
 * continueRunnable through onResult or refresh. That runnable calls onPrivacyAccepted and
 * enterHome, which opens the tab page and maybe a VIP page, then finishes this activity with a
 * fade.
 */
package com.zalnevan.elvolia.splash

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import app.activity.ActivityStack
import app.agreement.ProtocolDialogManager
import app.binding.ActivitySplashBinding
import app.guide.NoviceGuideState
import app.login.LoginManager
import app.module.ElvoLiaStarterManager
import app.refresh.Refreshable
import app.upgrade.UpgradeSettings
import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.config.ElvoLiaConfigManager
import com.zalnevan.elvolia.config.SwitchConfigManager
import com.zalnevan.elvolia.home.ElvoLiaTabPageActivity
import com.zalnevan.elvolia.module.uservip.ElvoLiaVipChargeActivity
import com.zalnevan.elvolia.module.uservip.ElvoLiaVipStartActivity
import com.zalnevan.elvolia.splash.novice.ElvoLiaNoviceGuideFragment
import com.dordenia.common.app.KiiBaseFragment
import com.dordenia.common.app.KiiSplashActivity
import manager.SplashAdManager
import manager.SplashAdListener
import adpolicy.AdPolicyStore

@SuppressLint("CustomSplashScreen")
class ElvoLiaSplashActivity : KiiSplashActivity<ActivitySplashBinding>(), ProtocolDialogManager.ProtocolCallback, Refreshable, SwitchConfigManager.SwitchCallback {

    // ====================== 成员变量 ======================

    private var currentFragment: KiiBaseFragment<*>? = null
    /**
     * This is created once in showNoviceGuide and then reused, so a second call does not build
     * another fragment.
     */
    private var noviceGuideFragment: ElvoLiaNoviceGuideFragment? = null

    /**
     * It receives this activity as its listener in onRunnableTask, and the ProtocolCallback
     * overrides below drive the rest of the flow.
     */
    private val splashHelper = ProtocolDialogManager()
    /**
     * It is started in setupContentView, and refresh reads isFinished and remainingDelay from it
     * to decide how long to wait before going home.
     */
    private val vipGate = SwitchConfigManager(this)

    /**
     * A single shared instance lets removeRunnable cancel a pending post before reposting, so from
     * here at most one entry into home is queued.
     */
    private val continueRunnable = Runnable { onPrivacyAccepted() }

    // ====================== 页面生命周期 ======================

    /**
     * 非任务栈根页面且由桌面图标启动时,直接结束当前界面.
     */
    override fun setupContentView() {
        // Returning here keeps the instance being finished from recording a start or starting any
        // requests.
        if (isLauncherEntry()) {
            ActivityStack.finishActivityInstance(this)
            return
        }

        NoviceGuideState.recordStart()
        AdPolicyStore.load()
        // The request starts early so it can run while the agreement dialog and the splash content
        // are on screen.
        vipGate.startRequest(/* background = */false)
    }

    override fun onRunnableTask() {
        splashHelper.setListener(this)
        splashHelper.showIfNeeded(this)
    }

    // ====================== 协议回调实现 ======================

    override fun onResult(granted: Boolean) {
        // The pending post is cancelled first, so repeated results do not queue a second home
        // transition.
        removeRunnable(continueRunnable)
        postRunnable(continueRunnable)
    }

    override fun onAgreed() {
        LoginManager.fetchDeviceIdIfNeeded()
        ElvoLiaStarterManager.init()
        showSplashContent()
    }

    override fun onDeclined() {
        ActivityStack.finishAllActivities()
    }

    override fun onFirstLaunch() {
        UpgradeSettings.recordFirstLaunch()
    }

    override fun refresh() {
        // While the switch request is still pending, auto-retry is turned on and home waits for
        // the remaining delay. With remainingDelay 800, home is posted after 800 ms, and a
        // finished request posts it with delay 0.
        val delay = if (vipGate.isFinished.not()) {
            vipGate.setAutoRetry(true)
            vipGate.remainingDelay
        } else {
            0L
        }
        removeRunnable(continueRunnable)
        postRunnable(continueRunnable, delay)
    }

    // ==================== 进入首页 =============================

    private fun onPrivacyAccepted() {
        // This turns off the auto-retry that refresh may have enabled before leaving for home.
        vipGate.setAutoRetry(false)
        enterHome()
    }

    // ================ 引导 =================

    private fun showSplashContent() {
        // The top-level container is shown before any branch, and the ad error handler also paints
        // it white.
        binding.adverToplevel.visibility = View.VISIBLE

        // A first launch shows the novice guide; its button or skip enters home through refresh().
        if (!NoviceGuideState.isReturningUser()) {
            showNoviceGuide()
            return
        }

        // VIP users see no splash ad and go straight on through refresh.
        if (LoginManager.isVipUser()) {
            refresh()
            return
        }

        if (ElvoLiaConfigManager.isSplashAd1Enabled() || ElvoLiaConfigManager.isSplashAd2Enabled()) {
            // 广告开关打开时展示启动页广告
            showSplashAd()
            // 都不展示启动页广告的情况下,开始直接进入首页
        } else {
            refresh()
        }
    }

    private fun showNoviceGuide() {
        if (noviceGuideFragment == null) {
            noviceGuideFragment = ElvoLiaNoviceGuideFragment()
            noviceGuideFragment?.setSplashControl(this)
        }
        showFragment(noviceGuideFragment)
    }

    private fun showSplashAd() {
        // Any exception while building or starting the ads lands in onFailure, which moves on
        // through refresh.
        kotlin.runCatching {
            val container = binding.aspireSplashAdverContainer
            SplashAdManager(
                activity = this,
                adContainer = container,
                skipView = null,
                isAd1Enable = ElvoLiaConfigManager.isSplashAd1Enabled(),
                isAd2Enable = ElvoLiaConfigManager.isSplashAd2Enabled()
            ).apply {
                setListener(object : SplashAdListener {
                    // Both dismissal and error end in refresh, so either ad outcome leads on to
                    // home.
                    override fun onAdDismissed() = refresh()

                    // An ad error paints the container white, then goes on to home through
                    // refresh().
                    override fun onAdError() {
                        binding.adverToplevel.setBackgroundColor(Color.WHITE)
                        refresh()
                    }
                })
            }.startSplashAds()
        }.onFailure { refresh() }
    }

    private fun enterHome() {
        // Home starts first, so any VIP page started below opens on top of it.
        ElvoLiaTabPageActivity.start(this)

        // 非VIP用户跳转首页页面后,可以进入VIP开通页面或者购买页面
        if (LoginManager.isVipUser().not()) {
            // 老用户
            if (NoviceGuideState.isReturningUser()) {
                // Type 1 opens the VIP start page and type 2 the charge page, and any other value
                // opens neither. The tag "splash_start_2" marks returning users and
                // "splash_start_1" marks new users.
                when (ElvoLiaConfigManager.getReturningVipType()) {
                    1 -> ElvoLiaVipStartActivity.start(this, "splash_start_2")
                    2 -> ElvoLiaVipChargeActivity.start(this, "splash_start_2")
                }
            }
            // 新用户
            else {
                when (ElvoLiaConfigManager.getNewVipType()) {
                    1 -> ElvoLiaVipStartActivity.start(this, "splash_start_1")
                    2 -> ElvoLiaVipChargeActivity.start(this, "splash_start_1")
                }
            }
        }

        // The splash finishes after the next activities are started. On API 34 and above the fade
        // is set with overrideActivityTransition, and older versions use
        // overridePendingTransition.
        ActivityStack.finishActivityInstance(this)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, R.anim.anim_transition_fade_in, R.anim.anim_transition_fade_out)
        } else {
            @Suppress("DEPRECATION")
            overridePendingTransition(R.anim.anim_transition_fade_in, R.anim.anim_transition_fade_out)
        }
    }

    // ================ KiiSplashActivity ====================

    override fun shouldStatusBarLight() = true

    /**
     * The lock is the activity instance, so two calls cannot interleave while building
     * transactions.
     */
    @Synchronized
    private fun showFragment(fragment: KiiBaseFragment<*>?) {
        kotlin.runCatching {
            // A null fragment or the one already shown is ignored, so asking for the guide twice
            // changes nothing.
            if (fragment != null && fragment != currentFragment) {
                val transaction = supportFragmentManager.beginTransaction()
                transaction.setCustomAnimations(R.anim.anim_transition_fade_in, R.anim.anim_transition_fade_out)
                currentFragment?.let {
                    if (it.isAdded()) transaction.remove(it)
                }
                // This flushes earlier committed transactions so that the isAdded check below sees
                // their effect. The transaction being built here is not committed yet.
                supportFragmentManager.executePendingTransactions()
                // A fragment that is already added is attached rather than added again, so a
                // second copy under the same tag is not created.
                if (fragment.isAdded()) transaction.attach(fragment)
                else transaction.add(R.id.splash_fragment_container, fragment, fragment.javaClass.simpleName)
                // Adding to the back stack lets a back press reverse this transaction.
                transaction.addToBackStack(null)
                transaction.commit()
                currentFragment = fragment
            }
        }
    }

    // ============== 判断当前启动方式是否为Launcher启动 ===============

    private fun isLauncherEntry(): Boolean {
        // Both conditions must hold: the activity is not the task root, and the intent is MAIN
        // with the LAUNCHER category. A null intent fails the check and yields false.
        if (!isTaskRoot && intent?.action == Intent.ACTION_MAIN && intent?.hasCategory(Intent.CATEGORY_LAUNCHER) == true) {
            return true
        }
        return false
    }

    // ====================== ViewBinding 初始化 ======================

    override fun inflateBinding(inflater: LayoutInflater): ActivitySplashBinding = ActivitySplashBinding.inflate(inflater)
}
