/*
 * ConstraintLayout with a RoundDrawable background and the same guarded setters as the round
 * button. When isClipToChild is set, it also clips its children to the drawable's outline path.
 * The setters do nothing if the drawable is missing. Colour setters are ignored in gradient mode,
 * and radius setters are ignored while isRadiusAdjustBounds is set.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import com.zalnevan.jbui.alpha.JBUIAlphaConstraintLayout
import theme.attrs.PaddingHelper

open class JBUIRoundConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JBUIAlphaConstraintLayout(context, attrs, defStyleAttr) {
    private var roundConfig: RoundDrawable? = null

    init {
        roundConfig = RoundDrawable.factory.create(context, attrs, defStyleAttr)
        PaddingHelper.setBackgroundKeepPadding(this, roundConfig)
    }

    fun setRoundStroke(borderWidth: Int, color: Int) {
        roundConfig?.setStroke(borderWidth, color)
    }

    fun setRoundStrokeColorList(borderWidth: Int, colors: ColorStateList?) {
        roundConfig?.setStroke(borderWidth, colors)
    }

    fun setRoundCornerRadii(
        cornerTopLeftRadius: Float,
        cornerTopRightRadius: Float,
        cornerBottomRightRadius: Float,
        cornerBottomLeftRadius: Float,
    ) {
        if (roundConfig == null || roundConfig!!.isRadiusAdjustBounds) {
            return
        }
        // The eight-entry array pairs an x and a y radius for each corner, in top-left, top-right,
        // bottom-right, bottom-left order.
        roundConfig?.setCornerRadii(
            floatArrayOf(
                cornerTopLeftRadius,
                cornerTopLeftRadius,
                cornerTopRightRadius,
                cornerTopRightRadius,
                cornerBottomRightRadius,
                cornerBottomRightRadius,
                cornerBottomLeftRadius,
                cornerBottomLeftRadius
            )
        )
    }

    fun setRoundGradientPair(startColor: Int, endColor: Int) {
        if (roundConfig == null || !roundConfig!!.isGradientEnabled) {
            return
        }
        roundConfig?.setColors(intArrayOf(startColor, endColor))
        // invalidateSelf is called after replacing the colours so the gradient is redrawn at once.
        roundConfig?.invalidateSelf()
    }

    fun setRoundGradientTriple(startColor: Int, midColor: Int, endColor: Int) {
        if (roundConfig == null || !roundConfig!!.isGradientEnabled) {
            return
        }
        roundConfig?.setColors(intArrayOf(startColor, midColor, endColor))
        roundConfig?.invalidateSelf()
    }

    // Clips the children to the rounded outline when clipping is enabled
    override fun dispatchDraw(canvas: Canvas) {
        if (roundConfig == null || !roundConfig!!.isClipToChild) {
            super.dispatchDraw(canvas)
            return
        }
        // If there is no outline path, the children are drawn without clipping rather than clipped
        // to nothing.
        val path: Path? = roundConfig?.path
        if (path == null) {
            super.dispatchDraw(canvas)
            return
        }
        // The canvas is saved before clipping and restored in finally, so the clip never affects
        // drawing after the children, even if a child's draw throws.
        val saveCount = canvas.save()
        canvas.clipPath(path)
        try {
            super.dispatchDraw(canvas)
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Routes the framework colour setter through the guarded round setter, so the rounded
     * background is kept; in gradient mode the call is silently dropped.
     */
    override fun setBackgroundColor(color: Int) {
        setRoundBackgroundColor(color)
    }

    fun setRoundBackgroundColor(colors: ColorStateList?) {
        if (roundConfig == null || roundConfig!!.isGradientEnabled) {
            return
        }
        roundConfig?.setColor(colors)
    }

    fun setRoundCornerRadius(radius: Float) {
        if (roundConfig == null || roundConfig!!.isRadiusAdjustBounds) {
            return
        }
        roundConfig?.setCornerRadius(radius)
    }

    fun setStrokeColor(color: Int) {
        // Keeps the existing border width so only the stroke colour changes; the fallback 0 is
        // never used, because setStroke is skipped when roundConfig is null.
        val w = if (roundConfig != null) roundConfig!!.borderWidth else 0
        roundConfig?.setStroke(w, color)
    }

    fun setRoundBackgroundColor(color: Int) {
        if (roundConfig == null || roundConfig!!.isGradientEnabled) {
            return
        }
        roundConfig?.setColor(color)
    }
}
