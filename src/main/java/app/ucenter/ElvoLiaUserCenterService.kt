/*
 * Wraps the user-center HTTP endpoints for device info, VIP info, VIP records and VIP plans in
 * callback-style calls. Each query method builds its request on a lazily created Retrofit service,
 * runs it on the io scheduler and delivers the result on the Android main thread. A small
 * HttpObserver subclass forwards that result to the optional ApiCallback. The device-info observer
 * also stores the returned device id as the account id and sets the VIP tag when loginVip is 1.
 * The other three observers pass HTTP errors to HttpErrorHandler before reporting failure.
 */
package app.ucenter

import app.account4.DeviceAccountStore
import app.annotation.RequiresAccount
import app.error.HttpErrorHandler
import app.http.HttpObserver
import app.http.RetrofitManager
import app.login.LoginManager
import elvolia.api.ApiCallback
import com.zalnevan.elvolia.module.ucenter.objects.ElvoLiaDeviceIDInfo
import com.zalnevan.elvolia.module.ucenter.objects.ElvoLiaUserVIPInfo
import com.zalnevan.elvolia.module.ucenter.objects.ElvoLiaVIPProducts
import com.zalnevan.elvolia.module.ucenter.objects.ElvoLiaVIPRecords
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

object ElvoLiaUserCenterService {

    /**
     * Volatile so that a service published by one thread is fully visible to others through the
     * unsynchronized first read in getApi.
     */
    @Volatile
    private var api: UserCenterApi? = null

    /**
     * Double-checked locking: the first read skips the lock once the service exists, and the
     * second read inside the lock stops two threads that both saw null from each creating a
     * service.
     */
    private fun getApi(): UserCenterApi {
        var value = api
        if (null == value) {
            synchronized(this) {
                value = api
                if (null == value) {
                    value = RetrofitManager.createService(UserCenterApi::class.java)
                    api = value
                }
            }
        }
        return value!!
    }

    interface UserCenterApi {

        @POST("/api/device/info")
        fun getDeviceInfo(): Observable<ElvoLiaDeviceIDInfo>

        @RequiresAccount
        @FormUrlEncoded
        @POST("/api/user/info")
        fun getUserInfo(@Header("accountId") accountId: String?,
                        @FieldMap optionMap: Map<String, String>): Observable<ElvoLiaUserVIPInfo>

        /**
         * Unlike the other account endpoints, this header is non-null, which is why
         * queryVipRecords rejects a missing id before calling.
         */
        @RequiresAccount
        @POST("/api/vip/records")
        fun getVipRecords(@Header("accountId") accountId: String): Observable<ElvoLiaVIPRecords>

        @RequiresAccount
        @FormUrlEncoded
        @POST("/api/vip/plans")
        fun getVipProducts(@Header("accountId") accountId: String?,
                           @FieldMap options: Map<String, String>): Observable<ElvoLiaVIPProducts>
    }

    fun queryDeviceInfo(callback: ApiCallback<ElvoLiaDeviceIDInfo>?) {
        val observer = DeviceInfoObserver(callback)
        getApi().getDeviceInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    private class DeviceInfoObserver(private val callback: ApiCallback<ElvoLiaDeviceIDInfo>?) : HttpObserver<ElvoLiaDeviceIDInfo>() {
        override fun onNext(info: ElvoLiaDeviceIDInfo) {
            // Saves the server-issued device id as the account id before the callback runs, so
            // code reading DeviceAccountStore inside onSuccess already sees it.
            DeviceAccountStore.saveAccountId(info.deviceId)
            if (info.loginVip == 1) {
                LoginManager.saveVipTagFlag()
            }
            callback?.onSuccess(info)
        }

        /**
         * This observer skips HttpErrorHandler, so the caller's callback is the only place the
         * failure shows up.
         */
        override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
            callback?.onFailure(e.code, e.errorMessage)
        }
    }

    fun queryUserVipInfo(
        accountId: String?,
        deviceNo: String?,
        callback: ApiCallback<ElvoLiaUserVIPInfo>?
    ) {
        val options: MutableMap<String, String> = mutableMapOf()
        // device_no is only a fallback. With accountId "u1" the map stays empty whatever deviceNo
        // is; with a null or empty accountId and deviceNo "d9" it becomes {device_no=d9}; with
        // both missing, nothing identifies the user.
        if (accountId.isNullOrEmpty() && !deviceNo.isNullOrEmpty()) {
            options["device_no"] = deviceNo
        }
        val observer = UserVipInfoObserver(callback)
        // accountId is passed even when null, and Retrofit leaves out a header whose value is
        // null.
        getApi().getUserInfo(accountId, options)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private class UserVipInfoObserver(private val callback: ApiCallback<ElvoLiaUserVIPInfo>?) : HttpObserver<ElvoLiaUserVIPInfo>() {
        override fun onNext(info: ElvoLiaUserVIPInfo) {
            callback?.onSuccess(info)
        }

        override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
            // Runs the shared handler first, then reports the failure to the caller.
            HttpErrorHandler.handleError(e, type)
            callback?.onFailure(e.code, e.errorMessage)
        }
    }

    fun queryVipRecords(accountId: String?, callback: ApiCallback<ElvoLiaVIPRecords>?) {
        // Fails at once on the caller's thread with code -1 instead of making a request, because
        // the endpoint's header parameter cannot be null.
        if (accountId.isNullOrEmpty()) {
            callback?.onFailure(-1, "account id is null")
            return
        }
        val observer = VipRecordsObserver(callback)
        getApi().getVipRecords(accountId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private class VipRecordsObserver(private val callback: ApiCallback<ElvoLiaVIPRecords>?) : HttpObserver<ElvoLiaVIPRecords>() {
        override fun onNext(info: ElvoLiaVIPRecords) {
            callback?.onSuccess(info)
        }

        override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
            HttpErrorHandler.handleError(e, type)
            callback?.onFailure(e.code, e.errorMessage)
        }
    }

    fun queryVipProducts(
            accountId: String?,
            deviceNo: String?,
            callback: ApiCallback<ElvoLiaVIPProducts>?
    ) {
        val observer = VipProductsObserver(callback)
        val options: MutableMap<String, String> = mutableMapOf()
        // Same fallback rule as queryUserVipInfo: device_no is added only when there is no account
        // id.
        if (accountId.isNullOrEmpty() && !deviceNo.isNullOrEmpty()) {
            options["device_no"] = deviceNo
        }
        getApi().getVipProducts(accountId, options)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    private class VipProductsObserver(private val callback: ApiCallback<ElvoLiaVIPProducts>?) : HttpObserver<ElvoLiaVIPProducts>() {
        override fun onNext(info: ElvoLiaVIPProducts) {
            callback?.onSuccess(info)
        }

        override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
            // As with the other account calls, the shared handler sees the error before the
            // callback's onFailure.
            HttpErrorHandler.handleError(e, type)
            callback?.onFailure(e.code, e.errorMessage)
        }
    }

}
