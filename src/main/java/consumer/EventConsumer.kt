package consumer

/** The action an event-bus subscriber runs for each event: RxJava's Consumer. */
typealias EventConsumer<T> = io.reactivex.functions.Consumer<T>
