/*
 * Keeps the latest switches object in memory and in preferences and answers every question by
 * reading one key from it. onSwitchesFetched is the only writer; every getter goes through the
 * switches property, which reloads the saved copy on first use in a new process. Boolean switches
 * compare an int with AppConfig.FLAG_ENABLED, and numeric ones return the int as it is.
 */
package com.zalnevan.elvolia.config

import app.coupon.CouponStorage
import app.http.AppConfig
import com.dordenia.common.utils.JsonUtils
import org.json.JSONObject
import storage.SPManager

/**
 * Holds the remote switches (the "data" object of /api/switches/all, fetched by
 * SwitchConfigManager) and answers the feature, ad, pay and VIP-funnel questions from them.
 *
 * Keys (flags are ints, AppConfig.FLAG_ENABLED = on): ad_enabled, splash_ad1_enabled,
 * splash_ad2_enabled, interaction_enabled, reward_enabled, show_interaction_ad,
 * show_startup_dialogs, new_vip_type, returning_vip_type (1 = VIP start page, 2 = charge page,
 * else none), pay_enabled, wechat_enabled, wechat_pay_enabled, alipay_enabled, wechat_pay_type,
 * alipay_pay_type, wechat_pay_channel, alipay_pay_channel, guest_pay_allowed, login_free_pay,
 * tbs_enabled, timeout (seconds), customer_service_url, wechat_desc, plus the "ads" block for
 * AdControlPrefs and the "coupons" list for CouponStorage. The last switches fetched are kept in
 * SPManager, so a new process answers from them until new ones arrive; before any, the defaults below apply.
 */
object ElvoLiaConfigManager {

    private const val DEFAULT_TIMEOUT_SECONDS = 30L
    private const val SWITCHES_KEY = "sp_remote_switches_data"

    @Volatile
    private var switches: JSONObject? = null
        get() = field ?: SPManager.getString(SWITCHES_KEY)?.let { runCatching { JSONObject(it) }.getOrNull() }?.also { field = it }

    fun onSwitchesFetched(data: JSONObject?) {
        // A null result keeps the previous switches, both in memory and in preferences.
        if (data == null) return
        switches = data
        SPManager.putString(SWITCHES_KEY, data.toString())
        // The "ads" block sets the new-user ad hiding once per install.
        AdControlPrefs.applyConfig(data)
        // The "coupons" list (the user's red packets) is the one source CouponStorage is written from.
        if (data.has("coupons")) CouponStorage.saveCoupons(data.optJSONArray("coupons")?.toString())
    }

    /**
     * A missing key, or no switches at all, yields defValue: the ad and feature flags fall back to
     * 0, while the pay flags pass FLAG_ENABLED and stay on until the server turns them off.
     */
    private fun flag(key: String, defValue: Int = 0): Boolean {
        return JsonUtils.getInt(switches, key, defValue) == AppConfig.FLAG_ENABLED
    }

    private fun intValue(key: String, defValue: Int): Int {
        return JsonUtils.getInt(switches, key, defValue)
    }

    // ---------------- ads ----------------

    fun isAdEnabled(): Boolean = flag("ad_enabled")

    fun isSplashAd1Enabled(): Boolean = flag("splash_ad1_enabled")

    fun isSplashAd2Enabled(): Boolean = flag("splash_ad2_enabled")

    fun isInteractionEnabled(): Boolean = flag("interaction_enabled")

    fun isRewardEnabled(): Boolean = flag("reward_enabled")

    /** Interstitial when the app comes back to the foreground. */
    fun shouldShowInteractionAd(): Boolean = flag("show_interaction_ad")

    // ---------------- start-up ----------------

    fun shouldShowStartupDialogs(): Boolean = flag("show_startup_dialogs")

    fun getNewVipType(): Int = intValue("new_vip_type", 0)

    fun getReturningVipType(): Int = intValue("returning_vip_type", 0)

    // ---------------- pay ----------------

    fun isPayEnabled(): Boolean = flag("pay_enabled", AppConfig.FLAG_ENABLED)

    fun isWechatEnabled(): Boolean = flag("wechat_enabled", AppConfig.FLAG_ENABLED)

    fun isWechatPayEnabled(): Boolean = flag("wechat_pay_enabled", AppConfig.FLAG_ENABLED)

    fun isAlipayEnabled(): Boolean = flag("alipay_enabled", AppConfig.FLAG_ENABLED)

    /**
     * The pay channels and types default to 1 when the key is absent.
     */
    fun getWechatPayChannel(): Int = intValue("wechat_pay_channel", 1)

    fun wechatPayType(): Int = intValue("wechat_pay_type", 1)

    fun getAlipayPayChannel(): Int = intValue("alipay_pay_channel", 1)

    fun alipayPayType(): Int = intValue("alipay_pay_type", 1)

    fun isGuestPayAllowed(): Boolean = flag("guest_pay_allowed")

    fun isLoginFreePay(): Boolean = flag("login_free_pay")

    // ---------------- other ----------------

    fun isTbsEnabled(): Boolean = flag("tbs_enabled")

    /** Timeout in seconds for the ElvoLia API client. */
    fun getTimeout(): Long {
        // A zero or negative timeout is replaced by the default, so "timeout": -5 gives 30 while
        // 15 gives 15.
        val timeout = JsonUtils.getLong(switches, "timeout", DEFAULT_TIMEOUT_SECONDS)
        return if (timeout > 0) timeout else DEFAULT_TIMEOUT_SECONDS
    }

    fun getCustomerServiceUrl(): String? = JsonUtils.getString(switches, "customer_service_url")

    fun getWechatDesc(): String? = JsonUtils.getString(switches, "wechat_desc")
}
