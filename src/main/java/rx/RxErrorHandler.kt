package rx

import io.reactivex.plugins.RxJavaPlugins

/**
 * Installs RxJava's global handler for errors that reach no subscriber.
 */
object RxErrorHandler {

    @JvmStatic
    fun setErrorHandler(handler: (Throwable) -> Unit) {
        RxJavaPlugins.setErrorHandler { handler(it) }
    }
}
