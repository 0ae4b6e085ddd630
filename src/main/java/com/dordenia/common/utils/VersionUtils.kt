/*
 * Turns a loose value into a version code: numbers are truncated, e.g. 12.9 gives 12, text such as
 * " 34 " gives 34, and "3.1", other text or null give 0.
 */
package com.dordenia.common.utils

object VersionUtils {

    /**
     * @return the version code the value holds, or 0 when it holds none
     */
    @JvmStatic
    fun parseVersionCode(value: Any?): Int {
        return when (value) {
            null -> 0
            is Number -> value.toInt()
            else -> value.toString().trim().toIntOrNull() ?: 0
        }
    }
}
