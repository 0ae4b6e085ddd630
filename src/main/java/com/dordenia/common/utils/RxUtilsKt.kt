/*
 * Runs blocks on the RxJava io scheduler and delivers any callbacks on the Android main thread.
 * Alongside these are try/catch wrappers that log and return null, and a quiet close for
 * Closeable. Each runInRxJava variant builds an Observable whose create lambda calls one of the
 * private helpers, and a throw from the block inside create reaches the observer's onError. The
 * helpers differ only in what they emit: emitResult passes on the block's value, while the others
 * discard it and just complete.
 */
package com.dordenia.common.utils

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.log.Logger
import java.io.Closeable

private fun <T> runAndComplete(block: () -> T, emitter: ObservableEmitter<T>) {
    block.invoke()
    emitter.onComplete()
}

private fun runAndCompleteFinal(block: () -> Unit, emitter: ObservableEmitter<Unit>) {
    block.invoke()
    emitter.onComplete()
}

private fun <T> runAndCompleteSilent(block: () -> T, emitter: ObservableEmitter<T>) {
    block.invoke()
    emitter.onComplete()
}

private fun <T> emitResult(block: () -> T, emitter: ObservableEmitter<T>) {
    // A non-null result goes to onNext and a null one becomes an error; the emitter ignores the
    // onComplete that follows an onError, so the stream still ends only once.
    block.invoke()?.let{ emitter.onNext(it) }?:emitter.onError(Exception("result is null"))
    emitter.onComplete()
}

/**
 * 在rxjava中执行一段代码
 */
@Deprecated(message = "use runInRxJava replace")
fun <T> runInRxJava(block: () -> T) {
    Observable.create<T> { runAndComplete(block, it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe()
}

fun <T> runInRxJavaSilently(block: () -> T) {
    // The empty success and error handlers mean a throw from block is consumed and dropped with no
    // logging.
    Observable.create<T> { runAndCompleteSilent(block, it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ }, { })
}

fun <T> runInRxJavaWithResult(block: () -> T, complete: (T?) -> Unit) {
    Observable.create<T> { emitResult(block, it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<T> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: T & Any) {
                complete.invoke(t)
            }

            override fun onComplete() {
            }

            // Reached when block threw or returned null, so complete(null) covers both failure
            // cases, while successful values arrive through onNext.
            override fun onError(e: Throwable) {
                complete.invoke(null)
            }
        })
}

@Deprecated(message = "use runInRxJava replace")
fun runInRxJavaWithFinally(block: () -> Unit, `final`: () -> Unit) {
    Observable.create<Unit> { runAndCompleteFinal(block, it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(object : Observer<Unit> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: Unit) {
                // do nothing
            }

            // `final` runs on the main thread after block, whether block completed or threw, which
            // makes it a finally-like step.
            override fun onComplete() {
                `final`.invoke()
            }

            override fun onError(e: Throwable) {
                `final`.invoke()
            }
        })
}

/**
 * 安全的执行一段代码，捕获异常或错误并记录日志，失败时返回null
 */
@Deprecated(message = "use runCatching replace")
fun <T> runSafety(block: () -> T): T? {
    return try {
        block.invoke()
    } catch (tr: Throwable) {
        // Throwable is caught, so Errors are swallowed too, and a null return can mean either a
        // failure or a block that returned null.
        Logger.errorThrowable("Utils.runSafety", tr)
        null
    }
}

/**
 * 安全的执行一段代码，捕获异常或错误并记录日志，失败时返回null
 */
@Deprecated(message = "use runCatching replace")
fun <T> runSafetySilent(block: () -> T): T? {
    return try {
        block.invoke()
    } catch (tr: Throwable) {
        // Logs the failure exactly as runSafety does, only under its own tag.
        Logger.errorThrowable("Utils.runSafetySilent", tr)
        null
    }
}

/**
 * 以自身为参数安全的执行一段代码，捕获异常或错误并记录日志，失败时返回null
 */
@Deprecated(message = "use runCatching replace")
fun <T, R> T.runSafetyWithArg(block: (arg:T) -> R): R? {
    return try {
        block.invoke(this)
    } catch (tr: Throwable) {
        Logger.errorThrowable("Utils.runSafety", tr)
        null
    }
}

/**
 * 以自身为参数安全的执行一段代码，捕获异常或错误但不记录日志，失败时返回null
 */
@Deprecated(message = "use runCatching replace")
fun <T, R> T.runSafetySilentWithArg(block: (arg:T) -> R): R? {
    return try {
        block.invoke(this)
    } catch (tr: Throwable) {
        null
    }
}

/**
 * 安全的关闭一个流，不抛出异常或错误
 */
fun Closeable?.closeQuietly() {
    // A null receiver returns without doing anything.
    this ?: return
    try {
        this.close()
    } catch (tr: Throwable) {
        // 忽略关闭时的异常
    }
}
