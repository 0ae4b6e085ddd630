/*
 * Bottom-sheet offer that shows coupon prices, lets the user pick one of two payment options, and
 * reports close or pay taps to a listener. Callers set the coupon and the initial pay method
 * before the view is initialized, because onInitializeView reads them only once. A countdown
 * driven by SessionTimer runs while the dialog is open and is cancelled on dismiss.
 */
package com.zalnevan.elvolia.module.uservip.widget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ElvoLiaChargeExitBinding
import app.home.helper.SessionTimer
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.config.ElvoLiaConfigManager
import com.zalnevan.elvolia.module.basetool.objects.ElvoLiaCouponEntity
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.UIUtils
import java.text.DecimalFormat

class ElvoLiaChargeExitDialog : KiiBaseDialog<ElvoLiaChargeExitBinding>() {
    private var mDecimalFormat: DecimalFormat = DecimalFormat("00")

    // 已选取的支付方式:1支付宝; 2微信
    private var mSelectPayMethod: Int = 2
    /**
     * This coupon fills the price views only during view initialization, so setting it later
     * changes nothing on screen.
     */
    private var mShowCoupon: ElvoLiaCouponEntity? = null
    /**
     * The timer is kept so that a restart or dismissal can cancel the running timer.
     */
    private var mCountDownTimer: CountDownTimer? = null

    override fun getDialogStyle(): Int {
        return R.style.Theme_JBBottomDialog
    }

    override fun getDialogWidth(): Int {
        return UIUtils.getScreenWidth()
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimation(): Int {
        return R.style.JBBottomDialogAnimation
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ElvoLiaChargeExitBinding {
        return ElvoLiaChargeExitBinding.inflate(inflater, parent, attachToParent)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Cancelling stops the countdown, because its onFinish would otherwise keep restarting it
        // after the dialog is gone.
        mCountDownTimer?.cancel()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The dialog is dismissed before the listener is notified, so with no listener set
                // a tap only closes the dialog.
                dismissAllowingStateLoss()
                mChargeExitListener?.onCloseClick()
            }
        })
        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
                // The listener receives the method selected at the time of the tap: 2 for the
                // first view and 1 for the second.
                mChargeExitListener?.onPayClick(mSelectPayMethod)
            }
        })
        binding.payMethodOneView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // The first view stands for WeChat (code 2) and the second for Alipay (code 1),
                // the same mapping used in refreshPayMethodVisible.
                binding.payMethodOneView.isSelected = true
                binding.payMethodTwoView.isSelected = false
                mSelectPayMethod = 2
            }
        })
        binding.payMethodTwoView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                binding.payMethodOneView.isSelected = false
                binding.payMethodTwoView.isSelected = true
                mSelectPayMethod = 1
            }
        })
        // These calls run once, and refreshPayMethodVisible may override a method set through
        // setCurrentPayMethod when only one method is enabled.
        refreshPayMethodVisible()
        refreshChargeExitViews()
        startCountDownTimer()
    }

    private fun refreshPayMethodVisible() {
        val configManager = ElvoLiaConfigManager
        val wechatEnabled = configManager.isWechatPayEnabled()
        val alipayEnabled = configManager.isAlipayEnabled()
        // If exactly one of WeChat and Alipay is enabled, only its view is shown and the selection
        // is forced to it. If both or neither are enabled, both views are shown and the earlier
        // selection is kept.
        when {
            // 微信可见、支付宝不可见
            wechatEnabled && !alipayEnabled -> {
                binding.payMethodOneView.visibility = View.VISIBLE
                binding.payMethodOneView.gravity = Gravity.CENTER
                binding.payMethodTwoView.visibility = View.GONE
                mSelectPayMethod = 2
            }
            // 微信不可见、支付宝可见
            !wechatEnabled && alipayEnabled -> {
                binding.payMethodOneView.visibility = View.GONE
                binding.payMethodTwoView.visibility = View.VISIBLE
                binding.payMethodTwoView.gravity = Gravity.CENTER
                mSelectPayMethod = 1
            }
            else -> {
                binding.payMethodOneView.visibility = View.VISIBLE
                binding.payMethodOneView.gravity = Gravity.CENTER
                binding.payMethodTwoView.visibility = View.VISIBLE
                binding.payMethodTwoView.gravity = Gravity.CENTER
            }
        }
        // Any value other than 2 highlights the second view.
        if (mSelectPayMethod == 2) {
            // 微信：选中
            binding.payMethodOneView.isSelected = true
            binding.payMethodTwoView.isSelected = false
        } else {
            // 支付宝选中
            binding.payMethodOneView.isSelected = false
            binding.payMethodTwoView.isSelected = true
        }
    }

    interface ChargeExitListener {
        fun onCloseClick()

        fun onPayClick(payMethod: Int)
    }

    fun setShowCoupon(showCoupon: ElvoLiaCouponEntity?) {
        mShowCoupon = showCoupon
    }

    @SuppressLint("SetTextI18n")
    private fun refreshChargeExitViews() {
        // Without a coupon, the texts keep their layout defaults.
        val showCoupon = mShowCoupon ?: return
        // The daily price adds the reduction back onto the paid price: productPrice 18 and
        // denomination 12 show as 30.
        binding.dailyPriceView.text =
            "日常价\n￥" + (showCoupon.productPrice + showCoupon.denomination)
        binding.dailyPriceBottomView.text =
            "日常价\n￥" + (showCoupon.productPrice + showCoupon.denomination)

        binding.priceView.text = showCoupon.productPrice.toString()
        binding.discountView.text = "直降\n" + showCoupon.denomination.toString()
        binding.confirmTextView.text = "立即开通￥" + showCoupon.productPrice.toString()
    }

    private fun refreshLeftTimeViews(left: Long) {
    }

    private fun startCountDownTimer() {
        mCountDownTimer?.cancel()
        // The timer counts down from the session's remaining time in one-second ticks.
        mCountDownTimer = object : CountDownTimer(SessionTimer.getRemainingMillis(), 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                refreshLeftTimeViews(millisUntilFinished)
            }

            override fun onFinish() {
                // A restart reads SessionTimer again, so each run starts from the remaining time
                // the session reports at that moment.
                startCountDownTimer()
            }
        }
        mCountDownTimer?.start()
    }

    private var mChargeExitListener: ChargeExitListener? = null

    fun setOnChargeExitListener(listener: ChargeExitListener?) {
        mChargeExitListener = listener
    }

    /**
     * This takes effect only if called before the view is initialized. A value of 2 selects the
     * WeChat view, and any other value selects the Alipay view.
     */
    fun setCurrentPayMethod(payMethod: Int) {
        mSelectPayMethod = payMethod
    }
}
