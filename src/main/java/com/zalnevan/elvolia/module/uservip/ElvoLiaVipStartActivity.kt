/*
 * Shows a VIP purchase screen that loads products through VipViewModel, lets the user pick a
 * lifetime plan or a plan of about one year plus a pay method, and starts payment through
 * PayManager. The page switches among loading, error and content views each time the product
 * LiveData emits. A retention dialog offering an unused coupon can take over the close button and
 * the back key. The bottom button and the exit dialog call ensureLoginAndPay, which checks the
 * network and login before startPay checks the product, consent and the paying flag. The paying
 * flag and loading dialog are shared by startPay, its callback, onPause and onResume.
 */
package com.zalnevan.elvolia.module.uservip

import app.account2.AccountFacade
import app.agreement.ProtocolLinkSpan
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.elvolia.config.ElvoLiaConfigManager
import com.zalnevan.elvolia.module.ucenter.objects.ElvoLiaVIPProduct
import com.zalnevan.elvolia.module.uservip.widget.ElvoLiaChargeExitDialog
import com.zalnevan.elvolia.module.uservip.widget.ElvoLiaMemberServDialog
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualImageDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ApkInstaller
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.widget.LoadingToast
import app.coupon.CouponStorage
import app.binding.VipStartBinding
import app.account4.DeviceAccountStore
import app.event.AnalyticsTracker
import app.log.Logger
import app.login.LoginManager
import pay2.PayCallback
import pay2.PayManager
import pay2.PayRequest
import app.purchase.VipViewModel
import span.SpanMovementMethod
import callback.AccountLoginCallback
import app.vip.VipStartBannerAdapter
import java.text.DecimalFormat
import kotlin.math.abs

class ElvoLiaVipStartActivity : KiiBaseActivity<VipStartBinding>() {

    private var loadingDialog: LoadingToast? = null
    /**
     * Holds the retention dialog while it is shown; both of its listener branches set this back to
     * null before closing or paying.
     */
    private var chargeExitDialog: ElvoLiaChargeExitDialog? = null

    private var sourceFrom: String? = null
    /**
     * Product that startPay will buy. It stays null until bindProducts runs with a non-empty list,
     * and while it is null startPay shows a toast and reloads instead of paying.
     */
    private var selectedProduct: ElvoLiaVIPProduct? = null
    /**
     * Set by bindProducts to a product whose vip type is 3, and bound to the forever card; when
     * several match, the last one in the list wins.
     */
    private var lifetimeProduct: ElvoLiaVIPProduct? = null
    /**
     * Set by bindProducts to a product lasting 355 to 375 days; when several match, the last one
     * in the list wins.
     */
    private var yearProduct: ElvoLiaVIPProduct? = null

    /**
     * Blocks a second payment: set just before PayManager.startPay, and cleared by each
     * PayCallback branch and by onResume.
     */
    private var paying: Boolean = false
    /**
     * Keeps at most two decimals and drops trailing zeros; formatPrice uses it only for prices
     * with a nonzero cent part.
     */
    private val priceFormat = DecimalFormat("0.##")
    private val viewModel: VipViewModel by viewModels()

    // 2: WeChat Pay, 1: Alipay
    private var payMethod: Int = 2

    /**
     * Opens the page; a null or empty source is left out of the extras, so onParseArguments then
     * stores null.
     */
    companion object Launcher {
        const val EXTRA_FROM = "extra_from"
        fun start(context: Context?, from: String?) {
            val args = Bundle().apply {
                if (!from.isNullOrEmpty()) {
                    putString(EXTRA_FROM, from)
                }
            }
            ApkInstaller.startActivity(context, ElvoLiaVipStartActivity::class.java, args)
        }
    }

    override fun inflateBinding(inflater: LayoutInflater): VipStartBinding {
        return VipStartBinding.inflate(inflater)
    }

    override fun getTopInsetView(): View {
        return binding.vipStartStatusView
    }

    override fun getNavigationBarColor(): Int {
        return Color.WHITE
    }

    override fun shouldStatusBarLight(): Boolean {
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun setupContentView() {
        // Close first offers the coupon retention dialog and finishes only when tryShowChargeExit
        // declines.
        binding.vipStartTitleClose.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                if (!tryShowChargeExit()) {
                    closePage()
                }
            }
        })

        binding.vipChargeRuleView.text = buildAgreementText()
        binding.vipChargeRuleView.movementMethod = SpanMovementMethod
        // Consent to the agreement is the selected state of this view. It starts checked only when
        // AppChannelHelper reports the standard channel; otherwise startPay asks for consent
        // first.
        binding.vipChargeRuleView.isSelected = (AppChannelHelper.isStandardChannel())
        binding.vipChargeRuleContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Tapping anywhere on the container toggles consent.
                binding.vipChargeRuleView.isSelected = !binding.vipChargeRuleView.isSelected
            }
        })

        binding.vipStartBannerView.bannerAdapter = VipStartBannerAdapter()

        // Each emission of the product list re-runs the loading, error or content switch and
        // rebinds both cards.
        obtainViewModel().getProducts().observe(this, Observer { products ->
            onProductsLoaded(products)
        })

        LoginManager.getVipInfoLiveData().observe(this, Observer { signal ->
            onLoginResult(signal)
        })

        // Original prices are shown struck through next to the selling price.
        binding.vspForeverOriginView.paintFlags =
            binding.vspForeverOriginView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        binding.vipStartProductForeverContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                binding.vipStartProductForeverContainer.isSelected = true
                binding.vipStartProductOtherContainer.isSelected = false
                // Selecting a card changes only which product startPay uses and the bottom label;
                // which card looks selected is tracked by isSelected on the two containers.
                selectedProduct = lifetimeProduct
                updatePriceLabels()
            }
        })

        binding.vspOtherOriginView.paintFlags = binding.vspOtherOriginView.paintFlags or
                Paint.STRIKE_THRU_TEXT_FLAG
        binding.vipStartProductOtherContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                binding.vipStartProductForeverContainer.isSelected = false
                binding.vipStartProductOtherContainer.isSelected = true
                selectedProduct = yearProduct
                updatePriceLabels()
            }
        })

        // Retry returns to the loading view and re-requests products; the observer above then
        // switches to content or error.
        binding.vipStartEmptyView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                showLoadingIndicator()
                obtainViewModel().loadVipProducts()
            }
        })

        binding.vipStartPayMethodWechat.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                payMethod = 2
                updatePayMethodSelection()
            }
        })

        binding.vipStartPayMethodAlipay.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                payMethod = 1
                updatePayMethodSelection()
            }
        })
        // initPayMethodSelection picks the default method from config and hides unavailable
        // options, so it must run before updatePayMethodSelection marks the selected button.
        initPayMethodSelection()
        updatePayMethodSelection()

        binding.vipStartBottomButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                ensureLoginAndPay()
            }
        })

        // The page stays in the loading state until the first product emission.
        showLoadingIndicator()
    }

    /**
     * Products are first requested here; the retry button and startPay call the same loader.
     */
    override fun onRunnableTask() {
        obtainViewModel().loadVipProducts()
    }

    override fun onParseArguments(extras: Bundle?) {
        // The stored source becomes the default from value used by ensureLoginAndPay.
        sourceFrom = extras?.getString(EXTRA_FROM)
        obtainViewModel().startCountdown(50L)
    }

    @Deprecated("This method has been deprecated in favor of using the\n      {@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.\n      The OnBackPressedDispatcher controls how back button events are dispatched\n      to one or more {@link OnBackPressedCallback} objects.")
    override fun onBackPressed() {
        // Back behaves like the close button: when the retention dialog is shown, it takes the
        // place of leaving.
        if (!tryShowChargeExit()) {
            super.onBackPressed()
        }
    }

    override fun onPause() {
        super.onPause()
        dismissLoading()
    }

    override fun onResume() {
        super.onResume()
        // Returning to the page clears the paying flag and releases PayManager resources, so the
        // next tap can start a new payment even if no callback has reset the flag.
        paying = false
        PayManager.releaseResources()
    }

    private fun buildAgreementText(): Spanned {
        // The span covers only the bracketed title, from the prefix length to the end;
        // ProtocolLinkSpan(2) handles the click, and SpanMovementMethod set on the view lets the
        // click reach it.
        return SpannableStringBuilder("已阅读并同意").apply {
            val start = length
            append("《会员服务协议》")
            setSpan(
                ProtocolLinkSpan(2),
                start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    private fun closePage() {
        finish()
    }

    private fun obtainViewModel(): VipViewModel {
        return viewModel
    }

    /**
     * Returns true after showing the dialog, and the caller must then not close. It returns false
     * when pay is disabled, the user already has VIP, or no unused coupon exists.
     */
    private fun tryShowChargeExit(): Boolean {
        if (!AppChannelHelper.isPayEnabled()) {
            return false
        }
        if (LoginManager.isVipAvailable()) {
            return false
        }
        val coupon = CouponStorage.findUnusedCoupon() ?: return false

        // The dialog is tied to the lifetime plan, so the selection is forced to it first; if
        // lifetimeProduct is null, selectedProduct becomes null and startPay will reload instead
        // of paying.
        selectedProduct = lifetimeProduct
        binding.vipStartProductForeverContainer.isSelected = true
        binding.vipStartProductOtherContainer.isSelected = false
        updatePriceLabels()

        val chargeExitDialog = ElvoLiaChargeExitDialog().apply {
            setCurrentPayMethod(payMethod)
            setShowCoupon(coupon)
            setCancelOutside(false)
            setOnChargeExitListener(object :
                ElvoLiaChargeExitDialog.ChargeExitListener {
                override fun onCloseClick() {
                    AnalyticsTracker.trackEvent("chonzhi_vipadoff")
                    this@ElvoLiaVipStartActivity.chargeExitDialog = null
                    closePage()
                }

                override fun onPayClick(method: Int) {
                    AnalyticsTracker.trackEvent("chonzhi_vipadkaitong")
                    this@ElvoLiaVipStartActivity.chargeExitDialog = null
                    payMethod = method
                    updatePayMethodSelection()
                    // Payments started from this dialog report vip_exit_dialog as the source
                    // instead of sourceFrom.
                    ensureLoginAndPay("vip_exit_dialog")
                }
            })
        }
        chargeExitDialog.show(supportFragmentManager, "charge_exit")
        this.chargeExitDialog = chargeExitDialog
        return true
    }

    /**
     * The default argument is read at each call, so it uses whatever onParseArguments stored.
     */
    private fun ensureLoginAndPay(from: String? = sourceFrom) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            ToastUtils.showToast("网络未连接，请连网后重试")
            return
        }
        // With login-free pay enabled, a logged-out user pays first, and onPaySuccess asks for
        // login afterwards.
        if (AccountFacade.isLoggedIn() || ElvoLiaConfigManager.isLoginFreePay()) {
            startPay(from)
        } else {
            AccountFacade.startLogin(this, callback = object : AccountLoginCallback {
                override fun onResult(success: Boolean, message: String?) {
                    // A failed or cancelled login drops the purchase without a message.
                    if (success) startPay(from)
                }
            })
        }
    }

    private fun startPay(from: String?) {
        val product = selectedProduct
        if (product == null) {
            ToastUtils.showToast("未获取到产品信息，请稍后重试")
            obtainViewModel().loadVipProducts()
            return
        }
        // Without consent, the member agreement dialog is shown; its confirm marks consent and
        // calls startPay again with the same source.
        if (!binding.vipChargeRuleView.isSelected) {
            showMemberAgreement(from)
            return
        }
        // This check comes after the product and consent checks, so those prompts still appear
        // while a payment is running.
        if (paying) {
            ToastUtils.showToast("支付中，请稍后...")
            return
        }

        // The extras carry only the from source when it is present; otherwise the map is empty.
        val extraMap = LinkedHashMap<String, String>().apply {
            from?.let { put("from", it) }
        }
        // The channel comes from getChannel, which reads payMethod at this moment.
        val request = PayRequest(
            AccountFacade.getAccessToken(),
            DeviceAccountStore.loadAccountId(),
            product.getProductId(),
            platform = getChannel(),
            payMethod = payMethod,
            timeoutSeconds = 0,
            extras = extraMap
        )
        Logger.debugTag(
            "VIPCharge",
            "start to pay: " + "[userId: " + request.partnerId + "], " +
                    "[channel: " + request.platform + "], " +
                    "[method: " + request.payMethod + "]"
        )
        // The flag is set before the loader appears, so a second tap during the payment stops at
        // the paying guard.
        paying = true
        showLoadingDialog()
        PayManager.startPay(this, request, object : PayCallback {
            override fun onPaySuccess() {
                paying = false
                dismissLoading()
                ToastUtils.showToast("支付成功，您已成为超级会员")
                // VIP info is refreshed after both success and failure.
                LoginManager.refreshVipInfo(true)
                // A login-free purchase still prompts for login, and the page closes whatever that
                // login returns.
                if (!AccountFacade.isLoggedIn()) {
                    AccountFacade.startLogin(this@ElvoLiaVipStartActivity, callback = object : AccountLoginCallback {
                        override fun onResult(success: Boolean, message: String?) {
                            closePage()
                        }
                    })
                } else {
                    closePage()
                }
            }
            override fun onPayFailed(code: Int, msg: String?) {
                Logger.errorTag("VIPCharge", "pay failed: $code, $msg")
                paying = false
                dismissLoading()
                // Code 6 gets its own toast instead of the failure dialog; every other code shows
                // showPayFailedPrompt.
                if (code == 6) {
                    ToastUtils.showToast("支付失败，请安装微信后重试")
                } else {
                    showPayFailedPrompt()
                }
                LoginManager.refreshVipInfo(true)
            }

            override fun onPayCancel() {
                paying = false
                dismissLoading()
                ToastUtils.showToast("取消支付")
            }
        })
    }

    private fun getChannel(): Int {
        // Maps the chosen method to its configured channel; any other value falls back to 1.
        return when (payMethod) {
            1 -> ElvoLiaConfigManager.getAlipayPayChannel()
            2 -> ElvoLiaConfigManager.getWechatPayChannel()
            else -> 1
        }
    }

    private fun showLoadingIndicator() {
        binding.vipStartLoadingView.visibility = View.VISIBLE
        binding.vipStartEmptyView.visibility = View.GONE
        binding.vipStartContentView.visibility = View.GONE
    }

    private fun showContent() {
        binding.vipStartLoadingView.visibility = View.GONE
        binding.vipStartEmptyView.visibility = View.GONE
        binding.vipStartContentView.visibility = View.VISIBLE
    }

    private fun showErrorState() {
        binding.vipStartLoadingView.visibility = View.GONE
        binding.vipStartEmptyView.visibility = View.VISIBLE
        binding.vipStartContentView.visibility = View.GONE
    }

    private fun onProductsLoaded(products: List<ElvoLiaVIPProduct>?) {
        // For a null or empty list the error view shows, but bindProducts and updatePriceLabels
        // still run. bindProducts returns early, so earlier products and the selection stay as
        // they were.
        if (products.isNullOrEmpty()) {
            showErrorState()
        } else {
            showContent()
        }
        bindProducts(products)
        updatePriceLabels()
    }

    @SuppressLint("SetTextI18n")
    private fun bindProducts(products: List<ElvoLiaVIPProduct>?) {
        if (products.isNullOrEmpty()) {
            return
        }
        for (product in products) {
            if (product.getVipType() == 3) {
                lifetimeProduct = product
            }
            // A product counts as the year plan within 10 days of 365: 366 matches, but 354 does
            // not, since abs(354 - 365) = 11. One product can fill both slots.
            if (abs(product.getProductVipDays() - 365) <= 10) {
                yearProduct = product
            }
        }

        // Falls back to the first product when no lifetime product exists; the forever container
        // is marked selected either way.
        selectedProduct = lifetimeProduct ?: products.first()
        binding.vipStartProductForeverContainer.isSelected = true
        binding.vipStartProductOtherContainer.isSelected = false

        binding.vspForeverTitleView.text = lifetimeProduct?.getProductTitle()
        // A missing product shows -- placeholders instead of prices.
        binding.vspForeverPriceView.text = lifetimeProduct?.let {
            formatPrice(it.getProductPrice())
        } ?: "--"
        binding.vspForeverOriginView.text = lifetimeProduct?.let {
            "\uffe5" + formatPrice(it.getOriginPrice())
        } ?: "\uffe5--"

        binding.vspOtherTitleView.text = yearProduct?.getProductTitle()
        binding.vspOtherPriceView.text = yearProduct?.let {
            formatPrice(it.getProductPrice())
        } ?: "--"
        binding.vspOtherOriginView.text = yearProduct?.let {
            "\uffe5" + formatPrice(it.getOriginPrice())
        } ?: "\uffe5--"
    }

    @SuppressLint("SetTextI18n")
    private fun updatePriceLabels() {
        val product = selectedProduct
        // A missing product counts as price 0, which takes the early return below.
        val price = product?.getProductPrice() ?: 0f
        val originalPrice = product?.getOriginPrice() ?: 0f
        if (price <= 0 || originalPrice <= 0) {
            binding.vipStartBottomPrice.text = "立即开通"
            binding.vipStartBottomDesc.visibility = View.GONE
            return
        }
        // Only a lifetime product gets a different button label; the description view stays hidden
        // in every case.
        if (product != null && product.getVipType() == 3) {
            binding.vipStartBottomPrice.text = "永久使用"
        } else {
            binding.vipStartBottomPrice.text = "立即开通"
        }
        binding.vipStartBottomDesc.visibility = View.GONE
    }

    private fun initPayMethodSelection() {
        val channelHelper = ElvoLiaConfigManager
        val enableWechat = channelHelper.isWechatPayEnabled()
        val enableAlipay = channelHelper.isAlipayEnabled()
        // The other option is hidden only when exactly one method is enabled. With both or neither
        // enabled, both stay visible and method 2 is the default.
        if (enableWechat && !enableAlipay) {
            binding.vipStartPayMethodWechat.visibility = View.VISIBLE
            binding.vipStartPayMethodAlipay.visibility = View.GONE
            payMethod = 2
        } else if (!enableWechat && enableAlipay) {
            binding.vipStartPayMethodWechat.visibility = View.GONE
            binding.vipStartPayMethodAlipay.visibility = View.VISIBLE
            payMethod = 1
        } else {
            binding.vipStartPayMethodWechat.visibility = View.VISIBLE
            binding.vipStartPayMethodAlipay.visibility = View.VISIBLE
            payMethod = 2
        }
    }

    private fun updatePayMethodSelection() {
        binding.vipStartPayMethodWechat.isSelected =
            (payMethod == 2)
        binding.vipStartPayMethodAlipay.isSelected =
            (payMethod == 1)
    }

    fun formatPrice(price: Float): String {
        // Checks the cents: 68.5f gives 6850 % 100 = 50, so it prints 68.5; 198f gives 19800 % 100
        // = 0, so it prints 198.
        return if ((price * 100).toInt() % 100 > 0) {
            priceFormat.format(price.toDouble())
        } else {
            price.toInt().toString()
        }
    }

    private fun showMemberAgreement(from: String?) {
        val dialog = ElvoLiaMemberServDialog().apply {
            setCancelOutside(false)
            setCallback(object : ElvoLiaMemberServDialog.MemberServCallback {
                override fun onCloseClick() {}

                override fun onConfirmClick() {
                    // Confirming counts as consent, so the retried startPay passes the consent
                    // check.
                    this@ElvoLiaVipStartActivity.binding.vipChargeRuleView.isSelected = true
                    startPay(from)
                }
            })
        }
        dialog.show(
            supportFragmentManager, "agree_member"
        )
    }

    private fun showPayFailedPrompt() {
        val dialog = ElvoLiaUsualImageDialog().apply {
            titleString = "支付失败"
            contentString = "支付失败，请重新支付"
            contentGravity = Gravity.CENTER
        }
        dialog.show(supportFragmentManager,"pay_failed")
    }

    private fun showBackToParentDialog() {
        val dialog = ElvoLiaUsualImageDialog().apply {
            contentString = "您当前已是会员用户，" +
                    "是否需要返回上层页面？"
            confirmString = "返回上层"
            onDialogCallback = object : ElvoLiaUsualImageDialog.OnDialogCallback {
                override fun onConfirm(manualClick: Boolean) {
                    closePage()
                }
            }
        }.show(supportFragmentManager,"vip_exit")
    }

    private fun showLoadingDialog() {
        // Any earlier loader is dismissed first, so loadingDialog tracks only one.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = ToastUtils.showLoadingToast(this, "请稍后...")
    }

    private fun dismissLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    private fun onLoginResult(pair: Pair<*, String?>?) {
        val signal: String? = pair?.second
        // The back dialog appears only for a login_success signal from a user who now has VIP.
        if ("login_success" == signal && LoginManager.isVip()) {
            showBackToParentDialog()
        }
    }

}
