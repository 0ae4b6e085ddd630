/*
 * Starts the ad SDK by handing the application object to CsjAdManager's initialisation.
 */
package app.oaid2

import ad.render.CsjAdManager
import app.module.SdkModule

/**
 * Start-up task of the CSJ (Pangle) ad SDK.
 */
class AdSdkModule : SdkModule {

    override fun init() {
        CsjAdManager.initSdk(application)
    }
}
