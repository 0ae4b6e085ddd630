/*
 * Screen-wide coupon dialog bound to the RedPacketUse layout. setCouponValues stores the list, and
 * onInitializeView fills the price, name and description from the featured coupon. It then starts
 * a countdown driven by SessionTimer, which onDismiss stops. The close button and the image both
 * dismiss the dialog; the image also launches the VIP charge screen with a fixed source tag.
 * Coupons set after the views are initialized are not shown, since the list is read only there.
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
import app.binding.RedPacketUseBinding
import app.home.helper.SessionTimer
import java.text.DecimalFormat

class ElvoLiaRedPacketUseDialog : KiiBaseDialog<RedPacketUseBinding>() {
    private var mCouponValues: List<ElvoLiaCouponEntity>? = null

    private var mCountDownTimer: CountDownTimer? = null
    private var mDecimalFormat = DecimalFormat("00")

    /**
     * Picks the last coupon that is special or marked to pop up, falling back to the last ordinary
     * one; e.g. [A special, B, C special] yields (C, [B]).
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
        // Only the featured coupon is used here; the ordinary list is ignored.
        val (coupon, _) = getShowCouponValues()
        if (coupon == null) {
            return
        }

        binding.priceView.text = coupon.denomination.toString()
        binding.nameView.text = coupon.couponName.toString()
        // Shows productPrice + denomination as the original price; productPrice 120 with
        // denomination 20 reads 140 and saves 20.
        binding.descView.text = "原价${coupon.productPrice + coupon.denomination}，使用优惠券立省${coupon.denomination}元"
    }

    private fun startCountDownTimer() {
        // Cancelling the old timer first keeps only one countdown alive when this method restarts
        // itself from onFinish.
        mCountDownTimer?.cancel()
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
        // Without this cancel, the self-restarting timer would keep running after the dialog is
        // gone.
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
    ): RedPacketUseBinding {
        return RedPacketUseBinding.inflate(inflater, parent, attachToParent)
    }
}
