/*
 * Builds a JSON params string from a map plus an optional id key. All the public builders go
 * through toJson and differ only in the key they pass.
 */
package app.statistic.utils

import org.json.JSONObject

/**
 * Builds the `params` string of a statistics event: a JSON object of the given map, plus
 * `order_no` or `agree_no` for the pay events. Null when there is nothing to send.
 */
object StatParamBuilder {

    const val KEY_ORDER_NO = "order_no"
    const val KEY_AGREE_NO = "agree_no"

    fun buildParams(params: Map<String, String?>?): String? {
        return toJson(null, null, params)
    }

    fun buildOrderParams(orderNo: String?, params: Map<String, String?>?): String? {
        return toJson(KEY_ORDER_NO, orderNo, params)
    }

    fun buildPaidParams(orderNo: String?, params: Map<String, String?>?): String? {
        return toJson(KEY_ORDER_NO, orderNo, params)
    }

    fun buildAgreeParams(agreeNo: String?, params: Map<String, String?>?): String? {
        return toJson(KEY_AGREE_NO, agreeNo, params)
    }

    private fun toJson(key: String?, value: String?, params: Map<String, String?>?): String? {
        val json = JSONObject()
        // Null values are skipped rather than written as JSON null.
        params?.forEach { (k, v) -> if (v != null) json.put(k, v) }
        // The id is put last, so it overwrites a map entry with the same key; an empty id is left
        // out.
        if (key != null && !value.isNullOrEmpty()) {
            json.put(key, value)
        }
        // No entries gives null, never "{}".
        return if (json.length() == 0) null else json.toString()
    }
}
