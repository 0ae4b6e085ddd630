/*
 * Header entry describing the device and the app build, written once at the top of each newly
 * created day file by LogDispatcher.
 */
package app.log

import com.dordenia.common.app.AppContext
import com.dordenia.common.utils.AppInfo
import com.dordenia.common.utils.UIUtils

/**
 * 记录系统信息的日志
 */
internal class SystemInfoLogEntity : KeyedItem() {

    override fun getKey(): String {
        val context = AppContext.context
        // The values are read on every call, and trimIndent drops the blank first and last lines
        // around the text block.
        return """
===========================================================================
brand:${AppInfo.getBrand()}
model:${AppInfo.getModel()}
cid:${AppInfo.getCid(context)}
oaid:${AppInfo.getOaid()}
version-name:${AppInfo.getVersionName(context)}
version-code:${AppInfo.getVersionCode(context)}
os-version:${AppInfo.getOsVersion()}
channel:${AppInfo.getChannel(context)}
resolution:${UIUtils.getScreenWidth()}x${UIUtils.getScreenHeight()}
signatureSha1:${AppInfo.getSignatureSha1(context)}
app-name:${AppInfo.getAppName(context)}
===========================================================================
""".trimIndent()
    }
}
