/*
 * Keeps each ad slot's built-in policy in memory and each slot's last show time in SPManager.
 * getPolicy loads the policies on first use. wasShown combines a slot's policy with the time
 * written by recordShown to decide whether the slot may show now, and callers call recordShown
 * after a show. Policy access is synchronized, while the volatile ready flag lets isReady be read
 * without the lock.
 */
package adpolicy

import com.zalnevan.elvolia.advertise.config.objects.AdvertisePolicy
import provider.AdProviderFactory
import storage.SPManager

/**
 * The ad policies of the slots and the time each slot was last shown.
 *
 * The policies are the app's built-in ones (every slot served by CSJ; the interstitial at most
 * once a minute): no server endpoint in this app hands out ad policies. Whether a slot may show
 * at all is decided by the remote switches (ElvoLiaConfigManager) and AdControlPrefs.
 */
object AdPolicyStore {

    const val SLOT_SPLASH = "kaiping"
    const val SLOT_SPLASH_2 = "kaiping_2"
    const val SLOT_INTERACTION = "interaction_new"
    const val SLOT_REWARD = "reward"

    private const val KEY_LAST_SHOWN = "sp_ad_policy_last_shown_"
    private const val MINUTE = 60_000L

    private val policies = HashMap<String, AdvertisePolicy>()

    @Volatile
    private var ready = false

    /**
     * Rebuilds the map from scratch on every call, so calling it again only restores the same
     * built-in policies.
     */
    @Synchronized
    fun load() {
        policies.clear()
        val csj = AdProviderFactory.CSJ_PROVIDER_KEY
        policies[SLOT_SPLASH] = AdvertisePolicy(primaryProvider = csj)
        policies[SLOT_SPLASH_2] = AdvertisePolicy(primaryProvider = csj)
        policies[SLOT_INTERACTION] = AdvertisePolicy(primaryProvider = csj, showInterval = MINUTE)
        policies[SLOT_REWARD] = AdvertisePolicy(primaryProvider = csj)
        ready = true
    }

    fun isReady(): Boolean = ready

    @Synchronized
    fun getPolicy(slot: String?): AdvertisePolicy? {
        if (slot.isNullOrEmpty()) return null
        // Loads lazily under the same lock, so the first call from any thread sees a complete map.
        if (!ready) load()
        return policies[slot]
    }

    /**
     * Whether the slot's policy lets it show again now: it is enabled and its show interval has
     * passed since [recordShown].
     */
    fun wasShown(slot: String?): Boolean {
        // A null, empty or unknown slot has no policy and is never allowed.
        val policy = getPolicy(slot) ?: return false
        if (!policy.isEnabled) return false
        val last = SPManager.getLong(KEY_LAST_SHOWN + slot, 0L)
        // A slot never recorded reads as 0, so the difference equals the whole current time and
        // passes the interval. Example for the interstitial: shown 30,000 ms ago gives 30,000 <
        // 60,000, so the result is false.
        return System.currentTimeMillis() - last >= policy.showInterval
    }

    fun recordShown(slot: String?) {
        if (slot.isNullOrEmpty()) return
        // The key is per slot, for example sp_ad_policy_last_shown_interaction_new.
        SPManager.putLong(KEY_LAST_SHOWN + slot, System.currentTimeMillis())
    }
}
