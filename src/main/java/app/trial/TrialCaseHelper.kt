/*
 * Keeps one persisted counter per function number and compares it with a fixed allowance.
 * hasTrialChance and isTrialEffective read the counter, and incrementCount raises it.
 */
package app.trial

import storage.SPManager

/**
 * Free-trial counter per function (funcType 1 topic, 2 document, 3 long text, 4 template,
 * 5 outline). Each function has one free trial for a user who is not VIP; the count goes up on
 * every start of the outline page that carries a function, and is kept in SP.
 */
object TrialCaseHelper {

    private const val TRIAL_COUNT_KEY = "sp_trial_case_count_"

    /**
     * Free trials each function allows.
     */
    private const val TRIAL_TIMES = 1

    private fun getCount(function: Int): Int {
        // The key is the prefix plus the number, so function 5 uses sp_trial_case_count_5. A
        // missing key reads as 0.
        return SPManager.getInt(TRIAL_COUNT_KEY + function, 0)
    }

    fun hasTrialChance(function: Int): Boolean {
        // With TRIAL_TIMES 1, count 0 gives true; after one incrementCount the count is 1 and this
        // gives false.
        return getCount(function) < TRIAL_TIMES
    }

    /**
     * Whether the trial of this function can still be used (same count as [hasTrialChance]).
     */
    fun isTrialEffective(funcType: Int): Boolean {
        return hasTrialChance(funcType)
    }

    fun incrementCount(function: Int) {
        SPManager.putInt(TRIAL_COUNT_KEY + function, getCount(function) + 1)
    }
}
