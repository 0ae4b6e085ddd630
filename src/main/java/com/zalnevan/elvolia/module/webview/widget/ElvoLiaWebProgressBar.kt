/*
 * Draws a solid bar in the project colour from the left edge across a share of the view's width
 * equal to progress out of 100. Setting progress clamps it and asks for a redraw, onLayout caches
 * the size, and onDraw rebuilds the rectangle from both before each draw.
 */
package com.zalnevan.elvolia.module.webview.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.zalnevan.elvolia.R
import com.dordenia.common.utils.ResourceUtils

class ElvoLiaWebProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    // ================= 成员变量 =================
    
    var progress = 0.0f
        set(value) {
            // Out-of-range values are pinned to the ends, so 130f is stored as 100f and -5f as 0f,
            // and invalidate then schedules onDraw with the new width.
            field = clampProgress(value)
            invalidate()
        }
    
    /**
     * These hold the size set in onLayout and stay 0 until the first layout, so a draw before then
     * fills nothing.
     */
    private var viewWidth = 0
    private var viewHeight = 0

    private val maxProgress = 100.0f
    private val color = ResourceUtils.getColor(R.color.project_color)

    // ================= 画笔与区域 =================

    private val paint = Paint().apply {
        this.isAntiAlias = true
        this.color = this@ElvoLiaWebProgressBar.color
        this.style = Paint.Style.FILL
    }
    
    private val rect = RectF()

    // ================= 绘制相关 =================

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        viewWidth = width
        viewHeight = height
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        updateRect()
        canvas.drawRect(rect, paint)
    }

    // ================= 工具方法 =================

    private fun clampProgress(value: Float) = Math.min(Math.max(value, 0.0f), maxProgress)

    private fun updateRect() = rect.apply {
        left = 0.0f
        top = 0.0f
        // The width scales linearly, so progress 40 on a 500 px view gives right = 40 * 500 / 100
        // = 200.
        right = progress * viewWidth / maxProgress
        bottom = viewHeight.toFloat()
    }
}
