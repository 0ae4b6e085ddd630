/*
 * Maps provider keys to AdProvider instances: only "csj" yields one, while "nul", null and unknown
 * keys give null. It also records, per slot in SPManager, the time of the last negative feedback,
 * so a slot can be skipped for the rest of that day.
 */
package provider

import ad.render.CsjAdProvider
import storage.SPManager
import app.stub.DateManager

object AdProviderFactory {
    const val CSJ_PROVIDER_KEY = "csj"
    const val NUL_PROVIDER_KEY: String = "nul"

    fun createProvider(providerName: String?): AdProvider? {
        return when (providerName) {
            CSJ_PROVIDER_KEY -> CsjAdProvider()
            NUL_PROVIDER_KEY -> null
            else -> null // 不支持或未接入的渠道不展示
        }
    }

    const val DISLIKE_PREFIX = "sp_ad_dislike_"
    /**
     * 判断今天是否未被负反馈（广告位为空时返回 false）
     */
    fun isNotDislikedToday(slotId: String?): Boolean {
        if (slotId.isNullOrEmpty()) {
            return false
        }
        // A slot that was never disliked reads 0, which is not the same day as now, so the method
        // returns true.
        val lastDislikeTime = SPManager.getLong(DISLIKE_PREFIX + slotId, 0)
        return !DateManager.isSameDayMillis(lastDislikeTime, System.currentTimeMillis())
    }

    /**
     * 标记负反馈
     */
    fun markDisliked(slotId: String?) {
        if (slotId.isNullOrEmpty()) {
            return
        }
        // The current time is stored, so isNotDislikedToday returns false for this slot until
        // DateManager sees a different day.
        SPManager.putLong(DISLIKE_PREFIX + slotId, System.currentTimeMillis())
    }
}
