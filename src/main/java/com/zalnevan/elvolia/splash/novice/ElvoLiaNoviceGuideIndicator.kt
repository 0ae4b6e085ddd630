/*
 * Draws its dots itself and follows a ViewPager2 through a page-change callback. bind registers
 * the callback, and every page selection recomputes both the dot count from the adapter and the
 * selected dot. It requests a new layout only when the count changes. onMeasure and onDraw use the
 * same width formula, so the dots stay centred in whatever width the parent grants.
 */
package com.zalnevan.elvolia.splash.novice

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager2.widget.ViewPager2

/**
 * Page dots under the novice-guide pager. The pager's adapter holds n items plus one wrap page
 * at each end, so adapter page p shows dot (p - 1) mod n.
 */
class ElvoLiaNoviceGuideIndicator @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : View(context, attrs, defStyle) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val density = resources.displayMetrics.density
    private val dotRadius = 3f * density
    private val dotGap = 8f * density

    private var count = 0
    private var selected = 0

    private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            updateSelected(position)
        }
    }

    private var pager: ViewPager2? = null

    fun bind(viewPager: ViewPager2) {
        // Unregisters from any previously bound pager, so rebinding does not leave two pagers
        // driving one indicator.
        pager?.unregisterOnPageChangeCallback(pageCallback)
        pager = viewPager
        viewPager.registerOnPageChangeCallback(pageCallback)
        updateSelected(viewPager.currentItem)
    }

    private fun updateSelected(position: Int) {
        val itemCount = pager?.adapter?.itemCount ?: 0
        // The two wrap pages are subtracted only when there are more than two items. With one or
        // two items, the count is used as is.
        val newCount = if (itemCount > 2) itemCount - 2 else itemCount
        if (newCount != count) {
            count = newCount
            requestLayout()
        }
        // floorMod keeps the result in 0..count-1 for the wrap pages. For example, with 3 real
        // pages, adapter page 0 gives dot 2 and page 4 gives dot 0.
        selected = if (count > 0) Math.floorMod(position - 1, count) else 0
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width for n dots is n diameters plus n-1 gaps plus padding. With a count of 0, it is
        // just the padding.
        val width = (count * dotRadius * 2 + (count - 1).coerceAtLeast(0) * dotGap).toInt() + paddingLeft + paddingRight
        val height = (dotRadius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // With one dot or none, nothing is drawn, though one dot still takes measured space.
        if (count <= 1) return
        val total = count * dotRadius * 2 + (count - 1) * dotGap
        var x = (width - total) / 2f + dotRadius
        val y = height / 2f
        for (i in 0 until count) {
            paint.color = if (i == selected) Color.WHITE else Color.argb(0x66, 0xFF, 0xFF, 0xFF)
            canvas.drawCircle(x, y, dotRadius, paint)
            x += dotRadius * 2 + dotGap
        }
    }
}
