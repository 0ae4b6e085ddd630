/*
 * Start-up task whose init does nothing, so it can run in any order.
 */
package app.oaid2

import app.module.SdkModule

/**
 * Start-up task of a push SDK. This build carries no such SDK (none of its classes is in the app),
 * so there is nothing to start.
 */
class PushSdkModule : SdkModule {

    override fun init() {
    }
}
