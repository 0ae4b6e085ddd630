/*
 * Initialises the TBS document reader engine on demand. Returns true when the engine is already
 * loaded or initEngine returns 0, and false on any other result or on a thrown exception.
 */
package app.basetool

import android.content.Context
import com.tencent.tbs.reader.TbsFileInterfaceImpl

/**
 * ElvoLiaTbsSdkManager
 *      TBS 文档阅读引擎的初始化
 */
internal object ElvoLiaTbsSdkManager {

    fun initTbsEngine(context: Context): Boolean {
        if (TbsFileInterfaceImpl.isEngineLoaded()) {
            return true
        }
        return runCatching {
            TbsFileInterfaceImpl.setLicenseKey("YOUR_TBS_LICENSE_KEY")
            TbsFileInterfaceImpl.initEngine(context) == 0
        }.getOrElse { false }
    }
}
