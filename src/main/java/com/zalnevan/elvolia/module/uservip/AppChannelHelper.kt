/*
 * Reports whether payment is enabled, using the config manager, and whether the install channel is
 * standard; three listed channels are not standard, and every other channel is.
 */
package com.zalnevan.elvolia.module.uservip

import com.dordenia.common.app.AppContext
import com.zalnevan.elvolia.config.ElvoLiaConfigManager
import com.dordenia.common.utils.AppInfo

object AppChannelHelper {

    fun isPayEnabled(): Boolean {
        return ElvoLiaConfigManager.isPayEnabled()
    }

    fun isStandardChannel(): Boolean {
        val channel = AppInfo.getChannel(AppContext.context)
        return when (channel) {
            "sc_huawei", "sc_vivo", "sc_honor" -> false
            else -> true
        }
    }
}
