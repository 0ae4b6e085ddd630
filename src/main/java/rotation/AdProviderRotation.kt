/*
 * Collects up to three ad providers from a policy in the order primary, secondary, tertiary,
 * skipping keys that createProvider turns into null. It then walks them by an index that callers
 * advance or reset. An optional fallback provider is used only when the policy yields none.
 */
package rotation

import com.zalnevan.elvolia.advertise.config.objects.AdvertisePolicy
import provider.AdProvider
import provider.AdProviderFactory

class AdProviderRotation(advertisePolicy: AdvertisePolicy?, fallbackProviderKey: String? = null) {
    private val providers: MutableList<AdProvider> = mutableListOf()
    private var currentIndex = 0

    /**
     * 兜底广告，当没有任何可用的广告渠道时使用
     */
    private val fallbackProvider = AdProviderFactory.createProvider(fallbackProviderKey)

    init {
        AdProviderFactory.createProvider(advertisePolicy?.primaryProvider)?.let {
            providers.add(it)
        }
        AdProviderFactory.createProvider(advertisePolicy?.secondaryProvider)?.let {
            providers.add(it)
        }
        AdProviderFactory.createProvider(advertisePolicy?.tertiaryProvider)?.let {
            providers.add(it)
        }
    }

    /**
     * 切换下一个广告
     */
    fun advanceIndex() {
        // The index has no upper bound: currentProvider wraps it by modulo, while isExhausted
        // turns true once it passes the last entry. With two providers and two advances, the index
        // is 2, currentProvider is the first provider again, and isExhausted is true.
        currentIndex++
    }

    /**
     * 是否有可以展示的广告
     */
    fun hasAnyProvider(): Boolean {
        return providers.isNotEmpty() || fallbackProvider != null
    }

    /**
     * 重置广告序号为从头开始
     */
    fun resetIndex() {
        currentIndex = 0
    }

    /**
     * 当前要展示广告
     */
    val currentProvider: AdProvider?
        get() {
            // The fallback applies only when the list is empty, and in that case isExhausted is
            // already true because 0 >= 0.
            if (providers.isEmpty()) return fallbackProvider
            return providers.getOrNull(currentIndex % providers.size)
        }

    /**
     * 广告是否已经遍历耗尽
     */
    val isExhausted: Boolean
        get() {
            if (currentIndex < 0 || currentIndex >= providers.size) {
                return true
            }
            return false
        }
}
