/*
 * Start-up task whose init is empty, so no SDK state is touched.
 */
package app.oaid2

import app.module.SdkModule

/**
 * Start-up task of Umeng. Umeng needs its app key and the crash report URL of com/umeng/crash,
 * and the app holds neither, so nothing is started.
 */
class UmengSdkModule : SdkModule {

    override fun init() {
    }
}
