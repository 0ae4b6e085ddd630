/*
 * Builds the form fields for analytics requests from device identifiers read at call time. A
 * missing identifier is sent as an empty string rather than omitted, so the set of keys is fixed
 * except for params.
 */
package app.analytics.net

import android.content.Context
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.app.AppContext
import device.DeviceIds

object DeviceParams {
    fun getDeviceInfoMap(): Map<String, String> {
        val context: Context = AppContext.getContext()
        val params = HashMap<String, String>()
        params["imei"] = AppInfo.imei(context) ?: ""
        params["oaid"] = DeviceIds.getOaid() ?: ""
        params["cid"] = AppInfo.cid(context) ?: ""
        return params
    }

    /**
     * eventTime is written as given, and StatisticReporter passes it in seconds. params is added
     * only when non-empty, so a null or "" value leaves that key out entirely.
     */
    fun buildEventParams(event: String, eventTime: Long, eventParams: String?): Map<String, String> {
        val context: Context = AppContext.getContext()
        val params = HashMap<String, String>()
        params["imei"] = AppInfo.imei(context) ?: ""
        params["oaid"] = DeviceIds.getOaid() ?: ""
        params["cid"] = AppInfo.cid(context) ?: ""
        params["device_id"] = DeviceIds.getDeviceId() ?: ""
        params["event"] = event
        params["event_time"] = eventTime.toString()
        if (!eventParams.isNullOrEmpty()) {
            params["params"] = eventParams
        }
        return params
    }
}
