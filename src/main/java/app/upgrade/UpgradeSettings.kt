/*
 * Stores upgrade-check flags and times in SP. onUpdateCancelled records a refusal time, and
 * isAutoCheckEnabled compares it against a one-day window.
 */
package app.upgrade

import storage.SPManager

/**
 * SharedPreferences flags of the upgrade check: whether a newer version is known (red dot), the
 * first-launch time, and when the user last turned an upgrade down. The silent check on start-up
 * is skipped for a day after a refusal.
 */
object UpgradeSettings {

    private const val KEY_UPDATE_AVAILABLE = "sp_upgrade_update_available"
    private const val KEY_FIRST_LAUNCH_TIME = "sp_upgrade_first_launch_time"
    private const val KEY_CANCEL_TIME = "sp_upgrade_cancel_time"
    /**
     * 24 h in ms, which is 86,400,000.
     */
    private const val CANCEL_QUIET_MS = 24L * 60L * 60L * 1000L

    fun setUpdateAvailable(available: Boolean) {
        SPManager.putBoolean(KEY_UPDATE_AVAILABLE, available)
    }

    fun recordFirstLaunch() {
        // Only a missing or non-positive stored time is replaced, so the earliest recorded launch
        // is kept.
        if (SPManager.getLong(KEY_FIRST_LAUNCH_TIME, 0L) <= 0L) {
            SPManager.putLong(KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis())
        }
    }

    fun onUpdateCancelled() {
        SPManager.putLong(KEY_CANCEL_TIME, System.currentTimeMillis())
    }

    fun isAutoCheckEnabled(): Boolean {
        val cancelTime = SPManager.getLong(KEY_CANCEL_TIME, 0L)
        val elapsed = System.currentTimeMillis() - cancelTime
        // True with no refusal, with a clock set backwards, or once a full day has gone. A refusal
        // 3 h ago gives 10,800,000 ms, so the result is false.
        return cancelTime <= 0L || elapsed < 0L || elapsed >= CANCEL_QUIET_MS
    }
}
