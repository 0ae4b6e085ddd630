/*
 * Produces pseudo-random ints, longs and lowercase alphanumeric strings from one shared Random
 * seeded with the clock when the object is first initialized.
 */
package com.dordenia.common.utils

import kotlin.random.Random

object RandomUtils {

    @JvmField
    val RANDOM = Random(System.currentTimeMillis())

    fun randomInt(from:Int = 0, until: Int = 100): Int {
        // until is exclusive and must exceed from, otherwise nextInt throws; the defaults give 0
        // to 99.
        return RANDOM.nextInt(from, until)
    }

    fun randomLong(from:Long = 0L, until: Long = 100L):Long {
        return RANDOM.nextLong(from, until)
    }

    @JvmField
    val CHARS = arrayOf(
        'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm',
        'n', 'o', 'p', 'q', 'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z',
        '1', '2', '3', '4', '5', '6', '7', '8', '9', '0')

    fun randomString(len: Int = 16): String {
        if(len <= 0) {
            return ""
        }
        val rangeLen = CHARS.size
        val stringBuilder = StringBuilder()
        for (i in 0 until len) {
            // Each position picks uniformly from the 36 characters in CHARS.
            stringBuilder.append(CHARS[RANDOM.nextInt(rangeLen)])
        }
        return stringBuilder.toString()
    }

}
