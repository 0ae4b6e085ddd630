/*
 * Holds the install's statistics ids, with the device id cached in memory and persisted in shared
 * storage.
 */
package device

import com.dordenia.common.utils.AppInfo
import storage.SPManager

/**
 * The statistics identity of this install: the device id the analytics server gave at
 * registration, the signed-in user id, and the OAID.
 */
object DeviceIds {

    private const val KEY_DEVICE_ID = "sp_stat_device_id"
    private const val KEY_USER_ID = "sp_stat_user_id"

    @Volatile
    private var deviceId: String? = null

    fun getDeviceId(): String? {
        // The first successful read caches the stored value. A missing value is not cached, so
        // storage is read again on every call until one is set.
        return deviceId ?: SPManager.getString(KEY_DEVICE_ID)?.also { deviceId = it }
    }

    fun setDeviceId(id: String?) {
        deviceId = id
        SPManager.putString(KEY_DEVICE_ID, id)
    }

    fun getUserId(): String? = SPManager.getString(KEY_USER_ID)

    fun setUserId(userId: String) {
        SPManager.putString(KEY_USER_ID, userId)
    }

    fun getOaid(): String? = AppInfo.getOaid()
}
