/*
 * Keeps one context that other code can read as soon as init has run.
 */
package compat

import android.content.Context

/**
 * Early context holder: KiiBaseApplication hands it the base context in attachBaseContext, before
 * AppContext has the application, so code running that early can still reach a context.
 */
object DislikeDialog {

    /**
     * Marked volatile so that a context written on one thread is seen by readers on another.
     */
    @Volatile
    private var baseContext: Context? = null

    @JvmStatic
    fun init(context: Context?) {
        // Null is ignored, so a later null call cannot erase a context that was already set.
        if (context != null) {
            baseContext = context
        }
    }

    @JvmStatic
    fun getContext(): Context? = baseContext
}
