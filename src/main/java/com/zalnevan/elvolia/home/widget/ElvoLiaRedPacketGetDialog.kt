/*
 * Screen-width dialog that shows one coupon offer and runs a countdown against SessionTimer. The
 * caller passes coupons with setCouponValues before the views are initialized. onInitializeView
 * then picks the coupon to show, fills the price, name and description, and starts the timer,
 * which onDismiss cancels. Tapping the image closes the dialog and opens the VIP charge screen
 * with a fixed source tag.
 */
package com.zalnevan.elvolia.home.widget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.elvolia.module.basetool.objects.ElvoLiaCouponEntity
import com.zalnevan.elvolia.module.uservip.ElvoLiaVipChargeActivity
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.AppInfo
import app.binding.RedPacketGetDialogBinding
import app.home.helper.SessionTimer
import java.text.DecimalFormat

class ElvoLiaRedPacketGetDialog : KiiBaseDialog<RedPacketGetDialogBinding>() {
    private var mCouponValues: List<ElvoLiaCouponEntity>? = null

    private var mCountDownTimer: CountDownTimer? = null
    private var mDecimalFormat = DecimalFormat("00")

    /**
     * Returns the coupon to feature plus the ordinary ones. The last coupon flagged special or
     * pop-dialog wins; if none is flagged, the last ordinary coupon is featured. [A, B special, C]
     * gives (B, [A, C]); [A, C] gives (C, [A, C]); a null or empty list gives (null, []).
     */
    private fun getShowCouponValues(): Pair<ElvoLiaCouponEntity?, List<ElvoLiaCouponEntity>> {
        var bigCoupon: ElvoLiaCouponEntity? = null
        val smallCoupons: MutableList<ElvoLiaCouponEntity> = ArrayList()
        for (bean in mCouponValues.orEmpty()) {
            if (bean.isSpecialKind || bean.isPopDialog) {
                bigCoupon = bean
            } else {
                smallCoupons.add(bean)
            }
        }
        return Pair(bigCoupon ?: smallCoupons.lastOrNull(), smallCoupons)
    }

    private fun refreshLeftTimeViews(millisUntilFinished: Long) {
    }

    @SuppressLint("SetTextI18n")
    private fun refreshRedPacketViews() {
        val (coupon, _) = getShowCouponValues()
        // With nothing to feature, the views keep their layout contents.
        if (coupon == null) {
            return
        }

        binding.priceView.text = coupon.denomination.toString()
        binding.nameView.text = coupon.couponName.toString()
        // The original price is rebuilt as productPrice plus denomination, e.g. 68 and 30 show 98
        // with 30 saved.
        binding.descView.text = "原价${coupon.productPrice + coupon.denomination}，使用优惠券立省${coupon.denomination}元"
    }

    private fun startCountDownTimer() {
        mCountDownTimer?.cancel()
        // Each run lasts whatever SessionTimer reports as remaining and ticks every second;
        // onFinish starts a new run that reads the remaining time again, so the countdown repeats
        // until cancelled.
        mCountDownTimer = object : CountDownTimer(SessionTimer.getRemainingMillis(), 1000) {
            override fun onFinish() {
                startCountDownTimer()
            }

            override fun onTick(millisUntilFinished: Long) {
                refreshLeftTimeViews(millisUntilFinished)
            }
        }
        mCountDownTimer?.start()
    }

    /*** ========================================= public =========================================*/

    override fun getDialogWidth(): Int {
        return AppInfo.getScreenWidth()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mCountDownTimer?.cancel()
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.imageView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
                ElvoLiaVipChargeActivity.LAUNCHER.launch(context, "home_dialog_yhq_lq")
            }
        })
        refreshRedPacketViews()
        startCountDownTimer()
    }

    fun setCouponValues(values: List<ElvoLiaCouponEntity>?) {
        mCouponValues = values
    }

    override fun inflateBinding(
        inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean
    ): RedPacketGetDialogBinding {
        return RedPacketGetDialogBinding.inflate(inflater, parent, attachToParent)
    }
}
