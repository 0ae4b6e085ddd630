/*
 * OkHttp interceptor that lets the request proceed unchanged and wraps the response body, when
 * there is one, in a ProgressResponseBody; a null body stays null.
 */
package app.download

import okhttp3.Interceptor
import okhttp3.Response

class ProgressInterceptor: Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalResponse = chain.proceed(chain.request())
        return originalResponse.newBuilder()
            .body(originalResponse.body?.let {
                ProgressResponseBody(it)
            })
            .build()
    }
}
