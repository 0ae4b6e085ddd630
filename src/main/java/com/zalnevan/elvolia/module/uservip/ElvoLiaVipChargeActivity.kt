/*
 * Shows VIP membership products in a horizontal list, lets the user pick a payment method and
 * accept the member agreement, then starts a payment through PayManager. setupContentView wires
 * the views and observers, and onRunnableTask triggers the product load. The products LiveData
 * then switches between the loading, content and error views, restores the selection and refreshes
 * the price and coupon views. The bottom button runs checkLoginAndPay and then payWithProduct,
 * which build a PayRequest from the shared payMethod, the adapter's selected product and the rule
 * view's selected flag, which serves as the agreement checkbox. Back presses first try a coupon
 * retention dialog, and every close in this class goes through exit.
 */
package com.zalnevan.elvolia.module.uservip

import app.account2.AccountFacade
import app.agreement.ProtocolLinkSpan
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callback.AccountLoginCallback
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.elvolia.config.ElvoLiaConfigManager
import com.zalnevan.elvolia.module.ucenter.objects.ElvoLiaVIPProduct
import com.zalnevan.elvolia.module.uservip.widget.ElvoLiaChargeExitDialog
import com.zalnevan.elvolia.module.uservip.widget.ElvoLiaMemberServDialog
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualImageDialog
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.utils.ApkInstaller
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.SpanBuilder
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.widget.LoadingToast
import app.coupon.CouponStorage
import app.account4.DeviceAccountStore
import dimen.dp
import app.event.AnalyticsTracker
import app.log.Logger
import app.login.LoginManager
import pay2.PayCallback
import pay2.PayManager
import pay2.PayRequest
import app.purchase.VipViewModel
import app.home.helper.SessionTimer
import span.SpanMovementMethod
import app.vip.VipChargeBannerAdapter
import app.vip.VipProductAdapter
import app.binding.VipChargeBinding
import app.insets.setupInsetsListener

class ElvoLiaVipChargeActivity : KiiBaseActivity<VipChargeBinding>() {

    private val viewModel: VipViewModel by viewModels()
    /**
     * Created in setupContentView and nullable until then, so helpers called earlier fall back to
     * null or false results.
     */
    private var productAdapter: VipProductAdapter? = null

    private var from: String? = null
    /**
     * Product id to preselect when it is above 0; 0 means no preference, and the default-select
     * flags decide instead.
     */
    private var vpid: Int = 0
    // 1:支付宝 2:微信
    private var payMethod: Int = 2
    /**
     * Guards against a second PayRequest while one is running; the PayCallback branches and
     * onResume clear it.
     */
    private var paying: Boolean = false
    private var loadingDialog: LoadingToast? = null
    private var exitDialog: ElvoLiaChargeExitDialog? = null
    /**
     * Read lazily by the layout manager's generateDefaultLayoutParams, so the value recomputed in
     * updateProductList applies to params generated after it.
     */
    private var productItemWidth: Float = 0f

    companion object {
        private const val EXTRA_FROM = "extra_from"
        private const val EXTRA_VPID = "extra_vpid"

        /**
         * A null or empty from is left out of the bundle, so onParseArguments reads null for it;
         * vpid is always written.
         */
        fun launch(context: Context?, from: String?, vpid: Int = 0) {
            val bundle = Bundle()
            if (!from.isNullOrEmpty()) {
                bundle.putString(EXTRA_FROM, from)
            }
            bundle.putInt(EXTRA_VPID, vpid)
            ApkInstaller.openActivity(context, ElvoLiaVipChargeActivity::class.java, bundle)
        }

        fun start(context: Context?, from: String?) = launch(context, from)

        fun startActivity(context: Context?, from: String?) = launch(context, from)

        /** Callers written as ElvoLiaVipChargeActivity.LAUNCHER.launch(...). */
        val LAUNCHER = this
    }

    /**
     * getInt returns 0 when the key is absent, and the elvis also covers a null bundle, so vpid is
     * 0 in both cases.
     */
    override fun onParseArguments(bundle: Bundle?) {
        this.from = bundle?.getString(EXTRA_FROM)
        this.vpid = bundle?.getInt(EXTRA_VPID) ?: 0
        viewModel.startCountdown(50L)
    }

    override fun inflateBinding(inflater: LayoutInflater): VipChargeBinding {
        return VipChargeBinding.inflate(inflater)
    }

    override fun applyWindowStyle() {
        super.applyWindowStyle()

        // Because a listener is set, the view's own onApplyWindowInsets is not called, and the
        // insets pass through unchanged.
        binding.collapsingBar.setOnApplyWindowInsetsListener { v, insets -> insets }
        // The toolbar's top padding becomes args.topValue plus the system bar top inset, so its
        // content sits below the status bar.
        binding.vipChargeToolbarView.setupInsetsListener { v, insets, args ->
            val statusTop = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            v.setPadding(v.paddingLeft, args.topValue + statusTop, v.paddingRight, v.paddingBottom)
            v.layoutParams.apply {
                if (args.lphValue == ViewGroup.LayoutParams.WRAP_CONTENT) { // -2
                    this.height = args.lphValue
                } else if (args.lphValue == ViewGroup.LayoutParams.MATCH_PARENT) { // -1
                    this.height = args.lphValue
                } else {
                    // Only fixed heights grow by the inset, for example a 144px bar with a 72px
                    // status bar becomes 216px; the WRAP_CONTENT and MATCH_PARENT sentinels are
                    // kept as they are.
                    this.height = args.lphValue + statusTop
                }
            }
        }
    }

    override fun getTopInsetView(): View = binding.vipChargeStatusView

    override fun shouldStatusBarLight(): Boolean = true

    override fun getNavigationBarColor(): Int? = Color.WHITE

    @SuppressLint("MissingSuperCall")
    @Deprecated("This method has been deprecated in favor of using the{@link OnBackPressedDispatcher} via {@link #getOnBackPressedDispatcher()}.The OnBackPressedDispatcher controls how back button events are dispatchedto one or more {@link OnBackPressedCallback} objects.")
    override fun onBackPressed() {
        // When the retention dialog opens, the page stays open and that dialog's close or pay
        // button decides what happens next.
        if (showExitDialog()) return
        exit()
    }

    override fun onPause() {
        super.onPause()
        // Drops the pay loading toast whenever the page leaves the foreground, for example while
        // the external pay app is shown.
        dismissLoadingDialog()
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag on every resume means a payment whose callback never arrived cannot
        // block the next tap on the pay button.
        paying = false
        PayManager.releaseResources()
    }

    override fun onRunnableTask() {
        viewModel.loadVipProducts()
        // The delay lets the content lay out before the scroll container is reset to the top.
        postRunnable({
            binding.vipScrollContainerView.scrollTo(0, 0)
        }, 100)
    }

    @SuppressLint("SetTextI18n")
    override fun setupContentView() {
        AnalyticsTracker.trackEvent("enterpay_$from")
        AnalyticsTracker.trackEventWithParams("cz_open")
        binding.vipChargeTitleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (showExitDialog()) return
                AnalyticsTracker.trackEventWithParams("cz_fh")
                exit()
            }
        })

        // 支付协议
        binding.vipChargeRuleView.text = buildAgreementText()
        binding.vipChargeRuleView.movementMethod = SpanMovementMethod
        // The rule view's selected state is the agreement checkbox. It starts checked only on the
        // standard channel, and the container click below toggles it.
        binding.vipChargeRuleView.isSelected = AppChannelHelper.isStandardChannel()
        binding.vipChargeRuleContainer.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                binding.vipChargeRuleView.isSelected = !binding.vipChargeRuleView.isSelected
            }
        })

        // 弹幕
        binding.vipChargeBannerView.bannerAdapter = VipChargeBannerAdapter()

        // 支付产品
        viewModel.getProducts().observe(this) {
            // An empty or null list shows the error view. updateProductList returns early for it,
            // but updatePriceViews still runs and hides the product-specific views because nothing
            // is selected.
            if (it.isNullOrEmpty()) {
                showError()
            } else {
                showContent()
            }
            updateProductList(it)
            updatePriceViews()
        }

        // 登录状态变更
        LoginManager.getVipInfoLiveData().observe(this) {
            // Reacts only to a pair whose second value is "login_success", and only when the user
            // is already a VIP.
            if (it?.second == "login_success" && LoginManager.isVip()) {
                showAlreadyMemberDialog()
            }
        }

        // 失败视图点击重试
        binding.vipChargeEmptyView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                showLoading()
                viewModel.loadVipProducts()
            }
        })

        // 产品列表
        val itemWidth = (AppInfo.screenWidth() - 10.dp().toInt()) / 3
        binding.vipChargeRecyclerView.layoutManager = object : LinearLayoutManager(this, HORIZONTAL, false) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        // Replaces the layout manager set just above, so item params come from productItemWidth.
        // For example, with a 1080px screen and 10dp = 30px, each item is 1050 / 3.2 ≈ 328px.
        productItemWidth = ((AppInfo.screenWidth() - 10.dp().toInt()) / 3.2f)
        binding.vipChargeRecyclerView.layoutManager = object : LinearLayoutManager(this, HORIZONTAL, false) {
            override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
                return RecyclerView.LayoutParams(productItemWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }

        productAdapter = VipProductAdapter(this)
        binding.vipChargeRecyclerView.adapter = productAdapter
        productAdapter?.setListener(object : VipProductAdapter.ProductSelectListener {
            override fun onProductSelected(product: ElvoLiaVIPProduct?) {
                // Picking a product resets the pay method to the default among the enabled ones.
                updatePayMethodVisibility()
                updatePayMethodSelection()
                updatePriceViews()
            }

            override fun isSelectable(product: ElvoLiaVIPProduct?): Boolean {
                // A product counts as selectable only when the view model finds a coupon for its
                // productId.
                return viewModel.findCouponByCode(product?.productId) != null
            }
        })

        binding.vipChargePayMethodWechat.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                AnalyticsTracker.trackEventWithParams("cz_wxcz")
                payMethod = 2
                updatePayMethodSelection()
            }
        })

        binding.vipChargePayMethodAlipay.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                AnalyticsTracker.trackEventWithParams("cz_alipay")
                payMethod = 1
                updatePayMethodSelection()
            }
        })

        // Same order as in onProductSelected: work out the visible methods and the default
        // payMethod first, then mark the selected one.
        updatePayMethodVisibility()
        updatePayMethodSelection()

        binding.vipChargeBottomButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                AnalyticsTracker.trackEvent("chongzhi_kaitong")
                AnalyticsTracker.trackEventWithParams("cz_ktan")
                checkLoginAndPay(from)
            }
        })

        showLoading()
    }

    private fun showLoading() {
        binding.vipChargeLoadingView.visibility = View.VISIBLE
        binding.vipChargeEmptyView.visibility = View.GONE
        binding.vipChargeContentView.visibility = View.GONE
    }

    private fun showContent() {
        binding.vipChargeLoadingView.visibility = View.GONE
        binding.vipChargeEmptyView.visibility = View.GONE
        binding.vipChargeContentView.visibility = View.VISIBLE
    }

    private fun showError() {
        binding.vipChargeLoadingView.visibility = View.GONE
        binding.vipChargeEmptyView.visibility = View.VISIBLE
        binding.vipChargeContentView.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n")
    private fun updateProductList(items: List<ElvoLiaVIPProduct>?) {
        // Leaves the adapter's current items and selection untouched when the list is empty.
        if (items.isNullOrEmpty()) return

        // Up to three items share the width evenly, for example 1050px / 2 = 525px each; with more
        // items the width is divided by 3.2, so a partial item shows and the list looks
        // scrollable.
        productItemWidth = if (items.size <= 3) {
            (AppInfo.screenWidth() - 10.dp()) / items.size.toFloat()
        } else {
            ((AppInfo.screenWidth() - 10.dp()) / 3.2f)
        }

        productAdapter?.replaceItems(items.toMutableList())

        var selectIndex: Int = 0
        var defaultIndex: Int = 0
        // defaultIndex keeps the last flagged item scanned before the loop stops, and a vpid match
        // stops the scan. For example, with vpid matching index 3 and a default flag at index 1,
        // selectIndex is 3.
        for ((index, item) in items.withIndex()) {
            if (item.isDefaultSelect) {
                defaultIndex = index
            }

            if (vpid > 0 && item.productId == vpid.toString()) {
                selectIndex = index
                break
            }
        }
        // With no vpid match, selectIndex stays 0 and the default wins if it is past index 0. A
        // match at index 0 with an earlier default cannot happen, so index 0 is kept in that case.
        if (selectIndex <= 0 && defaultIndex > 0) {
            selectIndex = defaultIndex
        }
        productAdapter?.selectIndex(selectIndex)
        // Scrolls to the selection only when the newly selected product has isAgreed set.
        if (isAgreementRequired()) {
            binding.vipChargeRecyclerView.scrollToPosition(selectIndex)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePriceViews() {
        val selectItem: ElvoLiaVIPProduct? = productAdapter?.getSelectedProduct()
        // With no selection, both prices default to 0f, so the plain-text branch is used.
        val price = selectItem?.productPrice ?: 0f
        val priceOriginal = selectItem?.originPrice ?: 0f
        if (priceOriginal > 0f && price > 0f) {
            val priceBuilder = SpanBuilder().appendText("立即开通")
            binding.vipChargeBottomPrice.text = priceBuilder.build()
        } else {
            binding.vipChargeBottomPrice.text = "立即开通"
        }

        if (selectItem?.commentInfo.isNullOrEmpty()) {
            binding.vipChargeVipDaysDesc.visibility = View.GONE
        } else {
            binding.vipChargeVipDaysDesc.visibility = View.VISIBLE
            binding.vipChargeVipDaysDesc.text = selectItem?.commentInfo
        }

        // The red-packet badge shows the coupon's denomination for the selected product and is
        // hidden when no coupon matches.
        val coupon = viewModel.findCouponByCode(selectItem?.productId)
        if (coupon != null) {
            binding.redPacketContainer.visibility = View.VISIBLE
            binding.redPacketNumberView.text = "${coupon.denomination}"
        } else {
            binding.redPacketContainer.visibility = View.GONE
        }
    }

    private fun updatePayMethodVisibility() {
        val wxEnable = ElvoLiaConfigManager.isWechatEnabled()
        val aliEnable = ElvoLiaConfigManager.isAlipayEnabled()
        // When both methods are enabled or both are disabled, both buttons are shown and WeChat
        // (2) becomes the default.
        if (wxEnable && !aliEnable) {
            binding.vipChargePayMethodWechat.visibility = View.VISIBLE
            binding.vipChargePayMethodAlipay.visibility = View.GONE
            payMethod = 2
        } else if (!wxEnable && aliEnable){
            binding.vipChargePayMethodWechat.visibility = View.GONE
            binding.vipChargePayMethodAlipay.visibility = View.VISIBLE
            payMethod = 1
        } else {
            binding.vipChargePayMethodWechat.visibility = View.VISIBLE
            binding.vipChargePayMethodAlipay.visibility = View.VISIBLE
            payMethod = 2
        }
    }

    private fun updatePayMethodSelection() {
        binding.vipChargePayMethodWechat.isSelected = payMethod == 2
        binding.vipChargePayMethodAlipay.isSelected = payMethod == 1
    }

    private fun checkLoginAndPay(from: String?) {
        // The network check runs before any login prompt, so an offline user only sees the toast.
        if (!NetworkUtils.isConnected(this)) {
            ToastUtils.showToast("网络未连接，请连网后重试")
            return
        }

        // Login is forced only when guest payment is off. If the login page reports failure,
        // nothing is paid.
        if (!AccountFacade.isLoggedIn() && !ElvoLiaConfigManager.isGuestPayAllowed()) {
            AccountFacade.openLoginPage(this, callback = object : AccountLoginCallback {
                override fun onResult(isLoggedIn: Boolean, data: String?) {
                    if (isLoggedIn) {
                        payWithProduct(from)
                    }
                }
            })
        } else {
            payWithProduct(from)
        }
    }

    private fun payWithProduct(from: String?) {
        // With no selected product, it shows a toast and reloads the products instead of paying.
        val product: ElvoLiaVIPProduct = productAdapter?.getSelectedProduct() ?: run {
            ToastUtils.showToast("未获取到产品信息，请稍后重试")
            viewModel.loadVipProducts()
            return
        }

        // An unchecked agreement opens the member dialog. Its confirm button checks the box and
        // calls this method again, which then passes this step.
        if (!binding.vipChargeRuleView.isSelected) {
            showMemberAgreement(from)
            return
        }

        // Checked after the agreement step, so a repeated tap during a payment only shows a toast.
        if (paying) {
            ToastUtils.showToast("支付中，请稍后...")
            return
        }

        // The extras map carries "from" only when it is non-null.
        val ext = mutableMapOf<String, String>().apply {
            from?.let {
                this["from"] = it
            }
        }
        val request = PayRequest(
            AccountFacade.getAccessToken(), DeviceAccountStore.loadAccountId(),
            product.productId,
            platform = getPayChannel(), payMethod = payMethod, // 1:支付宝 2:微信
            timeoutSeconds = 0, extras = ext
        )
        Logger.debugTag("VIPCharge", "start to pay: [userId: ${request.partnerId}], [channel: ${request.platform}], [method: ${request.payMethod}]")
        // The flag and the loading toast are set before startPay so that taps made while the
        // payment starts are rejected.
        paying = true
        showPayLoading()
        PayManager.startPay(this, request, object : PayCallback {
            override fun onSuccess() {
                paying = false
                dismissLoadingDialog()
                ToastUtils.showToast("支付成功，您已成为超级会员")
                LoginManager.refreshUserInfo(true)
                // After a guest payment, the login page opens, and the page exits whatever the
                // login result is.
                if (!AccountFacade.isLoggedIn()) {
                    AccountFacade.openLoginPage(this@ElvoLiaVipChargeActivity, callback = object : AccountLoginCallback {
                        override fun onResult(isLoggedIn: Boolean, data: String?) {
                            exit()
                        }
                    })
                } else {
                    exit()
                }
            }

            override fun onPending() {
                // The pending result only shows the delayed-result dialog. It leaves paying and
                // the loading toast as they are, and onPause or onResume clear them later.
                showOfflinePayDialog()
            }

            override fun onFailed(errorCode: Int, message: String?) {
                Logger.errorTag("VIPCharge", "pay failed: $errorCode, $message")
                paying = false
                dismissLoadingDialog()
                // Error code 6 gets a toast in place of the failure dialog; in both cases user
                // info is refreshed afterwards.
                if (errorCode == 6) {
                    ToastUtils.showToast("支付失败，请安装微信后重试")
                } else {
                    showPayFailedDialog()
                }
                LoginManager.refreshUserInfo(true)
            }

            override fun onCancel() {
                paying = false
                dismissLoadingDialog()
                ToastUtils.showToast("取消支付")
            }
        })
    }

    private fun showMemberAgreement(from: String?) {
        val dialog = ElvoLiaMemberServDialog()
        dialog.setCancelOutside(false)
        dialog.setAgreementType(isAgreementRequired())
        dialog.setCallback(object : ElvoLiaMemberServDialog.MemberServCallback {
            override fun onConfirmClick() {
                binding.vipChargeRuleView.isSelected = true
                payWithProduct(from)
            }

            override fun onCloseClick() {}
        })
        dialog.show(supportFragmentManager, "agree_member")
    }

    private fun showPayFailedDialog() {
        val dialog = ElvoLiaUsualImageDialog()
        dialog.setTitleString("支付失败")
        dialog.setContentString("支付失败，请重新支付")
        dialog.setContentGravity(Gravity.CENTER)
        dialog.show(supportFragmentManager, "pay_failed")
    }

    private fun showOfflinePayDialog() {
        val dialog = ElvoLiaUsualImageDialog()
        dialog.setTitleString("支付提示")
        dialog.setContentString("暂时未查询到支付结果，可能是系统延迟造成，请1~2分钟后查收帐户会员是否到帐，如有任何疑问，请联系客服~")
        dialog.setContentGravity(Gravity.CENTER)
        dialog.show(supportFragmentManager, "pay_offline")
    }

    private fun showPayLoading() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = ToastUtils.showLoadingToast(this, "请稍后...")
    }

    private fun dismissLoadingDialog() {
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    private fun showAlreadyMemberDialog() {
        val dialog = ElvoLiaUsualImageDialog()
        dialog.setContentString("您当前已是会员用户，是否需要返回上层页面？")
        dialog.setConfirmString("返回上层")
        dialog.setOnDialogCallback(object : ElvoLiaUsualImageDialog.OnDialogCallback {
            override fun onConfirm(isNever: Boolean) {
                exit()
            }
        })
        dialog.show(supportFragmentManager, "vip_exit")
    }

    private fun showExitDialog(): Boolean {
        // Returns false, letting the caller exit, when pay is disabled on this channel, when the
        // VIP is available, or when there is no unused coupon.
        if (!AppChannelHelper.isPayEnabled()) return false
        if (LoginManager.isVipAvailable()) return false

        val coupon = CouponStorage.findUnusedCoupon()
        if (coupon == null) return false

        // The price views are refreshed only when selectRecommendedProduct returns true.
        productAdapter?.apply {
            if (selectRecommendedProduct()) {
                updatePriceViews()
            }
        }

        val dialog = ElvoLiaChargeExitDialog()
        // The dialog starts from the page's current method, and onPayClick writes the method
        // chosen in the dialog back to this page.
        dialog.setCurrentPayMethod(this.payMethod)
        dialog.setShowCoupon(coupon)
        dialog.setCancelOutside(false)
        dialog.setOnChargeExitListener(object : ElvoLiaChargeExitDialog.ChargeExitListener {
            override fun onCloseClick() {
                AnalyticsTracker.trackEventWithParams("chonzhi_vipadoff")
                exitDialog = null
                exit()
            }

            override fun onPayClick(payMethod: Int) {
                AnalyticsTracker.trackEvent("chongzhi_tckaitong")
                AnalyticsTracker.trackEventWithParams("chonzhi_vipadkaitong")
                exitDialog = null
                // The pay path then goes through the same login and agreement checks, with
                // "vip_exit_dialog" as its source.
                this@ElvoLiaVipChargeActivity.payMethod = payMethod
                updatePayMethodSelection()
                checkLoginAndPay("vip_exit_dialog")
            }
        })
        dialog.show(supportFragmentManager, "charge_exit")
        exitDialog = dialog
        return true
    }

    private fun getPayChannel(): Int {
        // Maps payMethod to the configured platform value for the PayRequest; any other payMethod
        // falls back to 1.
        return when (payMethod) {
            2 -> {
                ElvoLiaConfigManager.wechatPayType()
            }
            1 -> {
                ElvoLiaConfigManager.alipayPayType()
            }
            else -> {
                1
            }
        }
    }

    private fun buildAgreementText(): Spanned {
        val string = "已阅读并同意"
        val builder = SpannableStringBuilder(string)
        // start and end are the builder lengths before and after the append, so the span covers
        // only the bracketed title. The prefix is 6 characters and the title 8, which gives the
        // span [6, 14).
        var start = builder.length
        val text = "《会员服务协议》"
        builder.append(text)
        var end = builder.length
        val span = ProtocolLinkSpan(2)
        builder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return builder
    }

    private fun isAgreementRequired(): Boolean {
        // Returns false when there is no adapter or no selected product.
        return productAdapter?.getSelectedProduct()?.isAgreed ?: false
    }

    fun exit() {
        // Turns SessionTimer back on before finishing the page.
        SessionTimer.setEnabled(true)
        finish()
    }
}
