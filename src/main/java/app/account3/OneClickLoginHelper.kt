/*
 * Holds one process-wide PhoneNumberAuthHelper for one-click phone login and passes calls on to
 * it. initAuthHelper must run first. Until it has set the helper, the methods that use it do
 * nothing and checkEnvAvailable returns false. The sdkInfo field is set only through its setter
 * and is separate from the value that initAuthHelper applies.
 */
package app.account3

import android.content.Context
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.dordenia.common.app.AppContext
import login.ui.OneKeyBaseUiConfig

/**
 * 一键登录的辅助类
 */
object OneClickLoginHelper {
    private var sdkInfo: String? = null

    private var authHelper: PhoneNumberAuthHelper? = null

    fun getSdkInfo(): String? {
        return sdkInfo
    }

    fun setSdkInfo(sdkInfo: String?) {
        this.sdkInfo = sdkInfo
    }

    fun setAuthListener(listener: TokenResultListener?) {
        authHelper?.setAuthListener(listener)
    }

    fun initAuthHelper(context: Context, sdkInfo: String?) {
        // Later calls are ignored once a helper exists, even when they pass different sdkInfo.
        if (authHelper != null)
            return

        // Failures are swallowed. If one happens after getInstance, authHelper stays set but may
        // be without its SDK info.
        runCatching {
            authHelper = PhoneNumberAuthHelper.getInstance(context, null)
            authHelper?.reporter?.setLoggerEnable(AppContext.isDebuggable())
            authHelper?.setAuthSDKInfo(sdkInfo)
        }
    }

    fun requestLoginToken(context: Context) {
        authHelper?.getLoginToken(context, 5000)
    }

    fun hideLoginLoading() {
        authHelper?.hideLoginLoading()
    }

    fun quitLoginPage() {
        authHelper?.quitLoginPage()
    }

    fun checkEnvAvailable(): Boolean {
        return authHelper?.checkEnvAvailable() ?: false
    }

    fun clearAuthListener() {
        setAuthListener(null)
    }

    /**
     * Hands the helper, still null before initialization, to the UI config.
     */
    fun withAuthHelper(uiConfig: OneKeyBaseUiConfig?) {
        uiConfig?.configure(authHelper)
    }
}
