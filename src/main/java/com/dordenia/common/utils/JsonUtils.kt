/*
 * Wraps org.json parsing, reading and writing so that null inputs, missing keys, type mismatches
 * and parse errors are caught instead of thrown. Readers return null or a caller-supplied default.
 * Writers do nothing when the target, key or value is absent, and any exception from put is
 * swallowed. getString, getStringAt and toStringList treat the text "null", in any letter case,
 * the same as a missing value.
 */
package com.dordenia.common.utils

import org.json.JSONArray
import org.json.JSONObject

/**
 * json工具类
 */
object JsonUtils {

    /**
     * Whitespace at both ends is trimmed before parsing, and text that is not a valid JSON object
     * yields null.
     */
    fun parseObject(text: String?): JSONObject? {
        if(text == null) return null
        return runCatching { JSONObject(text.trim()) }.getOrNull()
    }

    fun parseArray(text: String?): JSONArray? {
        if(text == null) return null
        return runCatching { JSONArray(text.trim()) }.getOrNull()
    }

    fun getString(obj: JSONObject?, name: String): String? {
        val value = runCatching { obj?.getString(name) }.getOrNull()
        // A null obj or a missing key gives null through runCatching; this check also turns
        // "null", "NULL" and the like into null, so a stored string "null" looks the same as an
        // absent value.
        if(value?.equals("null", ignoreCase = true) == true) return null
        return value
    }

    fun getStringAt(array: JSONArray?, index: Int): String? {
        val value = runCatching { array?.getString(index) }.getOrNull()
        if(value?.equals("null", ignoreCase = true) == true) return null
        return value
    }

    fun getObject(obj: JSONObject?, name: String): JSONObject? {
        // obj为空时，直接返回null
        if(obj == null) return null
        return runCatching { obj.getJSONObject(name) }.getOrNull()
    }

    fun getObjectAt(array: JSONArray?, index: Int): JSONObject? {
        // array为空时，直接返回null
        if(array == null) return null
        return runCatching { array.getJSONObject(index) }.getOrNull()
    }

    fun getArray(obj: JSONObject?, name: String): JSONArray? {
        // obj为空时，直接返回null
        if(obj == null) return null
        return runCatching { obj.getJSONArray(name) }.getOrNull()
    }

    fun getInt(obj: JSONObject?, name: String, defValue: Int = -1): Int {
        // A null obj, a missing key and an unreadable value all fall back to defValue (-1 unless
        // given); getBoolean and getLong below follow the same rule.
        return runCatching { obj?.getInt(name) }.getOrNull() ?: defValue
    }

    fun getBoolean(obj: JSONObject?, name: String, defValue: Boolean = false): Boolean {
        return runCatching { obj?.getBoolean(name) }.getOrNull() ?: defValue
    }

    fun getLong(obj: JSONObject?, name: String, defValue: Long = -1): Long {
        return runCatching { obj?.getLong(name) }.getOrNull() ?: defValue
    }

    fun toIntArray(array: JSONArray?): IntArray? {
        return runCatching {
            // A single element that fails getInt aborts the whole conversion, so the result is
            // null rather than a partial array.
            array ?: return@runCatching null
            val temp = IntArray(array.length())
            for(i in 0 until array.length()) {
                temp[i] = array.getInt(i)
            }
            temp
        }.getOrNull()
    }

    fun toStringList(array: JSONArray?): List<String>? {
        return runCatching {
            array ?: return@runCatching null
            val temp: MutableList<String> = ArrayList()
            for(i in 0 until array.length()) {
                // Null or "null" elements are skipped, so the list can be shorter than the array:
                // ["a", null, "b"] gives ["a", "b"].
                getStringAt(array, i)?.let { temp.add(it) }
            }
            temp
        }.getOrNull()
    }

    fun addToArray(array: JSONArray?, value: Any?) {
        if(array == null || value == null) return
        runCatching { array.put(value) }
    }

    fun putString(obj: JSONObject?, name: String?, data: String) {
        if(obj == null || name.isNullOrEmpty()) return
        runCatching { obj.put(name, data) }
    }

    fun putObject(obj: JSONObject?, name: String?, value: Any?) {
        // A null value is skipped rather than written, so any entry already stored under name
        // stays as it was.
        if(obj == null || name.isNullOrEmpty() || value == null) return
        runCatching { obj.put(name, value) }
    }

    fun putBoolean(obj: JSONObject?, name: String?, value: Boolean) {
        if(obj == null || name.isNullOrEmpty()) return
        runCatching { obj.put(name, value) }
    }

    fun putInt(obj: JSONObject?, name: String?, value: Int) {
        if(obj == null || name.isNullOrEmpty()) return
        runCatching { obj.put(name, value) }
    }

    fun putLong(obj: JSONObject?, name: String?, value: Long) {
        if(obj == null || name.isNullOrEmpty()) return
        runCatching { obj.put(name, value) }
    }
}
