/*
 * Wires the app's services at process start. Every process sets up the cache; the main process
 * then installs the token source, registers the process observer, starts the SDK starter and
 * registers the pay ids, in that order.
 */
package com.zalnevan.elvolia

import android.content.pm.ApplicationInfo
import app.account3.AccountManager
import app.http.AppConfig
import app.module.ElvoLiaProcessManager
import app.module.ElvoLiaStarterManager
import com.dordenia.common.app.AppContext
import com.dordenia.common.app.KiiBaseApplication
import pay2.PayManager
import storage.CacheManager
import token.AccountStore

/**
 * The app's Application (declared in the manifest). KiiBaseApplication sets up AppContext, the
 * analytics parameters and the base URL (from getAppId()); this class makes the start-up calls
 * of the main process: the Paper cache, the process observer, the SDK starter (privacy-gated,
 * statistics with it) and the pay app ids.
 */
class ElvoLiaApplication : KiiBaseApplication() {

    /**
     * The server every request goes to: AppConfig.getServerUrl(), i.e. the system property
     * "elvolia.server.url" when set, else the default base URL.
     */
    override fun getAppId(): String {
        return AppConfig.getServerUrl()
    }

    override fun isDebugMode(): Boolean {
        // True when the app is marked debuggable, as debug builds are.
        return (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    override fun getCommonParams(): Map<String, String>? {
        return null
    }

    /**
     * The token source lambda runs each time the token is asked for, so it reports the account
     * current at that moment and gives null for a missing or invalid token.
     */
    override fun onMainProcessCreate() {
        // Runs first here and in onNonMainProcessCreate, so every process has the cache ready
        // before anything else starts.
        CacheManager.init(this)
        // the signed-in account's live token (the ad gates ask AppContext.getToken())
        AppContext.tokenSource = { AccountStore.getToken(AccountManager.getCurrentAccountId())?.takeIf { it.isValid() }?.tokenValue }
        // the process observer: its ON_CREATE sets up the account SDK and the login/profile listeners
        ElvoLiaProcessManager.register()
        ElvoLiaStarterManager.start()
        // WeChat pay registers the app id WeChat login uses (LoginManager.initAccountSdk); the code has no Alipay one
        PayManager.registerAppIds(this, "YOUR_WECHAT_APP_ID", null)
    }

    /**
     * Other processes set up only the cache, none of the main-process services.
     */
    override fun onNonMainProcessCreate() {
        CacheManager.init(this)
    }
}
