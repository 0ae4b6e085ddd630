/*
 * Merges the two cached channels, preferring HuaweiSeoManager's non-empty value, and runs both
 * provider lookups in order on the calling thread.
 */
package seo

import android.content.Context

object SeoManager {

    fun getChannel(): String? {
        return HuaweiSeoManager.getCachedChannel().takeIf { !it.isNullOrEmpty() }
            ?: HonorSeoManager.getCachedChannel()
    }

    fun loadChannels(context: Context) {
        HuaweiSeoManager.fetchChannel(context)
        HonorSeoManager.fetchChannel(context)
    }
}
