/*
 * Builds one Gson once, with HTML escaping off so characters such as < > & and = stay literal in
 * output; the four static accessors only return that same object.
 */
package json

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/**
 * The app's shared Gson instance. Callers use the accessor names json(), gson(), getGson() and
 * parser(); all return the same instance.
 */
object JsonSerializer {

    private val instance: Gson = GsonBuilder().disableHtmlEscaping().create()

    @JvmStatic
    fun getGson(): Gson = instance

    @JvmStatic
    fun gson(): Gson = instance

    @JvmStatic
    fun json(): Gson = instance

    @JvmStatic
    fun parser(): Gson = instance
}
