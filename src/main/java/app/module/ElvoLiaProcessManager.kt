/*
 * Tracks whether the whole app process is in the foreground and passes that on to registered
 * LifecycleHooks. register attaches a ProcessObserver to the process lifecycle. From then on, each
 * resume sets the resumed flag and calls onForeground on every listener, and each pause clears the
 * flag and calls onBackground. The create event also starts the account SDK through LoginManager,
 * and the destroy event registers the login listener.
 */
package app.module

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.log.Logger
import app.login.LoginManager

object ElvoLiaProcessManager {

    /**
     * addListener keeps this list free of null and duplicates, and listeners are notified in the
     * order they were added.
     */
    private val listeners = mutableListOf<LifecycleHooks>()
    private val observer = ProcessObserver()

    /**
     * Returns the live list, not a copy, so callers see later additions and removals.
     */
    fun getListeners(): List<LifecycleHooks> {
        return listeners
    }

    fun addListener(listener: LifecycleHooks?) {
        if (null == listener || listeners.contains(listener)) {
            return
        }
        listeners.add(listener)
    }

    fun removeListener(listener: LifecycleHooks?) {
        if (null == listener) {
            return
        }
        listeners.remove(listener)
    }

    fun register() {
        // Any failure to attach is swallowed, which leaves isResumed false and means no listener
        // is ever notified.
        try { ProcessLifecycleOwner.get().lifecycle.addObserver(observer) } catch (e: Throwable) {  }
    }

    fun isResumed(): Boolean {
        return observer.isResumed()
    }

    internal class ProcessObserver : DefaultLifecycleObserver {

        private val tag = "AspireProcessObserver"
        private var resumed = false

        fun isResumed(): Boolean {
            return resumed
        }

        override fun onCreate(owner: LifecycleOwner) {
            Logger.debugTag(tag,"Lifecycle.Event.ON_CREATE")
            LoginManager.initAccountSdk()
        }

        override fun onStart(owner: LifecycleOwner) {
            Logger.debugTag(tag,"Lifecycle.Event.ON_START")
        }

        override fun onResume(owner: LifecycleOwner) {
            resumed = true
            getListeners().forEach {
                it.onForeground()
            }
            Logger.debugTag(tag,"Lifecycle.Event.ON_RESUME")
        }

        override fun onPause(owner: LifecycleOwner) {
            resumed = false
            getListeners().forEach {
                it.onBackground()
            }
            Logger.debugTag(tag,"Lifecycle.Event.ON_PAUSE")
        }

        override fun onStop(owner: LifecycleOwner) {
            Logger.debugTag(tag,"Lifecycle.Event.ON_STOP")
        }

        override fun onDestroy(owner: LifecycleOwner) {
            Logger.debugTag(tag,"Lifecycle.Event.ON_DESTROY")
            LoginManager.registerLoginListener()
        }
    }
}
