/*
 * OkHttp interceptor that re-sends a request after an IOException, at once and unchanged, until
 * one of the stop conditions in the catch block holds.
 */
package app.retry

import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Retries a request that failed in transport (no response at all), up to [maxRetries] more times.
 * Only idempotent methods are retried; a POST may already have reached the server.
 */
class RetryInterceptor(private val maxRetries: Int = 2) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // attempt counts failed tries. With maxRetries 2 the request is sent at most three times,
        // and the third IOException is thrown to the caller.
        var attempt = 0
        while (true) {
            try {
                return chain.proceed(request)
            } catch (e: IOException) {
                // A cancelled call is never retried, whatever attempts remain.
                if (attempt >= maxRetries || !isIdempotent(request.method) || chain.call().isCanceled()) {
                    throw e
                }
                attempt++
            }
        }
    }

    private fun isIdempotent(method: String): Boolean {
        return method == "GET" || method == "HEAD" || method == "PUT" || method == "DELETE" || method == "OPTIONS"
    }
}
