/*
 * Draws a 270-degree arc that turns once per second, centred in the largest square that fits
 * inside the padding. An infinite ValueAnimator writes each angle to rotationDegrees and calls
 * invalidate, and onDraw uses that angle as the arc's start. Attach, detach and visibility changes
 * all go through updateAnimation, which keeps at most one animator alive, and only while the view
 * is attached and shown.
 */
package com.zalnevan.jbui.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import kotlin.math.min

/**
 * Indeterminate loading spinner: a rotating arc, animated while the view is attached and visible.
 */
open class JBUILoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        color = DEFAULT_COLOR
        // The stroke is 3dp converted to pixels: at density 2 it is 6px.
        strokeWidth = 3f * resources.displayMetrics.density
    }
    private val arcRect = RectF()
    private var rotationDegrees = 0f
    private var animator: ValueAnimator? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The rect is inset by half the stroke on every side because a stroke is centred on its
        // path; without the inset, the outer half would be clipped at the edges.
        val half = paint.strokeWidth / 2f
        // Example: a 100x60 view with no padding and a 6px stroke gives size 60, left 20 and top
        // 0, so the rect is (23, 3, 77, 57).
        val size = min(width - paddingLeft - paddingRight, height - paddingTop - paddingBottom).toFloat()
        // When the padding leaves zero or negative room, nothing is drawn.
        if (size <= 0f) return
        val left = paddingLeft + (width - paddingLeft - paddingRight - size) / 2f
        val top = paddingTop + (height - paddingTop - paddingBottom - size) / 2f
        arcRect.set(left + half, top + half, left + size - half, top + size - half)
        canvas.drawArc(arcRect, rotationDegrees, SWEEP_ANGLE, false, paint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateAnimation()
    }

    override fun onDetachedFromWindow() {
        // The animator is cancelled on detach so that the infinite animator and its listener stop
        // refreshing this view.
        stopAnimation()
        super.onDetachedFromWindow()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        updateAnimation()
    }

    private fun updateAnimation() {
        // isShown is false when this view or any ancestor is not visible, so hiding a parent also
        // stops the spin.
        if (isAttachedToWindow && isShown) startAnimation() else stopAnimation()
    }

    private fun startAnimation() {
        // This guard stops a second animator from starting when the attach and visibility events
        // both arrive.
        if (animator != null) return
        animator = ValueAnimator.ofFloat(0f, 360f).apply {
            duration = ROTATE_DURATION
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                rotationDegrees = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    private fun stopAnimation() {
        animator?.cancel()
        // Clearing the field lets the next start build a fresh animator that begins again at 0
        // degrees.
        animator = null
    }

    companion object {
        private const val DEFAULT_COLOR = Color.GRAY
        private const val SWEEP_ANGLE = 270f
        private const val ROTATE_DURATION = 1000L
    }
}
