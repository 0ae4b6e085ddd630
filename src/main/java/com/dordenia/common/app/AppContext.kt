/*
 * Process-wide holder of the Application and the start-up flags. init or setApplication must run
 * first; until then getContext falls back to DislikeDialog's context, and it throws if that is
 * null too. The token has two sources, a stored value and a supplier, and the stored value wins.
 * Many accessors are aliases, so both Kotlin and Java call sites resolve.
 */
package com.dordenia.common.app

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.Bundle
import compat.DislikeDialog

/**
 * Holds the application context and the start-up arguments given by [KiiBaseApplication]
 * (`args_logger_tag`, `args_channel_value`, `args_debug_mode`, `args_font_auto_mode`).
 *
 * Kotlin callers read `AppContext.context` or call `getContext()`/`context()`/`getAppContext()`/`get()`;
 * Java callers call the static methods (also reachable through `instance`/`companion`/`INSTANCE`).
 */
object AppContext {

    private const val ARGS_LOGGER_TAG = "args_logger_tag"
    private const val ARGS_CHANNEL_VALUE = "args_channel_value"
    private const val ARGS_DEBUG_MODE = "args_debug_mode"
    private const val ARGS_FONT_AUTO_MODE = "args_font_auto_mode"
    private const val DEFAULT_LOG_TAG = "JB"

    /** For Java callers that write `AppContext.instance.` / `AppContext.companion.`. */
    @JvmField
    val instance: AppContext = this

    @JvmField
    val companion: AppContext = this

    private var application: Application? = null
    private var debugMode = false
    private var fontAutoMode = false
    private var loggerTag: String = DEFAULT_LOG_TAG
    private var channelValue: String? = null

    /**
     * Token of the signed-in account, null while nobody is signed in: the value set here, else
     * what [tokenSource] (set by the Application at start-up) answers.
     */
    @JvmStatic
    var token: String? = null
        get() = field ?: tokenSource?.invoke()

    @JvmStatic
    var tokenSource: (() -> String?)? = null

    @JvmStatic
    fun setApplication(app: Application) {
        // Sets only the application; the logger tag, the channel and the flags keep their current
        // values.
        application = app
    }

    @JvmStatic
    fun init(app: Application, args: Bundle?) {
        application = app
        // A null bundle leaves earlier values untouched; a bundle without the tag key resets the
        // tag to the default.
        if (args != null) {
            loggerTag = args.getString(ARGS_LOGGER_TAG) ?: DEFAULT_LOG_TAG
            channelValue = args.getString(ARGS_CHANNEL_VALUE)
            debugMode = args.getBoolean(ARGS_DEBUG_MODE, false)
            fontAutoMode = args.getBoolean(ARGS_FONT_AUTO_MODE, false)
        }
    }

    /** The application context. */
    val context: Context
        /**
         * Renamed on the JVM because the property getter would otherwise clash with getContext()
         * below.
         */
        @JvmName("getContextValue")
        get() = getContext()

    @JvmStatic
    fun getContext(): Context {
        // Before the application is set, the base context handed to DislikeDialog stands in.
        return application ?: DislikeDialog.getContext()
            ?: throw IllegalStateException("AppContext is not initialized")
    }

    @JvmStatic
    fun context(): Context = getContext()

    @JvmStatic
    fun getAppContext(): Context = getContext()

    @JvmStatic
    fun get(): Context = getContext()

    val isDebug: Boolean
        @JvmName("isDebugValue")
        get() = debugMode

    @JvmStatic
    fun isDebug(): Boolean = debugMode

    @JvmStatic
    fun setDebug(debug: Boolean) {
        debugMode = debug
    }

    /** Whether the application package is built debuggable. */
    @JvmStatic
    fun isDebuggable(): Boolean {
        // Before the application is set, the debug flag from init or setDebug answers instead.
        val app = application ?: return debugMode
        return (app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }

    @JvmStatic
    val logTag: String
        get() = loggerTag

    @JvmStatic
    val channel: String?
        get() = channelValue

    /** The app id of the [KiiBaseApplication] (the key the signature check is made with). */
    @JvmStatic
    fun getAppKey(): String? = (application as? KiiBaseApplication)?.getAppId()

    @JvmStatic
    fun isFontAutoMode(): Boolean = fontAutoMode

    /** The user's font scale is honoured only in font auto mode. */
    @JvmStatic
    fun shouldScaleText(): Boolean = fontAutoMode

    // Lifecycle hooks forwarded by KiiBaseApplication; the context stays valid until the process ends.
    @JvmStatic
    fun onLowMemory() {
    }

    @JvmStatic
    fun onTrimMemory(level: Int) {
    }

    @JvmStatic
    fun onTerminate() {
    }
}
