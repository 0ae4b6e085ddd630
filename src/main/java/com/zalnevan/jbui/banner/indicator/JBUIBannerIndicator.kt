/*
 * Abstract base View for page indicators. A pager forwards its scroll and selection callbacks
 * here; they record the page and offset and call invalidate, so a subclass's onDraw repaints from
 * the shared paint and mIndicatorConfig. The paint starts transparent, so a subclass must set its
 * colour before drawing.
 */
package com.zalnevan.jbui.banner.indicator

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Banner 指示器 <br></br>
 */
@Deprecated("See JBUIVPIndicate")
abstract class JBUIBannerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    var mCurrentPosition: Int = 0
    var mCurrentOffset: Float = 0f
    var mIndicatorPaint: Paint = Paint().apply {
        this.isAntiAlias = true
        this.color = Color.TRANSPARENT
        this.style = Paint.Style.FILL
    }
    var mIndicatorConfig: JBUIBannerIndConfig

    val indicatorConfig: JBUIBannerIndConfig
        get() = mIndicatorConfig

    init {
        this.mIndicatorConfig = JBUIBannerIndConfig()
    }

    /**
     * Only the fractional offset is stored and position is ignored, so the selected index changes
     * only through onPageSelected.
     */
    open fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        mCurrentOffset = positionOffset
        invalidate()
    }

    open fun onPageSelected(position: Int) {
        mCurrentPosition = position
        invalidate()
    }

    fun refresh() {
        invalidate()
    }

    open fun onPageScrollStateChanged(state: Int) {}
}
