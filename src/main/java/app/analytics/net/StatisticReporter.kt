/*
 * Sends device registration and event reports to the analytics server through StatisticApi.
 * Registration is asynchronous. The request runs on the io scheduler, and its result arrives on
 * the main thread at RegisterDeviceCallback. That callback stores a returned device id in
 * DeviceIds and reports true or false to the optional RegisterCallback. Event reporting is
 * synchronous, so reportEvent has to run off the Android main thread, and it lets IOException
 * propagate.
 */
package app.analytics.net

import app.http.HttpObserver
import com.zalnevan.statistic.event.JBStatisticEvent
import com.zalnevan.statistic.http.objects.RegisterDeviceResult
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import device.DeviceIds
import device.RegisterCallback
import app.log.Logger
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException

object StatisticReporter {
    fun registerDevice(callback: RegisterCallback?) {
        val observer = RegisterDeviceCallback(callback)
        StatisticApi.getInstance().registerDevice(DeviceParams.getDeviceInfoMap())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(observer)
    }

    @Throws(IOException::class)
    fun reportEvent(event: JBStatisticEvent): Boolean {
        // An event without a name returns false without making any request.
        val eventName = event.name ?: return false
        // the server expects the event time in seconds
        val eventTime = event.time / 1000L
        // The division above is integer division, so an event time of 12,999 ms is sent as 12.
        val eventParams = DeviceParams.buildEventParams(eventName, eventTime, event.paramsValue)
        val response = StatisticApi.getInstance().reportEvent(eventParams).execute()
        Logger.errorTag(
            "JBStatHttpManager",
            "reportStatEvent complete: result=" + response.isSuccessful + " " + event.name
        )
        // Success needs both a 2xx status and a parsed body, so a 2xx response with no body still
        // returns false.
        return response.isSuccessful && response.body() != null
    }

    private fun handleRegisterResult(result: RegisterDeviceResult?): Boolean {
        // A null result, or one without a device id, counts as failure and leaves DeviceIds
        // unchanged.
        if (result == null || result.deviceId.isNullOrEmpty()) {
            return false
        }
        DeviceIds.setDeviceId(result.deviceId)
        return true
    }

    private class RegisterDeviceCallback(
        private val callback: RegisterCallback?
    ) : HttpObserver<RegisterDeviceResult>() {
        override fun onNext(value: RegisterDeviceResult) {
            Logger.errorTag("JBStatHttpManager", "registerStatDevice success: " + value.deviceId)
            val success = handleRegisterResult(value)
            callback?.onResult(success)
        }

        /**
         * On an HTTP error, the callback receives false and DeviceIds is not touched.
         */
        override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
            Logger.errorTag(
                "JBStatHttpManager",
                "registerStatDevice failure: " + e.code + ", " + e.errorMessage
            )
            callback?.onResult(false)
        }
    }
}
