package app.stream

import io.reactivex.Observable

object RxStream {

    /** An Observable that emits the value and completes. */
    @JvmStatic
    fun <T : Any> just(value: T): Observable<T> = Observable.just(value)
}
