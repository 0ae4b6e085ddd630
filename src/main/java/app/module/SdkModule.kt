/*
 * Every member has a default, so a module overrides only the steps it needs.
 */
package app.module

import android.app.Application
import android.content.Context
import com.dordenia.common.app.AppContext

/**
 * One SDK start-up task run by ElvoLiaStarterManager: preInit() may run before the privacy
 * agreement, init() only after it; setAccountId() follows login and logout.
 */
interface SdkModule {

    /**
     * Falls back to AppContext's context itself when its application context is not an
     * Application.
     */
    val application: Context
        get() = AppContext.getContext().applicationContext as? Application ?: AppContext.getContext()

    fun preInit() {}

    fun init() {}

    fun setAccountId(accountId: String?) {}
}
