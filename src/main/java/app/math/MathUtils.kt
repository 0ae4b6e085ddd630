/*
 * Rounds toward positive infinity, so 2.1 gives 3 and -2.1 gives -2.
 */
package app.math

import kotlin.math.ceil

object MathUtils {

    /** The smallest whole number not below the value. */
    @JvmStatic
    fun ceilToInt(value: Float): Int = ceil(value.toDouble()).toInt()

    @JvmStatic
    fun ceilToInt(value: Double): Int = ceil(value).toInt()
}
