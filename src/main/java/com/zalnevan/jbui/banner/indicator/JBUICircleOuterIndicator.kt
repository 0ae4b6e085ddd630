/*
 * Draws the same row of circles as the left-aligned banner indicator, but does not override
 * measuring and instead centres the row within whatever width the view is given. With fewer than
 * two indicators nothing is drawn.
 */
package com.zalnevan.jbui.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet

@Deprecated("See JBUIViewPager")
class JBUICircleOuterIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    JBUIBannerIndicator(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        if (mIndicatorConfig.indicatorCount <= 1) {
            return
        }
        // The row width uses the same formula as the measured indicator. For example, view width
        // 100 and row width 44 put the first circle's left edge at 28. If the row is wider than
        // the view, start is negative and the first circles are cut off at the left edge.
        val indicatorWidth =
            (mIndicatorConfig.indicatorCount - 1) * mIndicatorConfig.indicatorSpace + mIndicatorConfig.indicatorSelectSize + (mIndicatorConfig.indicatorCount - 1) * mIndicatorConfig.indicatorNormalSize
        // Centre the indicators horizontally
        var start = (width - indicatorWidth) / 2
        val currentCY = height / 2f
        for (i in 0 until mIndicatorConfig.indicatorCount) {
            var radius = mIndicatorConfig.indicatorNormalSize
            mIndicatorPaint.color = mIndicatorConfig.indicatorNormalColor
            if (i == mCurrentPosition) {
                mIndicatorPaint.color = mIndicatorConfig.indicatorSelectColor
                radius = mIndicatorConfig.indicatorSelectSize
            }
            radius /= 2
            canvas.drawCircle(start + radius, currentCY, radius, mIndicatorPaint)
            start += 2 * radius + mIndicatorConfig.indicatorSpace
        }
    }
}
