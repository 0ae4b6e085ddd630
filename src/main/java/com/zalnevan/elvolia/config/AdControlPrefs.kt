/*
 * Stores the rules that keep ads hidden from new users in SPManager preferences, and answers
 * whether an ad may show now. applyConfig writes the rules once from the server's "ads" object,
 * keyed by ad name. Each group gets either a hide count (type 1) or a hide duration in ms (type
 * 2). isAdvertiseCanShowNow reads the control type and routes to one of two checks. The count
 * check also bumps a stored trigger counter; the duration check measures the time since the
 * first-init timestamp.
 */
package com.zalnevan.elvolia.config

import app.log.Logger
import com.dordenia.common.utils.JsonUtils
import org.json.JSONObject
import storage.SPManager

/**
 * 广告控制 SPManager 存储
 *
 */
object AdControlPrefs {
    private const val SPLASH_TYPE_KEY = "sp_adver_splash_ctrl_type"
    private const val INTERACTION_TYPE_KEY = "sp_adver_intera_ctrl_type"
    private const val TIMES_KEY_PREFIX = "sp_adver_times_ctrl_"
    private const val TRIGGER_TIMES_KEY_PREFIX = "sp_adver_trigger_times_"
    private const val UNTIL_KEY_PREFIX = "sp_adver_until_ctrl_"

    // 首次初始化时的时间戳
    private const val FIRST_INIT_TIME_KEY = "sp_adver_first_init_time"

    // 广告配置是否已初始化
    private const val CONFIG_INITIALIZED_KEY = "sp_adver_ctrl_config_initialized"

    // 按广告总次数控制
    private const val TYPE_TIMES = 1

    // 按结束时间控制
    private const val TYPE_DURATION = 2

    /**
     * This is set true only at the end of a fully parsed applyConfig. Until then applyConfig keeps
     * retrying and isAdvertiseCanShowNow lets every ad show.
     */
    val isInitialized: Boolean
        /**
         * 检查配置是否已初始化
         */
        get() = SPManager.getBoolean(CONFIG_INITIALIZED_KEY, false)


    fun applyConfig(config: JSONObject?) {
        if (config == null) return
        // Once the flag is stored, later configs are ignored, even if the server changes the
        // rules.
        if (isInitialized) return

        val ads = JsonUtils.getObject(config, "ads")
        if (ads == null) return

        // The time is marked before parsing. A config that throws inside runCatching still
        // restarts the clock but leaves the flag unset, so the next call marks the time again.
        markFirstInitTime() // 标记初始化时间
        runCatching {
            val interaType = JsonUtils.getInt(ads, "interaction_hidden_type", TYPE_TIMES)
            setInteractionType(interaType)
            if (TYPE_DURATION == interaType) {
                val durationBP = JsonUtils.getLong(ads, "new_user_hidden_duration_baping", 0L)
                // Seconds from the server become ms. For example, 3600 is stored as 3,600,000,
                // which hides interaction_new for the first hour after first init.
                setUntilTime("interaction_new", durationBP * 1000L)
                Logger.debugTag(
                    "ElvoLiaAdShowManager",
                    "TYPE_DURATION: durationBP=" + durationBP
                )
            } else {
                val timesBP = JsonUtils.getInt(ads, "new_user_hidden_times_baping", 0)
                setTimesLimit("interaction_new", timesBP)
                Logger.debugTag(
                    "ElvoLiaAdShowManager",
                    "TYPE_TIMES: timesBP=" + timesBP
                )
            }

            // Both splash groups, kaiping and kaiping_2, share one control type read from
            // ads_hidden_type. A missing key falls back to counting.
            val splashCtrlType = JsonUtils.getInt(ads, "ads_hidden_type", TYPE_TIMES)
            setSplashCtrlType(splashCtrlType)
            if (TYPE_DURATION == splashCtrlType) {
                val durationKP1 = JsonUtils.getLong(ads, "new_user_hidden_duration_kaiping", 0L)
                setUntilTime("kaiping", durationKP1 * 1000L)
                val durationKP2 = JsonUtils.getLong(ads, "new_user_hidden_duration_kaiping_2", 0L)
                setUntilTime("kaiping_2", durationKP2 * 1000L)
                Logger.debugTag(
                    "ElvoLiaAdShowManager",
                    "TYPE_DURATION: durationKP1=" + durationKP1 + ", durationKP2=" + durationKP2
                )
            } else {
                val timesKP1 = JsonUtils.getInt(ads, "new_user_hidden_times_kaiping", 0)
                setTimesLimit("kaiping", timesKP1)
                val timesKP2 = JsonUtils.getInt(ads, "new_user_hidden_times_kaiping_2", 0)
                setTimesLimit("kaiping_2", timesKP2)
                Logger.debugTag(
                    "ElvoLiaAdShowManager",
                    "TYPE_TIMES: timesKP1=" + timesKP1 + ", timesKP2=" + timesKP2
                )
            }

            // 标记配置已初始化
            setConfigInitialized()
        }
    }

    /**
     * 标记配置已初始化
     */
    private fun setConfigInitialized(initialized: Boolean = true) {
        SPManager.putBoolean(CONFIG_INITIALIZED_KEY, initialized)
    }

    private fun setSplashCtrlType(splashCtrlType: Int) {
        SPManager.putInt(SPLASH_TYPE_KEY, splashCtrlType)
    }

    /**
     * 记录第一次初始化的时间
     */
    fun markFirstInitTime() {
        SPManager.putLong(FIRST_INIT_TIME_KEY, System.currentTimeMillis())
    }

    fun getInteractionType(): Int {
        return SPManager.getInt(INTERACTION_TYPE_KEY, TYPE_TIMES)
    }


    fun getSplashCtrlType(): Int {
        return SPManager.getInt(SPLASH_TYPE_KEY, TYPE_TIMES)
    }

    fun setInteractionType(interactionType: Int) {
        SPManager.putInt(INTERACTION_TYPE_KEY, interactionType)
    }

    /**
     * 获取广告触发次数
     *
     * @param adName 广告名称
     */
    fun getTriggerTimes(adName: String?): Int {
        // Trigger counters read as 0 until something writes them, such as isNotShowTimesExhausted.
        return if (null == adName || adName.isEmpty()) 0
        else SPManager.getInt(TRIGGER_TIMES_KEY_PREFIX + adName, 0)
    }

    /**
     * 设置广告触发次数
     *
     * @param adName 广告名称
     */
    fun setTriggerTimes(adName: String?, triggerTimes: Int) {
        if (null == adName || adName.isEmpty()) return

        SPManager.putInt(TRIGGER_TIMES_KEY_PREFIX + adName, triggerTimes)
    }

    /**
     * 设置广告总次数控制
     *
     * @param adName 广告名称
     */
    fun setTimesLimit(adName: String?, times: Int) {
        if (null == adName || adName.isEmpty()) return

        SPManager.putInt(TIMES_KEY_PREFIX + adName, times)
    }

    /**
     * 获取广告总次数控制
     *
     * @param adName 广告名称
     */
    fun getTimesLimit(adName: String?, defaultValue: Int = TYPE_TIMES): Int {
        // An unset limit defaults to 1 (TYPE_TIMES reused as a count). So an ad with no stored
        // limit returns false on its first check and true from the second on.
        return if (null == adName || adName.isEmpty()) defaultValue
        else SPManager.getInt(TIMES_KEY_PREFIX + adName, defaultValue)
    }

    /**
     * 设置广告结束时间控制
     *
     * @param adName   广告名称
     * @param duration 时间
     */
    fun setUntilTime(adName: String?, duration: Long) {
        if (null == adName || adName.isEmpty()) return

        SPManager.putLong(UNTIL_KEY_PREFIX + adName, duration)
    }

    /**
     * 获取广告结束时间控制
     *
     * @param adName 广告名称
     */
    fun getUntilDuration(adName: String?): Long {
        // The default is 86,400,000 ms, i.e. 24 hours after first init.
        return if (null == adName || adName.isEmpty()) 86400000L
        else SPManager.getLong(UNTIL_KEY_PREFIX + adName, 86400000L)
    }

    /**
     * 【结束时间】判断广告是否已经过了结束时间
     *
     */
    fun isNotShowUntilExhausted(adName: String?): Boolean {
        if (null == adName || adName.isEmpty()) return false

        val adFirstInitTime = getFirstInitTime()
        // abs keeps the elapsed value positive if the clock was set back before first init. With
        // no stored first-init time (0), elapsed is the full epoch time, so any normal duration
        // has passed.
        val curTime = Math.abs(System.currentTimeMillis() - adFirstInitTime)
        val adDuration = getUntilDuration(adName)
        // true means the hide period is over. For example, duration 3,600,000 with 3,700,000 ms
        // elapsed gives true.
        val isEnd = curTime >= adDuration

        Logger.debugTag(
            "ElvoLiaAdShowManager",
            "isAdverNotShowUntilExhaust: " + isEnd + ", AdName=" + adName + ", firstInitTime=" + adFirstInitTime + ", adDuration=" + adDuration
        )
        return isEnd
    }

    /**
     * 【总次数】判断广告是否已经超过展示次数
     * @param countTrigger 是否增加触发计数
     */
    fun isNotShowTimesExhausted(adName: String?, countTrigger: Boolean = true): Boolean {
        if (null == adName || adName.isEmpty()) return false

        // The count read before the increment decides the result. With limit 3, the first three
        // calls return false and the fourth returns true; a limit of 0 returns true at once.
        val curTriggerTimes = getTriggerTimes(adName)
        val notShowTimes = getTimesLimit(adName)

        // Passing countTrigger=false only peeks, leaving the counter unchanged.
        if (countTrigger) {
            setTriggerTimes(adName, curTriggerTimes + 1)
        }

        val isEnd = curTriggerTimes >= notShowTimes
        Logger.debugTag(
            "ElvoLiaAdShowManager",
            "isAdverNotShowTimesExhaust: " + isEnd + ", AdName=" + adName + ", triggerTimes=" + curTriggerTimes + ", notShowTimes=" + notShowTimes
        )
        return isEnd
    }

    /**
     * 获取广告第一次初始化的时间
     */
    fun getFirstInitTime(): Long {
        return SPManager.getLong(FIRST_INIT_TIME_KEY, 0)
    }

    /**
     * 判断广告是否可以展示
     *
     */
    fun isAdvertiseCanShowNow(advertiseName: String?): Boolean {
        // 可能配置没拉取到的情况下，默认不做限制，就让他展示
        if (!isInitialized) return true

        // After init, a null or empty name is never allowed to show.
        if (advertiseName.isNullOrEmpty())return false

        // Only interaction_new uses the interaction control type. Every other name, including
        // kaiping and kaiping_2, uses the splash type.
        val ctrlType: Int = if (advertiseName == "interaction_new") {
            getInteractionType()
        } else {
            getSplashCtrlType()
        }
        Logger.debugTag(
            "ScannerAdShowManager",
            "isAdvertiseCanShowNow:$advertiseName, type:$ctrlType"
        )

        // 使用第二套逻辑
        if (TYPE_DURATION == ctrlType) {
            // Both checks return true once the new-user hiding is over, which is what lets the ad
            // show.
            return isNotShowUntilExhausted(advertiseName)
        } else {
            return isNotShowTimesExhausted(advertiseName)
        }
    }
}
