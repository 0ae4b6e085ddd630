/*
 * Process-wide event bus built on a serialized RxJava PublishSubject: post pushes any non-null
 * object into it, and register subscribes a Consumer to events of one class, delivered on the
 * Android main thread. Each subscription is filed under its owner object so unregister can dispose
 * all of that owner's subscriptions at once. All three calls swallow their own exceptions through
 * runCatching.
 */
package app.eventbus

import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ConcurrentHashMap

object EventBus {
    /**
     * toSerialized lets post be called from several threads at once; a PublishSubject delivers
     * only events posted after a subscription exists.
     */
    private val subject = PublishSubject.create<Any>().toSerialized()
    private val subscriptions = ConcurrentHashMap<Any, MutableList<CompositeDisposable>>()

    fun unregister(obj: Any?) {
        obj?.run {
            runCatching {
                subscriptions.remove(this)?.run {
                    if (isNotEmpty()) {
                        for (disposable in this) {
                            disposable?.dispose()
                        }
                    }
                }
            }
        }
    }

    fun post(event: Any?) {
        event?.run {
            runCatching {
                subject.onNext(this)
            }
        }
    }

    fun <T> register(obj: Any?, eventClass: Class<T>, action: Consumer<T>) {
        obj?.run {
            runCatching {
                val subscribe = subject.ofType(eventClass)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(action)

                val proxy = CompositeDisposable(subscribe)
                var list = subscriptions[this]
                if (list == null) {
                    list = ArrayList()
                }
                list.add(proxy)
                subscriptions[this] = list
            }
        }
    }
}
