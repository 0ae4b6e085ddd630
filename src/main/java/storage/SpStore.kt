/*
 * Wraps one SharedPreferences file with typed getters and puts that tolerate null keys. Scalars
 * map to the matching preference types. String and int arrays or lists are stored as JSONArray
 * text under a single string key, and readArray turns that text back, giving null for an absent,
 * non-string or malformed value.
 */
package storage

import android.content.Context
import android.content.SharedPreferences
import org.json.JSONArray

/**
 * SharedPreferences store behind SPManager. A null name opens the app's default preferences file.
 * Put methods write synchronously and return whether the write succeeded; a null key is never
 * stored (puts return false, gets return the default). Arrays and lists are kept as JSON arrays.
 */
class SpStore(context: Context, name: String?) {

    /**
     * An empty name is treated like null and opens <package>_preferences; the application context
     * is used, so a passed-in activity is not kept.
     */
    private val prefs: SharedPreferences = context.applicationContext.getSharedPreferences(
        if (name.isNullOrEmpty()) context.packageName + "_preferences" else name,
        Context.MODE_PRIVATE
    )

    fun putString(key: String?, value: String?): Boolean {
        key ?: return false
        return prefs.edit().putString(key, value).commit()
    }

    fun getString(key: String?, defaultValue: String?): String? {
        key ?: return defaultValue
        return prefs.getString(key, defaultValue)
    }

    fun putStringArray(key: String?, value: Array<String>?): Boolean {
        return putStringList(key, value?.toList())
    }

    fun getStringArray(key: String?): Array<String>? {
        return getStringList(key)?.toTypedArray()
    }

    fun putStringList(key: String?, value: List<String>?): Boolean {
        key ?: return false
        // A null list removes the key, so a later getStringList returns null rather than an empty
        // list.
        if (value == null) return remove(key)
        val array = JSONArray()
        // Example: the list a, b is stored as the text ["a","b"].
        value.forEach { array.put(it) }
        return prefs.edit().putString(key, array.toString()).commit()
    }

    fun getStringList(key: String?): List<String>? {
        val array = readArray(key) ?: return null
        // optString gives non-string elements as their text, so a stored [1,true] reads back as
        // "1" and "true".
        return (0 until array.length()).map { array.optString(it) }
    }

    fun putInt(key: String?, value: Int): Boolean {
        key ?: return false
        return prefs.edit().putInt(key, value).commit()
    }

    fun getInt(key: String?, defaultValue: Int): Int {
        key ?: return defaultValue
        return try {
            // A value stored under this key with another type throws ClassCastException, which
            // yields the default.
            prefs.getInt(key, defaultValue)
        } catch (e: ClassCastException) {
            defaultValue
        }
    }

    fun putIntArray(key: String?, value: IntArray?): Boolean {
        return putIntList(key, value?.toList())
    }

    fun getIntArray(key: String?): IntArray? {
        // toIntArray copies the list; a missing or unreadable key stays null.
        return getIntList(key)?.toIntArray()
    }

    fun putIntList(key: String?, value: List<Int>?): Boolean {
        key ?: return false
        if (value == null) return remove(key)
        val array = JSONArray()
        value.forEach { array.put(it) }
        return prefs.edit().putString(key, array.toString()).commit()
    }

    fun getIntList(key: String?): List<Int>? {
        val array = readArray(key) ?: return null
        // optInt gives 0 for an element that is not a number and truncates a decimal, so
        // [1,"x",2.7] reads back as [1, 0, 2].
        return (0 until array.length()).map { array.optInt(it) }
    }

    fun putBoolean(key: String?, value: Boolean): Boolean {
        key ?: return false
        return prefs.edit().putBoolean(key, value).commit()
    }

    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        key ?: return defaultValue
        return try {
            prefs.getBoolean(key, defaultValue)
        } catch (e: ClassCastException) {
            defaultValue
        }
    }

    fun putFloat(key: String?, value: Float): Boolean {
        key ?: return false
        return prefs.edit().putFloat(key, value).commit()
    }

    fun getFloat(key: String?, defaultValue: Float): Float {
        key ?: return defaultValue
        return try {
            prefs.getFloat(key, defaultValue)
        } catch (e: ClassCastException) {
            defaultValue
        }
    }

    fun putLong(key: String?, value: Long): Boolean {
        key ?: return false
        return prefs.edit().putLong(key, value).commit()
    }

    fun getLong(key: String?, defaultValue: Long): Long {
        key ?: return defaultValue
        return try {
            prefs.getLong(key, defaultValue)
        } catch (e: ClassCastException) {
            defaultValue
        }
    }

    /**
     * Unlike the typed methods, contains and remove need a non-null key.
     */
    fun contains(key: String): Boolean = prefs.contains(key)

    fun remove(key: String): Boolean = prefs.edit().remove(key).commit()

    private fun readArray(key: String?): JSONArray? {
        key ?: return null
        val text = try {
            // A key that holds a non-string type reads as absent instead of throwing.
            prefs.getString(key, null)
        } catch (e: ClassCastException) {
            null
        } ?: return null
        return try {
            // Text that is not a JSON array, such as a plain string stored with putString, gives
            // null.
            JSONArray(text)
        } catch (e: Exception) {
            null
        }
    }
}
