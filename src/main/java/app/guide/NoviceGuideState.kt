/*
 * recordStart must run once per start, before isReturningUser is asked for that start.
 */
package app.guide

import storage.SPManager

/**
 * Counts app starts (splash shown) in SharedPreferences. A returning user is one whose current
 * start is not the first.
 */
object NoviceGuideState {

    private const val KEY_START_COUNT = "sp_app_start_count"

    fun recordStart() {
        SPManager.putInt(KEY_START_COUNT, getStartCount() + 1)
    }

    fun getStartCount(): Int {
        return SPManager.getInt(KEY_START_COUNT, 0)
    }

    fun isReturningUser(): Boolean {
        // The count is 0 before any start and 1 after the first, so this is true from the second
        // start on.
        return getStartCount() > 1
    }
}
