package app.callback

/** A callback that takes one value: RxJava's Consumer. */
typealias ValueConsumer<T> = io.reactivex.functions.Consumer<T>
