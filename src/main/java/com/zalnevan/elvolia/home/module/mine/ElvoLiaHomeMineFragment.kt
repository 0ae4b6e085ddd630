/*
 * Builds the home screen's "mine" tab. It wires each row of the HomeMineBinding layout to a click
 * action and fills the account, VIP and coupon areas from LoginManager, AccountFacade and
 * CouponStorage. onViewInitialized registers the listeners and subscribes to the profile and
 * VIP-info observables. It then calls the three refresh methods once directly, so the views show
 * current state before either observable emits. After that the views are redrawn only when those
 * observers fire, and becoming visible just asks LoginManager to refresh user info. For a
 * logged-out user, refreshHomeMineViews and refreshHomeMineVipTag both write the name, ID and
 * phone row, so whichever runs last decides them.
 */
package com.zalnevan.elvolia.home.module.mine

import android.annotation.SuppressLint
import android.graphics.Color
import android.text.Spannable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.account2.AccountFacade
import app.account4.DeviceAccountStore
import app.binding.HomeMineBinding
import com.dordenia.common.widget.DebouncedClickListener
import app.coupon.CouponStorage
import feedback.AiPptFeedbackManager
import app.home.helper.CustomerServiceOpener
import image.load
import app.login.LoginManager
import app.upgrade.AppUpgradeChecker
import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.config.ElvoLiaConfigManager
import com.zalnevan.elvolia.home.ElvoLiaTabBaseFragment
import com.zalnevan.elvolia.module.ucenter.objects.ElvoLiaUserVIPInfo
import com.zalnevan.elvolia.module.uservip.ElvoLiaVipChargeActivity
import com.zalnevan.elvolia.usual.utils.TextHelper
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualImageDialog
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ApkInstaller
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.SpanBuilder
import com.dordenia.common.utils.ToastUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ElvoLiaHomeMineFragment : ElvoLiaTabBaseFragment<HomeMineBinding>() {

    /**
     * Used only in refreshHomeMineVipTag to print the VIP end time as year-month-day with the
     * default locale.
     */
    private val mOverdueFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Taps on the hidden backdoor view in the current quick burst; it goes back to 1 after a long
     * gap and to 0 once the page opens.
     */
    private var mClickCount = 0
    /**
     * Wall-clock time of the previous backdoor tap in milliseconds; it starts at 0, so the first
     * tap always begins a new burst.
     */
    private var mClickTime = 0L
    /**
     * Created in onViewInitialized with showToast on and used by the upgrade row; it is null until
     * then, hence the safe call there.
     */
    private var mUpdateExecutor: AppUpgradeChecker? = null

    override fun isStatusBarDarkMode(): Boolean = true

    @SuppressLint("SetTextI18n")
    override fun onViewInitialized(view: View) {
        // A tap here opens nothing directly; it only feeds the five-tap counter in
        // showBackdoorPageView.
        binding.backdoorView.setOnClickListener { showBackdoorPageView() }

        mUpdateExecutor = AppUpgradeChecker(requireActivity())
            .apply { showToast = true }

        // Every row here uses DebouncedClickListener to absorb repeated taps; this one opens the
        // profile page when logged in, otherwise the login page.
        binding.userContainerView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) { dealWithLoginOrUserProfile() }
        })

        // 复制ID号
        binding.userIdView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Copies the profile alias if there is one, else the stored account id; with no
                // profile at all the alias is null, so the id is copied.
                val alias = AccountFacade.getProfile()?.alias
                val accountId = DeviceAccountStore.loadAccountId()
                AppInfo.copyToClipboard(context, alias ?: accountId)
                ToastUtils.showShortToast("已复制到剪切板")
            }
        })

        // 续费会员
        binding.costView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) { ElvoLiaVipChargeActivity.LAUNCHER.launch(context, "mine_renew")}
        })
        //会员充值
        binding.vipChargeView.setOnClickListener(object : DebouncedClickListener() {
            // The charge page opens only for non-VIP users; refreshHomeMineVipTag also hides this
            // container for VIPs.
            override fun onDebouncedClick(v: View?) { if(!LoginManager.isVip()) ElvoLiaVipChargeActivity.LAUNCHER.launch(context, "mine_pay_banner")}
        })

        // Shows the price of the coupon CouponStorage returns as unused, or "--" when there is
        // none or its price is null; it is read once here, and no observer updates it.
        val availableCoupon = CouponStorage.findUnusedCoupon()
        val chargePrice = availableCoupon?.productPrice?.toString() ?: "--"
        binding.vipChargePriceView.setText(chargePrice)

        binding.orderContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ApkInstaller.startActivity(context, ElvoLiaMyOrderActivity::class.java)
            }
        })
        binding.redPacketContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ApkInstaller.startActivity(context, ElvoLiaRedPacketActivity::class.java)
            }
        })
        //红包入口 会员隐藏
        if(!LoginManager.isVip()) binding.redPacketContainer.visibility = View.VISIBLE
        else binding.redPacketContainer.visibility = View.GONE
        // For one-key or SMS logins this row shows WeChat binding (see refreshHomeMineViews). A
        // verified account is offered unbinding, and an unverified one calls setAutoLogin(true). A
        // WeChat login opens phone binding, other logged-in types do nothing, and logged-out users
        // go to the login page.
        binding.phoneContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                when {
                    AccountFacade.isOneKeyLogin() || AccountFacade.isSmsLogin() -> {
                        if (AccountFacade.isVerified) showUnbindWechatTipsDialog()
                        else AccountFacade.setAutoLogin(true)
                    }
                    AccountFacade.isWechatLogin() -> AccountFacade.openBindPhone(context)
                    AccountFacade.isLoggedIn() -> {}
                    else -> AccountFacade.openLoginPage(context)
                }
            }
        })
        // Same branches as the phone row, except that a WeChat login falls into the logged-in case
        // and does nothing.
        binding.bwechatContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                when {
                    AccountFacade.isOneKeyLogin() || AccountFacade.isSmsLogin() -> {
                        if (AccountFacade.isVerified) showUnbindWechatTipsDialog()
                        else AccountFacade.setAutoLogin(true)
                    }
                    AccountFacade.isLoggedIn() -> {}
                    else -> AccountFacade.openLoginPage(context)
                }
            }
        })
        binding.versionView.text = "V${AppInfo.getVersionName(context)}"
        binding.upgradeContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) { mUpdateExecutor?.checkUpdate() }
        })
        binding.wechatContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) { showJumpWechatServerConfirmDialog() }
        })
        // Keeps the layout's default description when the config returns null or an empty string.
        ElvoLiaConfigManager.getWechatDesc()?.also { descString ->
            if (descString.isNotEmpty()) binding.wechatDesc.text = descString
        }

        binding.feedbackContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // The shared feedback manager is configured on every tap, just before show: type
                // 2, the access token passed as the account id, and the feedback theme.
                AiPptFeedbackManager.setFeedbackType(2)
                AiPptFeedbackManager.setAccountId(AccountFacade.getAccessToken())
                AiPptFeedbackManager.setThemeResId(R.style.JBFeedbackTheme)
                AiPptFeedbackManager.show(context)
            }
        })
        binding.problemContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ApkInstaller.startActivity(context, ElvoLiaProblemsActivity::class.java)
            }
        })
        binding.aboutusContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                ApkInstaller.startActivity(context, ElvoLiaAboutUsActivity::class.java)
            }
        })

        // 监听用户信息和会员信息变化
        LoginManager.getProfileObservable().observe(this) { refreshHomeMineViews(it) }

        // Each VIP-info emission redraws the tag from the pair's first element and re-checks the
        // coupon row, whose visibility depends on VIP state.
        LoginManager.getVipInfoLiveData().observe(this) {
            refreshHomeMineVipTag(it?.first)
            refreshCouponViews()
        }

        // First fill from current values, so the screen is complete even if neither observable
        // emits.
        refreshHomeMineViews(AccountFacade.getProfile())
        refreshHomeMineVipTag(LoginManager.getVipInfo())
        refreshCouponViews()
    }

    override fun onVisibleToUser() {
        super.onVisibleToUser()
        // Asks for fresh user info each time the tab becomes visible; this method redraws nothing
        // itself.
        LoginManager.refreshUserInfo()
    }

    /**
     * 处理login/我的登陆-注册
     */
    private fun dealWithLoginOrUserProfile() {
        if (AccountFacade.isLoggedIn()) {
            AccountFacade.openProfilePage(context, true, true)
        } else {
            AccountFacade.openLoginPage(context)
        }
    }

    /**
     * Builds "ID: " plus the alias, or the account id when there is no alias, then two spaces and
     * a blue "复制" label showing that a tap copies the ID.
     */
    private fun getUserIDShowString(): Spannable {
        val profile = AccountFacade.getProfile()
        val nickName = profile?.alias
        val idString = DeviceAccountStore.getAccountId()
        return SpanBuilder().apply {
            appendText("ID: ")
            appendText(nickName ?: idString)
            appendText("  ")
            appendColor("复制", Color.parseColor("#227CFE"))
        }.getBuilder()
    }

    /**
     * 显示优惠券信息
     */
    @SuppressLint("SetTextI18n")
    private fun refreshCouponViews() {
        // VIP users never see the red-packet row. For others the row shows the count of valid
        // coupons, so a list of 3 gives "3张" and a null list gives "0张".
        if(LoginManager.isVip()){
            binding.redPacketContainer.visibility = View.GONE
            return
        }
        binding.redPacketContainer.visibility = View.VISIBLE
        val usefulListSize = CouponStorage.getValidCoupons()?.size
        binding.redPacketExtra.text = "${usefulListSize?:0}张"
    }

    /**
     * 用户信息
     */
    private fun refreshHomeMineViews(profile: AccountProfile?) {
        // Falls back to the bundled login avatar when the profile or its avatar is null or empty.
        val photoString = profile?.avatar
        if (photoString.isNullOrEmpty()) {
            binding.mineUserAvatarView.setImageResource(R.mipmap.elvolia_user_login_avatar)
        } else {
            binding.mineUserAvatarView.load(photoString)
        }

        val isVip = LoginManager.isVipAvailable()
        // A logged-out user for whom isVipAvailable is true still gets the "超级会员" name, the ID
        // line, the phone row and the WeChat row. Without VIP all of these are hidden and the name
        // reads "登录/注册".
        if (!AccountFacade.isLoggedIn()) {
            binding.phoneExtra.text = null
            if (isVip) {
                binding.userNameView.setText("超级会员")
                binding.userIdView.visibility = View.VISIBLE
                binding.userIdView.text = getUserIDShowString()
                binding.phoneContainer.visibility = View.VISIBLE
                binding.phoneText.text = "绑定手机号"
                binding.bwechatContainer.visibility = View.VISIBLE
            } else {
                binding.userNameView.setText("登录/注册")
                binding.userIdView.visibility = View.GONE
                binding.phoneContainer.visibility = View.GONE
                binding.bwechatContainer.visibility = View.GONE
            }
        } else {
            binding.bwechatContainer.visibility = View.GONE // 隐藏微信绑定/登录
            binding.userNameView.text = profile?.nick ?: ""
            binding.userIdView.visibility = View.VISIBLE
            binding.userIdView.text = getUserIDShowString()
            binding.phoneContainer.visibility = View.VISIBLE
            // The phone row shows binding for the other account type. One-key and SMS logins get
            // the WeChat icon and WeChat binding state, WeChat logins get the phone icon and the
            // masked phone, and any other login type hides the row.
            when {
                AccountFacade.isOneKeyLogin() || AccountFacade.isSmsLogin() -> {
                    binding.phoneImage.setImageResource(R.mipmap.mine_icon_wechat)
                    if (AccountFacade.isVerified) {
                        binding.phoneText.text = "已绑定微信"
                        binding.phoneExtra.text = profile?.wechatNick
                    } else {
                        binding.phoneText.text = "绑定微信"
                        binding.phoneExtra.text = null
                    }
                }
                AccountFacade.isWechatLogin() -> {
                    binding.phoneImage.setImageResource(R.mipmap.mine_icon_phone)
                    if (AccountFacade.hasPhone()) {
                        binding.phoneText.text = "已绑定手机号"
                        binding.phoneExtra.text = TextHelper.maskPhone(profile?.phone)
                    } else {
                        binding.phoneText.text = "绑定手机号"
                        binding.phoneExtra.text = null
                    }
                }
                else -> binding.phoneContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Null or non-VIP info hides the tag and renew button and shows a hint that depends on login.
     * Expired info shows the outdated tag. Forever shows the permanent line. Otherwise the end
     * date appears in orange, formatted by mOverdueFormat, and the renew button is shown.
     */
    @SuppressLint("SetTextI18n")
    private fun refreshHomeMineVipTag(vipInfo: ElvoLiaUserVIPInfo?) {
        val isVip = LoginManager.isVipAvailable()
        val isLogin = AccountFacade.isLoggedIn()
        if (vipInfo == null || !vipInfo.isVip()) {
            binding.userVipTag.visibility = View.GONE
            binding.costView.visibility = View.GONE
            if (isLogin) {
                binding.userVipEndDateView.setText("开通会员尊享全部特权")
                binding.userVipEndDateView.setTextColor(Color.parseColor("#999999"))
            } else {
                binding.userVipEndDateView.setText("登录后体验更多功能")
                binding.userVipEndDateView.setTextColor(Color.parseColor("#999999"))
            }
        } else {
            binding.userVipTag.visibility = View.VISIBLE
            if (vipInfo.isExpired()) {
                binding.userVipEndDateView.setText("已过期")
                binding.userVipEndDateView.setTextColor(Color.parseColor("#999999"))
                binding.userVipTag.setImageResource(R.mipmap.mine_icon_vip_outdate)
                binding.costView.visibility = View.GONE
            } else {
                binding.userVipTag.setImageResource(R.mipmap.mine_icon_vip_tag)
                if (vipInfo.isForever()) {
                    binding.userVipEndDateView.setText("超级会员永久有效")
                    binding.userVipEndDateView.setTextColor(Color.parseColor("#C56A00"))
                    binding.costView.visibility = View.GONE
                } else {
                    binding.userVipEndDateView.setTextColor(Color.parseColor("#333333"))
                    val spanText = SpanBuilder().apply {
                        appendText("有效期：")
                        appendColor(mOverdueFormat.format(Date(vipInfo.getEndTime())), Color.parseColor("#C56A00"))
                    }.getBuilder()
                    binding.userVipEndDateView.text = spanText
                    binding.costView.visibility = View.VISIBLE
                }
            }
        }
        // The charge banner follows LoginManager.isVip, not the vipInfo passed in.
        if(LoginManager.isVip()) binding.vipChargeContainer.visibility = View.GONE
        else binding.vipChargeContainer.visibility = View.VISIBLE
        // Repeats the logged-out name, ID and phone-row choice from refreshHomeMineViews, so a
        // VIP-info emission alone also updates them; bwechatContainer is not touched here.
        if (!isLogin) {
            if (isVip) {
                binding.userNameView.setText("超级会员")
                binding.userIdView.visibility = View.VISIBLE
                binding.userIdView.text = getUserIDShowString()
                binding.phoneContainer.visibility = View.VISIBLE
                binding.phoneText.text = "绑定手机号"
            } else {
                binding.userNameView.setText("登录/注册")
                binding.userIdView.visibility = View.GONE
                binding.phoneContainer.visibility = View.GONE
            }
        }
    }


    /**
     * 连续快速点击5次后显示后门页面
     */
    private fun showBackdoorPageView() {
        // Taps more than INTERVAL_CLICK_TIME apart restart the count at 1, and closer taps add
        // one. For example, taps at t, t+200, t+400, t+600 and t+800 ms give counts 1 to 5, and
        // the page opens on the fifth. The count then resets to 0, so a sixth tap 200 ms later
        // counts as 1.
        val curTime = System.currentTimeMillis()
        if (curTime - mClickTime > INTERVAL_CLICK_TIME) {
            mClickCount = 1
        } else {
            mClickCount++
            if (mClickCount >= 5) {
                ApkInstaller.startActivity(context, ElvoLiaBackdoorActivity::class.java)
                mClickCount = 0
            }
        }
        mClickTime = curTime
    }

    // 显示提醒用户跳转到微信客服聊天窗口
    private fun showJumpWechatServerConfirmDialog() {
        // Confirming opens customer service; the qualified this@ElvoLiaHomeMineFragment makes sure
        // the fragment's context is passed rather than anything the dialog receiver of apply
        // provides.
        ElvoLiaUsualImageDialog().apply {
            showTitle = false
            contentString = "将跳转至\"微信\"打开客服聊天窗口"
            contentGravity = Gravity.CENTER
            showCancel = true
            onDialogCallback = object : ElvoLiaUsualImageDialog.OnDialogCallback {
                override fun onConfirm(byResult: Boolean) {CustomerServiceOpener.openCustomerService(this@ElvoLiaHomeMineFragment.context)}
            }
        }.show(childFragmentManager,"confirm_kefu")
    }

    // 展示解绑微信提示弹窗
    private fun showUnbindWechatTipsDialog() {
        // Nothing is shown while the tab is not visible to the user; confirming calls
        // unbindWechat(true), and this method triggers no redraw itself.
        if (!isVisibleToUser) return
        ElvoLiaUsualImageDialog().apply {
            titleString = "解除绑定微信"
            contentString = "是否解除绑定微信?"
            onDialogCallback = object : ElvoLiaUsualImageDialog.OnDialogCallback {
                override fun onConfirm(byResult: Boolean) { AccountFacade.unbindWechat(true) }
            }
        }.show(childFragmentManager,"unbind_wx")
    }
    override fun provideStatusBarView(): View = binding.mineStatusViewHolder
    override fun inflateBinding(
        inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
    ): HomeMineBinding = HomeMineBinding.inflate(inflater, container, attachToRoot)
    companion object{
        // Largest gap in milliseconds between backdoor taps that still counts toward the five.
        private const val INTERVAL_CLICK_TIME = 300L
    }
}
