/*
 * Drives WeChat OAuth through the WeChat Open SDK. setAppId must run first, so that getApi can
 * lazily create, register and cache the IWXAPI. sendAuthRequest sends a SendAuth request tagged
 * with a state string. handleAuthResponse receives the SDK's response and routes successful ones
 * by that state to the registered listeners' onLogin or onBind. Bind results are also passed to
 * AccountManager.bindWechat. Listeners live in a shared list until they are removed.
 */
package app.account3

import com.dordenia.common.app.AppContext
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.dordenia.common.utils.ToastUtils

object WeChatLoginHelper {

    /**
     * Both callbacks have empty default bodies, so an implementer overrides only the one it needs.
     */
    public interface WeChatAuthListener {
        fun onLogin(code: String?) {}
        fun onBind(code: String?) {}
    }

    /**
     * These values travel as SendAuth.Req.state and come back in SendAuth.Resp.state, where
     * handleAuthResponse compares them to choose login or bind.
     */
    const val STATE_LOGIN = "jb_state_wechat_login"
    const val STATE_BIND = "jb_state_wechat_bind"

    /**
     * addListener prevents duplicate entries. A listener stays referenced here until
     * removeListener is called.
     */
    private val listeners: MutableList<WeChatAuthListener> = ArrayList()

    private var api: IWXAPI? = null
    private var appId: String? = null

    fun setAppId(appId: String?) {
        this.appId = appId
    }

    fun addListener(listener: WeChatAuthListener?) {
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener)
        }
    }

    fun removeListener(listener: WeChatAuthListener?) {
        if (listener != null) {
            this.listeners.remove(listener)
        }
    }

    /**
     * Returns true only when WeChat is installed and sendReq accepts the request. A null API or
     * any thrown exception yields false.
     */
    fun sendAuthRequest(stateString: String, showToast: Boolean = true): Boolean {
        var result = false
        val installed = isWeChatInstalled()
        if (!installed) {
            if (showToast) {
                ToastUtils.showToast("您还未安装微信客户端")
            }
        } else {
            result = runCatching {
                val request = SendAuth.Req()
                request.scope = "snsapi_userinfo"
                request.state = stateString

                getApi()?.sendReq(request) ?: false
            }.getOrDefault(false)
        }
        return result
    }

    /**
     * Returns false for a null response, a non-auth command, a non-OK error code, or a state that
     * is neither STATE_LOGIN nor STATE_BIND. In those cases no listener is called.
     */
    fun handleAuthResponse(resp: BaseResp?): Boolean {
        if (resp != null && resp.type == ConstantsAPI.COMMAND_SENDAUTH
            && resp.errCode == BaseResp.ErrCode.ERR_OK
        ) {
            if (resp is SendAuth.Resp) {
                if (resp.state == STATE_LOGIN) {
                    for (listener in listeners) {
                        listener.onLogin(resp.code)
                    }
                    return true
                } else if (resp.state == STATE_BIND) {
                    for (listener in listeners) {
                        listener.onBind(resp.code)
                    }
                    AccountManager.bindWechat(resp.code)
                    return true
                }
            }
        }
        return false
    }

    fun getApi(): IWXAPI? {
        // An empty appId returns null without caching anything, so a later call made after
        // setAppId can still create the API. Once api is set, it is reused and later setAppId
        // calls have no effect on it.
        if (api == null) {
            // check args
            val appId = this.appId
            if (appId.isNullOrEmpty()) {
                return null
            }
            return runCatching {
                val context = AppContext.getContext()
                api = WXAPIFactory.createWXAPI(context, appId)
                api?.registerApp(appId)
                api
            }.getOrNull()
        }
        return api
    }

    fun isWeChatInstalled(): Boolean {
        val api = getApi() ?: return false
        return api.isWXAppInstalled
    }
}
