/*
 * Process-wide holder of the WeChat app id, null until something assigns it.
 */
package app.pay.weixin

/**
 * 微信开放平台 app id（支付与分享共用），由 PayManager.registerAppIds 写入。
 */
object WeChatConfig {
    @JvmStatic
    var appId: String? = null
        /**
         * Renamed on the JVM so the property getter does not clash with getAppId below.
         */
        @JvmName("appIdValue") get

    @JvmStatic
    fun getAppId(): String? = appId
}
