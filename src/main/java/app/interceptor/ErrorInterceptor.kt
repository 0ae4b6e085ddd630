/*
 * Only exceptions thrown by proceed are converted; a returned Response passes back untouched,
 * whatever its code.
 */
package app.interceptor

import app.http.AppConfig
import com.dordenia.common.http.exception.BaseHttpException
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Turns a transport failure (no response: no network, refused, timed out) into a
 * BaseHttpException carrying AppConfig.CODE_NETWORK_ERROR, so observers get one error shape.
 * Non-2xx responses pass through; Retrofit raises them as HttpException with their error body.
 */
class ErrorInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: BaseHttpException) {
            // An already converted error is rethrown as it is, never wrapped twice.
            throw e
        } catch (e: IOException) {
            if (chain.call().isCanceled()) {
                // A cancelled call keeps its own IOException, so cancelling is not reported as a
                // network error.
                throw e
            }
            // A null message falls back to the class name, for example SocketTimeoutException.
            throw BaseHttpException(AppConfig.CODE_NETWORK_ERROR, e.message ?: e.javaClass.simpleName)
        }
    }
}
