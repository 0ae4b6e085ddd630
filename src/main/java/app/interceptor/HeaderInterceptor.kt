/*
 * Rewrites the url first, then adds headers, then proceeds once with the rebuilt request.
 */
package app.interceptor

import app.http.AppConfig
import app.http.DeviceInfo
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends every request to its server (AppConfig.routeUrl: the fixed hosts go to the configured
 * server) with the common device and app headers of DeviceInfo and the app's User-Agent.
 * Headers the request already has are kept.
 */
class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder().url(AppConfig.routeUrl(request.url))
        // If getInfoMap throws, no device headers are added and the request still goes out.
        runCatching { DeviceInfo.instance.getInfoMap() }.getOrNull()?.forEach { (name, value) ->
            if (request.header(name) == null) {
                // addHeader throws on names or values OkHttp rejects; such a header is dropped and
                // the rest are still added.
                runCatching { builder.addHeader(name, value) }
            }
        }
        val userAgent = runCatching { DeviceInfo.instance.getSignature() }.getOrNull()
        // An empty or failed signature leaves the request's User-Agent as it is.
        if (!userAgent.isNullOrEmpty() && request.header("User-Agent") == null) {
            builder.header("User-Agent", userAgent)
        }
        return chain.proceed(builder.build())
    }
}
