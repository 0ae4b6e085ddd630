/*
 * Draws a full circle as the track and, on top of it, an arc whose sweep is the progress share of
 * 360 degrees, starting at the top. setProgress clamps the value and invalidates. onDraw
 * recomputes the square bounds from the size and padding on every pass, so the ring follows layout
 * changes without extra calls.
 */
package com.zalnevan.jbui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * Determinate progress ring: a track circle with an arc for the progress (0 to 100).
 */
open class JBUIProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Both paints use this width, so the progress arc lies exactly over the track.
     */
    private val strokePx = 4f * resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = strokePx
        color = DEFAULT_TRACK_COLOR
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = strokePx
        color = DEFAULT_PROGRESS_COLOR
    }
    private val arcRect = RectF()

    /** Progress in percent; values outside 0..100 are clamped. */
    private var currentProgress: Float = 0f

    fun getProgress(): Float = currentProgress

    fun setProgress(value: Float) {
        // Example: setProgress(150f) stores 100f and setProgress(-5f) stores 0f, and either call
        // triggers a redraw.
        currentProgress = value.coerceIn(0f, MAX_PROGRESS)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        // When the padding leaves no room, neither the track nor the arc is drawn.
        if (size <= 0f) return
        val half = strokePx / 2f
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f
        // The rect is inset by half the stroke so that the centred stroke is not clipped at the
        // view's edges.
        arcRect.set(left + half, top + half, left + size - half, top + size - half)
        canvas.drawArc(arcRect, 0f, 360f, false, trackPaint)
        // Canvas angles start at 3 o'clock and run clockwise, so -90 is 12 o'clock. Example:
        // progress 25 gives a 90-degree arc from the top to the right side.
        canvas.drawArc(arcRect, START_ANGLE, 360f * currentProgress / MAX_PROGRESS, false, progressPaint)
    }

    companion object {
        private const val MAX_PROGRESS = 100f
        private const val START_ANGLE = -90f
        private val DEFAULT_TRACK_COLOR = Color.parseColor("#1F000000")
        private val DEFAULT_PROGRESS_COLOR = Color.parseColor("#FF4F6BFF")
    }
}
