/*
 * Converts dp to pixels by multiplying by the application's display density, with no rounding; at
 * density 2.75, 16 dp gives 44.0 px, and every overload ends in dpToPx(Float).
 */
package com.dordenia.common.utils

import com.dordenia.common.app.AppContext

/**
 * dp to pixel conversion with the display density of the application.
 */
object DimensionUtils {

    @JvmStatic
    fun dpToPx(dp: Float): Float {
        return dp * AppContext.getContext().resources.displayMetrics.density
    }

    @JvmStatic
    fun dpToPx(dp: Int): Float = dpToPx(dp.toFloat())

    @JvmStatic
    fun dp(dp: Int): Float = dpToPx(dp.toFloat())

    @JvmStatic
    fun dpToPxValue(dp: Int): Float = dpToPx(dp.toFloat())
}
