/*
 * Agreement is one boolean preference read with false as its default, so a fresh install reads as
 * not agreed; markAgreed only ever sets it to true, and nothing here clears it.
 */
package privacy

import storage.SPManager

/**
 * Whether the user agreed to the privacy protocol (the splash's dialogs). One flag in
 * SharedPreferences; also imported as ProtocolAgreement, PrivacyState and PrivacyPolicy.
 */
object PrivacyGate {

    private const val KEY_AGREED = "sp_privacy_protocol_agreed"

    @JvmStatic
    fun isAgreed(): Boolean {
        return SPManager.getBoolean(KEY_AGREED, false)
    }

    @JvmStatic
    fun isPrivacyAgreed(): Boolean {
        return isAgreed()
    }

    @JvmStatic
    fun markAgreed() {
        SPManager.putBoolean(KEY_AGREED, true)
    }
}
