/*
 * Backs the VIP purchase screen: it fetches the VIP product list from the user-center service into
 * LiveData, looks up locally stored coupons and drives a repeating countdown of the session's
 * remaining time. Products and remaining time are exposed read-only through getProducts and
 * getRemainingTime, while the mutable holders stay private. Only one CountDownTimer is kept at a
 * time: startCountdown replaces it, each finish starts a new cycle, and onCleared ends the loop.
 * Coupons are read once, when the ViewModel is created.
 */
package app.purchase

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account2.AccountFacade
import app.account4.DeviceAccountStore
import app.coupon.CouponStorage
import app.home.helper.SessionTimer
import app.login.LoginManager
import app.ucenter.ElvoLiaUserCenterService
import elvolia.api.ApiCallback
import com.zalnevan.elvolia.module.basetool.objects.ElvoLiaCouponEntity
import com.zalnevan.elvolia.module.ucenter.objects.ElvoLiaUserVIPInfo
import com.zalnevan.elvolia.module.ucenter.objects.ElvoLiaVIPProduct
import com.zalnevan.elvolia.module.ucenter.objects.ElvoLiaVIPProducts

class VipViewModel : ViewModel() {

    private val productsLiveData = MutableLiveData<List<ElvoLiaVIPProduct>>()

    /**
     * This is a snapshot taken at construction, so coupons that become valid later are not seen by
     * this instance.
     */
    val coupons: List<ElvoLiaCouponEntity>? = CouponStorage.getValidCoupons()

    fun getProducts(): LiveData<List<ElvoLiaVIPProduct>> {
        return productsLiveData
    }

    fun loadVipProducts() {
        ElvoLiaUserCenterService.queryVipProducts(AccountFacade.getAccessToken(), DeviceAccountStore.loadAccountId(), object : ApiCallback<ElvoLiaVIPProducts> {
            override fun onSuccess(data: ElvoLiaVIPProducts) {
                productsLiveData.value = data.vipProducts
            }

            override fun onFailure(code: Int, message: String?) {
                // An already loaded list is kept on failure. Only when nothing was loaded yet is
                // null assigned, and that assignment still notifies observers, so the screen can
                // react to the empty state.
                if (productsLiveData.value == null) {
                    productsLiveData.value = null
                }
            }
        })
    }

    fun findCouponByCode(couponCode: String?): ElvoLiaCouponEntity? {
        if (couponCode.isNullOrEmpty() || coupons.isNullOrEmpty()) {
            return null
        }
        coupons.forEach {
            // Matches on the coupon's productId as text, for example productId 12 matches code
            // "12". The first match wins.
            if (it.productId.toString() == couponCode) {
                return it
            }
        }
        return null
    }

    private val remainingTimeLiveData = MutableLiveData<Long>()
    private var countDownTimer: CountDownTimer? = null

    fun getRemainingTime(): LiveData<Long> {
        return remainingTimeLiveData
    }

    private var tickInterval: Long = 1000L

    /**
     * Any running timer is cancelled first so only one ever ticks. The parameter shadows the
     * field, which is why the next line uses this.tickInterval, the value onFinish later reuses.
     */
    fun startCountdown(tickInterval: Long = 1000L) {
        countDownTimer?.cancel()
        this.tickInterval = tickInterval
        // Each cycle lasts whatever SessionTimer reports at that moment, so every restart picks up
        // the current remaining time.
        countDownTimer = object : CountDownTimer(SessionTimer.getRemainingMillis(), tickInterval) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTimeLiveData.value = millisUntilFinished
            }

            override fun onFinish() {
                // Restarting right away with the stored interval makes the countdown loop until
                // onCleared cancels it.
                startCountdown(this@VipViewModel.tickInterval)
            }
        }
        countDownTimer?.start()
    }

    override fun onCleared() {
        // Cancelling stops the restart loop so no further ticks reach this ViewModel after it is
        // cleared.
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun getVipInfo(): ElvoLiaUserVIPInfo? {
        return LoginManager.getVipInfo()
    }
}
