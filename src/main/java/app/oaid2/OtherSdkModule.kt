/*
 * Runs three independent start-up steps in order: the reader engine setup, a device registration
 * that depends on the stored id, and the channel lookup.
 */
package app.oaid2

import app.analytics.net.StatisticReporter
import app.basetool.ElvoLiaTbsSdkManager
import app.module.SdkModule
import device.DeviceIds
import seo.SeoManager

/**
 * Early start-up task of the small parts: the TBS reader engine, the statistics device
 * registration while no device id is known, and the Huawei/Honor market channel lookup.
 * (StatisticTracker.init, which registers the activity callbacks, is the Application's call.)
 */
class OtherSdkModule : SdkModule {

    override fun init() {
        val app = application
        // A throw here is swallowed so the registration and the channel lookup still run.
        runCatching { ElvoLiaTbsSdkManager.initTbsEngine(app) }
        // Null and empty both count as no id; once DeviceIds returns one, registration is skipped.
        if (DeviceIds.getDeviceId().isNullOrEmpty()) {
            StatisticReporter.registerDevice(null)
        }
        runCatching { SeoManager.loadChannels(app) }
    }
}
