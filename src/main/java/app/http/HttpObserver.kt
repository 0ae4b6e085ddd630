/*
 * Base RxJava observer for HTTP calls that a caller can also cancel. onSubscribe stores the
 * Disposable before calling onStart. onError sorts each failure into a BaseHttpException plus an
 * HttpExceptionType and hands it to onHttpError. onComplete and onError mark the request finished.
 */
package app.http

import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.http.exception.UnknownException
import net.gardanex.HttpExceptionConverter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import app.log.Logger
import retrofit2.HttpException

abstract class HttpObserver<T> : Observer<T>, Cancelable {

    private var disposable: Disposable? = null

    private var finished = false

    /**
     * True once the request completed, failed or was cancelled.
     */
    override fun isFinished(): Boolean {
        // After dispose, neither onComplete nor onError runs, so cancellation alone has to count
        // as finished.
        return finished || isCanceled()
    }

    override fun isCanceled(): Boolean {
        disposable?.let {
            return it.isDisposed
        }
        // Before onSubscribe has run, the call reports not cancelled, and cancel() has nothing to
        // dispose.
        return false
    }

    override fun cancel() {
        disposable?.let {
            if(!it.isDisposed) {
                it.dispose()
            }
        }
    }

    override fun onSubscribe(d: Disposable) {
        this.disposable = d
        onStart()
    }

    open fun onStart() {

    }

    /**
     * A subclass that overrides this without calling super leaves finished false, so isFinished
     * then reports only cancellation.
     */
    override fun onComplete() {
        finished = true

    }

    /**
     * Being final, this routes every failure through onHttpError: our own exceptions pass through
     * unchanged, Retrofit HTTP errors are converted, and anything else is wrapped in
     * UnknownException with its message.
     */
    final override fun onError(e: Throwable) {
        finished = true
        if(e is BaseHttpException) {
            Logger.errorTag("HTTP", "BHE: ${e.httpCode}, ${e.message}, ${e.errorCode}, ${e.errorMessage}")
            onHttpError(e, HttpExceptionType.EX_INTERNAL_TYPE)
        } else if(e is HttpException) {
            Logger.errorTag("HTTP", "HE: ${e.code()}, ${e.message}")
            onHttpError(HttpExceptionConverter.convert(e), HttpExceptionType.EX_STD_HTTP_TYPE)
        } else {
            Logger.errorTag("HTTP", "EL: ${e.message}")
            onHttpError(UnknownException(e.message), HttpExceptionType.EX_UNKNOWN_TYPE)
        }
    }

    open fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
        Logger.error("HTTP ERROR $e, $type")
    }
}
