/*
 * Returns true only for a non-null string with at least one character, so a string of spaces
 * counts as not empty.
 */
package com.dordenia.common.utils

object StringUtils {

    @JvmStatic
    fun isNotEmpty(value: String?): Boolean = !value.isNullOrEmpty()
}
