/*
 * Adds rounded corners, a stroke and a solid or gradient background to JBUIAlphaLinearLayout by
 * delegating to a single RoundDrawable created in init from the XML attributes and defStyleAttr.
 * Public setters are guarded by the helper's flags. Solid-colour setters work only with gradient
 * off, gradient setters only with it on, and radius setters only when isRadiusAdjustBounds is
 * false. A rejected call is silently ignored. While isClipToChild is set, dispatchDraw clips
 * children to the helper's path each frame.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.util.AttributeSet
import com.zalnevan.jbui.alpha.JBUIAlphaLinearLayout
import theme.attrs.PaddingHelper

/**
 * 在 [JBUIAlphaLinearLayout] 基础上添加统一圆角/描边/渐变背景能力，同时支持子 View 裁切。
 */
open class JBUIRoundLinearLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : JBUIAlphaLinearLayout(context, attrs, defStyleAttr) {
    /**
     * 所有圆角、描边、渐变配置统一维护在此 helper 中。
     */
    var roundHelper: RoundDrawable?

    init {
        // The nullable helper is the shared state behind every setter and the clipping in
        // dispatchDraw. If it is null, all of them fall back to doing nothing or drawing
        // unclipped.
        roundHelper = RoundDrawable.fromAttributeSet(context, attrs, defStyleAttr)
        PaddingHelper.setBackgroundKeepPadding(this, roundHelper)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // A null path means there is no shape to clip to yet, so children draw normally.
        if (roundHelper != null && roundHelper!!.isClipToChild) {
            val roundPath = roundHelper!!.path
            if (roundPath == null) {
                super.dispatchDraw(canvas)
            } else {
                // Saving before clipPath and restoring in finally confines the clip to the
                // children, even when their drawing throws.
                val restoreCount = canvas.save()
                canvas.clipPath(roundPath)
                try {
                    super.dispatchDraw(canvas)
                } finally {
                    canvas.restoreToCount(restoreCount)
                }
            }
        } else {
            super.dispatchDraw(canvas)
        }
    }

    /**
     * Accepts a ColorStateList so the stroke colour can vary with view state; width and colour are
     * passed to the helper as given.
     */
    fun setRoundStrokeList(strokeWidth: Int, strokeColor: ColorStateList?) {
        if (roundHelper != null) {
            roundHelper!!.setStroke(strokeWidth, strokeColor)
        }
    }

    /**
     * Does nothing in solid-colour mode. After setColors, invalidateSelf asks for the helper to be
     * redrawn.
     */
    fun setRoundGradientColors(gradient1: Int, gradient2: Int, gradient3: Int) {
        if (roundHelper != null && roundHelper!!.isGradientEnabled) {
            roundHelper!!.setColors(intArrayOf(gradient1, gradient2, gradient3))
            roundHelper!!.invalidateSelf()
        }
    }

    fun setRoundStroke(width: Int, color: Int) {
        if (roundHelper != null) {
            roundHelper!!.setStroke(width, color)
        }
    }

    /**
     * Falls through to the Int overload below, so it is a no-op while gradient mode is enabled.
     */
    override fun setBackgroundColor(color: Int) {
        // 颜色作用于圆角背景，而非替换背景
        setRoundBackgroundColor(color)
    }

    fun setRoundBackgroundColor(colorStateList: ColorStateList?) {
        if (roundHelper != null && !roundHelper!!.isGradientEnabled) {
            roundHelper!!.setColor(colorStateList)
        }
    }

    fun setRoundCornerRadius(cornerRadius: Float) {
        if (roundHelper != null && !roundHelper!!.isRadiusAdjustBounds) {
            roundHelper!!.setCornerRadius(cornerRadius)
        }
    }

    /**
     * Keeps the existing borderWidth and swaps only the colour.
     */
    fun setStrokeColor(strokeColor: Int) {
        roundHelper?.setStroke(if (roundHelper != null) roundHelper!!.borderWidth else 0, strokeColor)
    }

    fun setRoundCornerRadii(
            topLeftRadius: Float, topRightRadius: Float,
            bottomRightRadius: Float, bottomLeftRadius: Float
    ) {
        // The four radii expand to eight values, an x/y pair per corner, clockwise from top-left.
        // (0, 0, 12, 12) yields [0,0,0,0,12,12,12,12], which rounds only the bottom corners.
        if (roundHelper != null && !roundHelper!!.isRadiusAdjustBounds) {
            roundHelper!!.setCornerRadii(
                    floatArrayOf(
                            topLeftRadius, topLeftRadius,
                            topRightRadius, topRightRadius,
                            bottomRightRadius, bottomRightRadius,
                            bottomLeftRadius, bottomLeftRadius
                    )
            )
        }
    }

    fun setRoundGradientColorPair(firstColor: Int, secondColor: Int) {
        if (roundHelper != null && roundHelper!!.isGradientEnabled) {
            roundHelper!!.setColors(intArrayOf(firstColor, secondColor))
            roundHelper!!.invalidateSelf()
        }
    }

    fun setRoundBackgroundColor(color: Int) {
        if (roundHelper != null && !roundHelper!!.isGradientEnabled) {
            roundHelper!!.setColor(color)
        }
    }
}
