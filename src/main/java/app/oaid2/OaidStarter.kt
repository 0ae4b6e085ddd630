/*
 * Starts the device identifier SDK as an SdkModule: init hands the application to initSdk, which
 * installs the certificate until InitCert succeeds and then starts the SDK with one shared
 * listener. The listener stores a non-empty identifier in AppInfo and passes it to
 * ElvoLiaStarterManager. When a non-regular run gets a certain result code, a certificate download
 * is started. markCertReady clears the certificate flag and repeats initSdk with isRegular true,
 * so that same code can't start another download.
 */
package app.oaid2

import android.content.Context
import android.os.Build
import app.log.Logger
import app.module.ElvoLiaStarterManager
import app.module.SdkModule
import app.oaid.OaidCertManager
import com.bun.miitmdid.core.MdidSdkHelper
import com.bun.miitmdid.interfaces.IIdentifierListener
import com.dordenia.common.utils.AppInfo

class OaidStarter : SdkModule {

    companion object {

        private var certInitialized = false

        /**
         * Runs once when the companion is first used, before any SDK call; a load failure is
         * swallowed.
         */
        init {
            runCatching {
                System.loadLibrary("msaoaidsec")
            }
        }

        /**
         * A null supplier or empty identifier leaves the stored value unchanged; exceptions from
         * reading or dispatching are swallowed.
         */
        private val listener = IIdentifierListener { supplier ->
            if (supplier != null) {
                runCatching {
                    val oaid = supplier.oaid
                    Logger.errorTag("JBOaidStarter", "oaid return: $oaid")
                    if (!oaid.isNullOrEmpty()) {
                        saveOaid(oaid)
                        ElvoLiaStarterManager.dispatchUserEvent(oaid)
                    }
                }
            }
        }

        fun isLenovoDevice(): Boolean {
            val model = Build.MODEL
            // Exact match against Build.MODEL; on these three models initSdk does nothing.
            return "Lenovo L38111" == model || "Lenovo L78051" == model || "Lenovo L78071" == model
        }

        fun initSdk(context: Context?, isRegular: Boolean = false) {
            context ?: return
            runCatching {
                if (!isLenovoDevice()) {
                    if (!certInitialized) {
                        // The flag holds InitCert's result, so a failed install is retried on the
                        // next initSdk call.
                        certInitialized = MdidSdkHelper.InitCert(context, OaidCertManager.getCertContent())
                    }
                    val ret = MdidSdkHelper.InitSdk(context, true, listener)
                    Logger.errorTag("JBOaidStarter", "MdidSdkHelper.InitSdk = $ret")
                    if (ret == 1008616 && !isRegular) {
                        // on this result code the certificate is requested again
                        OaidCertManager.startCertDownload()
                    }
                }
            }
        }

        private fun saveOaid(oaid: String) {
            AppInfo.setOaid(oaid)
        }

        /** OaidCertManager's handle on this starter. */
        val helper: Companion
            get() = this

        /**
         * A freshly downloaded certificate is installed: InitCert runs again with it and the SDK
         * is started once more, without another download.
         */
        fun markCertReady(context: Context?, ready: Boolean) {
            if (!ready || context == null) return
            // Reset so InitCert runs again with the newly installed certificate before the SDK
            // restarts.
            certInitialized = false
            initSdk(context, true)
        }

        fun loadOaid(): String? {
            // Null or stale until the listener has stored an identifier.
            return AppInfo.getOaid()
        }
    }

    override fun init() {
        // application comes from SdkModule; false allows the certificate download path.
        initSdk(application, false)
    }
}
