/*
 * Both hooks are empty defaults, so implementers override only the events they need.
 */
package app.module

/**
 * Process-wide foreground/background events, dispatched by ElvoLiaProcessManager.
 */
interface LifecycleHooks {

    fun onForeground() {}

    fun onBackground() {}
}
