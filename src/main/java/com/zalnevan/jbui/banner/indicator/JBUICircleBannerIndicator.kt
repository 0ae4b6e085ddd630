/*
 * Draws one filled circle per configured indicator in a left-aligned row, with the current page in
 * its own size and colour, and measures itself to exactly that row. Drawing and measuring both
 * read the shared config. With fewer than two indicators, onDraw draws nothing and onMeasure falls
 * back to the default measurement.
 */
package com.zalnevan.jbui.banner.indicator

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View.MeasureSpec

/**
 * Banner 指示器 <br></br>
 */
@Deprecated("See JBUIViewPager")
class JBUICircleBannerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) :
    JBUIBannerIndicator(context, attrs) {
    override fun onDraw(canvas: Canvas) {
        if (mIndicatorConfig.indicatorCount <= 1) {
            return
        }
        var offset = 0f
        val currentCY = height / 2f
        for (i in 0 until mIndicatorConfig.indicatorCount) {
            var radius = mIndicatorConfig.indicatorNormalSize
            mIndicatorPaint.color = mIndicatorConfig.indicatorNormalColor
            if (i == mCurrentPosition) {
                mIndicatorPaint.color = mIndicatorConfig.indicatorSelectColor
                radius = mIndicatorConfig.indicatorSelectSize
            }
            // Config sizes are diameters, so halving gives the radius and each circle's left edge
            // sits at offset; e.g. normal size 10, space 5 and none selected gives centres at 5,
            // 20 and 35.
            radius /= 2
            canvas.drawCircle(offset + radius, currentCY, radius, mIndicatorPaint)
            offset += 2 * radius + mIndicatorConfig.indicatorSpace
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (mIndicatorConfig.indicatorCount <= 1) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // One selected diameter plus count-1 normal diameters and gaps; e.g. count 3, normal 10,
        // select 14, space 5 gives 2*5 + 14 + 2*10 = 44.
        val measureWidth =
            (mIndicatorConfig.indicatorCount - 1) * mIndicatorConfig.indicatorSpace + mIndicatorConfig.indicatorSelectSize + (mIndicatorConfig.indicatorCount - 1) * mIndicatorConfig.indicatorNormalSize
        val measureHeight = Math.max(
            mIndicatorConfig.indicatorNormalSize,
            mIndicatorConfig.indicatorSelectSize
        )
        // Both specs are EXACTLY, so the parent's constraints are replaced by the computed size,
        // and the Float sizes are truncated by toInt.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                measureWidth.toInt(),
                MeasureSpec.EXACTLY
            ), MeasureSpec.makeMeasureSpec(
                measureHeight.toInt(),
                MeasureSpec.EXACTLY
            )
        )
    }
}
