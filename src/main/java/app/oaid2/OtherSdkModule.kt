package app.oaid2

import android.app.Application
import app.analytics.StatisticTracker
import app.analytics.net.StatisticReporter
import app.basetool.ElvoLiaTbsSdkManager
import app.module.SdkModule
import device.DeviceIds
import seo.SeoManager

/**
 * Early start-up task of the small parts: the TBS reader engine, the statistics tracker (once per
 * process) with the statistics device registration while no device id is known, and the
 * Huawei/Honor market channel lookup.
 */
class OtherSdkModule : SdkModule {

    override fun init() {
        val app = application
        runCatching { ElvoLiaTbsSdkManager.initTbsEngine(app) }
        if (!statisticsStarted && app is Application) {
            statisticsStarted = true
            StatisticTracker.init(app)
        }
        if (DeviceIds.getDeviceId().isNullOrEmpty()) {
            StatisticReporter.registerDevice(null)
        }
        runCatching { SeoManager.loadChannels(app) }
    }

    private companion object {
        var statisticsStarted = false
    }
}
