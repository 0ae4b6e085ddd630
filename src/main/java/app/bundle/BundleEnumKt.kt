/*
 * Stores an enum in a Bundle as its name string and rebuilds it by name when read back.
 */
package app.bundle

import android.os.Bundle

fun Bundle.putEnum(key: String, value: Enum<*>) {
    putString(key, value.name)
}

inline fun <reified T : Enum<T>> Bundle.getEnum(key: String, default: T? = null): T? {
    val value = getString(key) ?: return default
    // A stored name with no matching constant in T makes enumValueOf throw
    // IllegalArgumentException.
    return enumValueOf<T>(value)
}
