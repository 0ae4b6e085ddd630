/*
 * Queues start-up tasks until initialize runs them once, in registration order; after that,
 * register runs each new task at once on the registering thread. Both methods lock the object, so
 * a task that calls register during initialize runs immediately through the reentrant lock.
 */
package sdk

/**
 * Deferred SDK start-up. KiiBaseApplication calls [initialize] off the main thread in every
 * process; the app registers what must run there (e.g. its starter manager) with [register].
 * Each task runs once; a failing task does not stop the others.
 */
object SdkManager {

    private val tasks = mutableListOf<() -> Unit>()
    private var initialized = false

    @JvmStatic
    @Synchronized
    fun register(task: () -> Unit) {
        if (initialized) {
            runSafely(task)
        } else {
            tasks.add(task)
        }
    }

    @JvmStatic
    @Synchronized
    fun initialize() {
        if (initialized) return
        initialized = true
        tasks.forEach { runSafely(it) }
        tasks.clear()
    }

    private fun runSafely(task: () -> Unit) {
        try {
            task()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
