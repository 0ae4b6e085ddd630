/*
 * Runs one-key login through OneClickLoginHelper and turns its outcomes into numeric result codes
 * for callback. Before anything is shown, startOneKeyLogin must get SDK info, set up the auth
 * helper and pass the environment check. Only then does it show loading, apply the UI config, wire
 * the page's buttons and request a token. A successful token is exchanged for an access token, and
 * the profile is then fetched; that registers the login with UserCenterManager and reports code 0.
 * Cancel paths report code 2, token failures code 3 and profile failures code 1. loadingToast,
 * agreedToTerms and uiConfig are shared across these asynchronous steps.
 */
package com.zalnevan.uc.login

import api.AccountApi
import com.zalnevan.uc.http.ResultCallback
import login.ui.OneKeyBaseUiConfig
import login.ui.OneKeyLoginCallback
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.account3.OneClickLoginHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.token.objects.AccountToken
import com.dordenia.common.profile.objects.AccountProfile
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.widget.LoadingToast
import user.center.UserCenterManager

class OneKeyLoginHelper {

    /**
     * Set by startOneKeyLogin and handed to UserCenterManager.notifyLogin once the profile
     * arrives.
     */
    var loginExtras: Bundle? = null

    /**
     * At most one loading dialog is tracked, because showLoading dismisses any previous one first.
     */
    var loadingToast: LoadingToast? = null
    var uiConfig: OneKeyBaseUiConfig? = null

    var callback: LoginResultCallback? = null

    /** 登录页与微信弹窗传入的结果回调 */
    fun setCallback(listener: WechatLoginCallback?) {
        // A listener that already implements LoginResultCallback is kept as is; any other is
        // wrapped in LoginResultAdapter. Null clears the callback.
        callback = listener as? LoginResultCallback ?: listener?.let { LoginResultAdapter(it) }
    }

    /**
     * 是否同意服务条款
     */
    private var agreedToTerms = false

    // region 生命周期

    fun resetLoginState() {
        // Undoes every piece of UI and listener state the flow may have set up; onTokenSuccess
        // uses it for code "600002".
        dismissLoading()
        OneClickLoginHelper.hideLoginLoading()
        OneClickLoginHelper.clearAuthListener()
        OneClickLoginHelper.quitLoginPage()
    }

    /**
     * @param extras 额外的数据 用于各个阶段传递
     * @param uiConfig 一键登录的UI配置
     * @return true：一键登录已发起，接下来将在回调 [callback] 中获取登录结果
     */
    fun startOneKeyLogin(
        context: Context?,
        extras: Bundle?,
        uiConfig: OneKeyBaseUiConfig
    ): Boolean {
        // Stored before the early returns, so the extras are replaced even when this call returns
        // false.
        loginExtras = extras

        val sdkInfo = OneClickLoginHelper.getSdkInfo()
        // A false return lets LoginLauncher choose another flow; no loading or page has been shown
        // yet.
        if (context == null || sdkInfo.isNullOrEmpty()) {
            return false
        }

        OneClickLoginHelper.initAuthHelper(context, sdkInfo)
        OneClickLoginHelper.setAuthListener(object : TokenResultListener {
            override fun onTokenFailed(result: String?) {
                // 隐藏Loading
                dismissLoading()
                // 隐藏“登录中”提示
                OneClickLoginHelper.hideLoginLoading()
                // 清除监听
                OneClickLoginHelper.clearAuthListener()

                // 解析结果
                val tokenRet = runCatching {
                    if (result.isNullOrEmpty()) null else TokenRet.fromJson(result)
                }.getOrNull()

                // tokenRet is null for an empty or unparsable result, so such failures take the
                // code 3 branch. Only "700000" is reported as a cancel (code 2). Code 3 makes
                // LoginLauncher open the regular login page.
                if (tokenRet?.code == "700000") {
                    // 回调用户取消
                    callback?.onResult(
                        code = 2,
                        message = "用户取消一键登录",
                    )
                } else {
                    // 回调一键登录失败
                    callback?.onResult(
                        code = 3,
                        message = "登录失败，请稍后重试",
                    )
                }
            }

            override fun onTokenSuccess(result: String?) {
                // 隐藏Loading
                dismissLoading()

                // 解析结果
                val tokenRet = runCatching {
                    if (result.isNullOrEmpty()) null else TokenRet.fromJson(result)
                }.getOrNull()

                // Only a parsed result with "600000" starts the exchange, and "600002" closes the
                // page and reports code 3. Any other code or unparsable result does nothing here
                // and leaves the listener registered.
                if (tokenRet != null && tokenRet.code == "600000") {
                    // The listener is cleared right after this call returns, while the exchange is
                    // still pending.
                    requestAccessToken(tokenRet.token)

                    // 清除监听
                    OneClickLoginHelper.clearAuthListener()
                } else if (tokenRet?.code == "600002") {
                    // 关闭一建录登录页面
                    resetLoginState()
                    // 回调一键登录失败
                    callback?.onResult(
                        code = 3,
                        message = "登录失败，请稍后重试",
                    )
                }
            }
        })

        // Returning false here reaches LoginLauncher's fallback before any loading or page
        // appears.
        val isEnvAvailable = OneClickLoginHelper.checkEnvAvailable()
        if (!isEnvAvailable) {
            return false
        }

        // 显示Loading
        this.uiConfig = uiConfig
        // Loading is shown only when context is a FragmentActivity.
        showLoading(context)

        // 加载SDK
        OneClickLoginHelper.withAuthHelper(this.uiConfig)
        // 监听其它登录方式
        showLoginOptions()

        // 请求登录
        OneClickLoginHelper.requestLoginToken(context)
        // From here the outcome reaches callback asynchronously, through the token listener or the
        // page buttons.
        return true
    }

    private fun showLoginOptions() {
        // Does nothing if uiConfig is null; startOneKeyLogin sets the field just before calling
        // this.
        uiConfig?.setLoginCallback(object : OneKeyLoginCallback {
            override fun onLoginTypeChanged(agreed: Boolean) {
                // Remembered so that a later WeChat choice can be refused until the terms are
                // accepted.
                agreedToTerms = agreed
            }

            override fun onLoginType(loginType: String) {
                // Only WeChat is gated on the terms; any other type goes straight to teardown and
                // delegation.
                if (loginType == "wechat") {
                    // 如果未同意服务条款，需要提示用户同意
                    if (!agreedToTerms) {
                        ToastUtils.showToast("请同意服务条款")
                        return
                    }
                }

                // 隐藏Loading
                dismissLoading()

                // 隐藏“登录中”提示
                OneClickLoginHelper.hideLoginLoading()

                // 清除监听
                OneClickLoginHelper.clearAuthListener()

                // If the callback is null or declines the type, the page stays open although
                // loading and the listener are already gone. For "wechat", LoginLauncher accepts
                // only when the auth request was sent.
                val canHandle = callback?.canHandleLoginType(loginType) ?: false
                if (canHandle) {
                    // 关闭一建录登录页面
                    OneClickLoginHelper.quitLoginPage()
                }
            }

            // Full teardown, then code 2, which LoginLauncher turns into a failed result with this
            // message.
            override fun onBack() {
                // 隐藏Loading
                dismissLoading()
                // 隐藏“登录中”提示
                OneClickLoginHelper.hideLoginLoading()
                // 清除监听
                OneClickLoginHelper.clearAuthListener()
                // 关闭一建录登录页面
                OneClickLoginHelper.quitLoginPage()
                // 回调用户取消
                callback?.onResult(
                    2,
                    "用户取消一键登录"
                )
            }
        })
    }

    private fun showLoading(context: Context?) {
        // Closing the earlier dialog first keeps loadingToast pointing at the only visible one.
        dismissLoading()
        // 加载弹框
        loadingToast = (context as? FragmentActivity)?.let {
            ToastUtils.showLoadingToast(
                fragmentActivity = it,
                msg = "请稍后...",
            )
        }
    }

    private fun dismissLoading() {
        // Nulling the field turns a repeated call into a no-op.
        loadingToast?.dismissAllowingStateLoss()
        loadingToast = null
    }

    // endregion

    // region 网络请求

    private fun requestAccessToken(token: String) {
        // On success the flow continues with the profile fetch. On failure only a toast is shown
        // and callback is not called, so LoginLauncher gets no result for this attempt.
        AccountApi.exchangeAccessToken(
            token,
            object : ResultCallback<AccountToken> {
                override fun onSuccess(result: AccountToken) {
                    fetchAccountProfile(result)
                }

                override fun onFailure(
                    e: BaseHttpException,
                    type: HttpExceptionType
                ) {
                    // 隐藏“登录中”提示
                    OneClickLoginHelper.hideLoginLoading()

                    // 提示用户登录失败
                    ToastUtils.showToast("一键登录失败，请使用其它方式登录")
                }
            })
    }

    private fun fetchAccountProfile(
        token: AccountToken,
    ) {
        AccountApi.fetchProfile(
            accessToken = token,
            callback = object : ResultCallback<AccountProfile> {
                // Closes the one-key page and registers the login before reporting code 0, which
                // LoginLauncher finishes as success.
                override fun onSuccess(result: AccountProfile) {
                    // 关闭一键登录页面
                    OneClickLoginHelper.quitLoginPage()
                    // 通知用户中心登录成功
                    UserCenterManager.notifyLogin(result, token, loginExtras)
                    // 用户登录成功回调
                    callback?.onResult(
                        code = 0,
                        message = "登录成功",
                    )
                }

                // Code 1 is neither success nor the code 3 fallback, so LoginLauncher ends the
                // attempt as failed with this message.
                override fun onFailure(
                    e: BaseHttpException,
                    type: HttpExceptionType
                ) {
                    // 隐藏“登录中”提示
                    OneClickLoginHelper.hideLoginLoading()
                    // 执行用户登录失败回调
                    callback?.onResult(
                        code = 1,
                        message = "登录失败，请稍后重试",
                    )
                }
            })
    }

    // endregion
}
