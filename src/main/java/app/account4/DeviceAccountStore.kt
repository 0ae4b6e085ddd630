/*
 * Persists the device account id in SPManager under one key. Both getters read storage on every
 * call, and saving null or empty removes the key instead of storing an empty string.
 */
package app.account4

import storage.SPManager

/**
 * 设备账户 id（/api/device/info 返回的 device_no），未登录时用于查询 VIP 与下单。
 */
object DeviceAccountStore {
    private const val KEY_DEVICE_ACCOUNT_ID = "sp_device_account_id"

    @JvmStatic
    fun loadAccountId(): String? = SPManager.getString(KEY_DEVICE_ACCOUNT_ID)

    @JvmStatic
    fun getAccountId(): String? = loadAccountId()

    @JvmStatic
    fun saveAccountId(accountId: String?) {
        if (accountId.isNullOrEmpty()) {
            SPManager.remove(KEY_DEVICE_ACCOUNT_ID)
        } else {
            SPManager.putString(KEY_DEVICE_ACCOUNT_ID, accountId)
        }
    }
}
