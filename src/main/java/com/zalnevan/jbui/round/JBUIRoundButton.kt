/*
 * Button whose background is a RoundDrawable built from its XML attributes; the setters forward
 * stroke, gradient, corner and colour changes to that drawable. The setters guard one another:
 * solid background colours are ignored while the drawable is in gradient mode, gradient colours
 * apply only in gradient mode, and explicit radii are ignored while isRadiusAdjustBounds is set.
 * Every setter does nothing if the drawable was not created.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.zalnevan.jbui.alpha.JBUIAlphaButton
import theme.attrs.PaddingHelper

open class JBUIRoundButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : JBUIAlphaButton(context, attrs, defStyleAttr) {

    private var roundConfig: RoundDrawable? = null

    init {
        roundConfig = RoundDrawable.factory.create(context, attrs, defStyleAttr)
        PaddingHelper.setBackgroundKeepPadding(this, roundConfig)
    }

    fun setRoundStroke(borderWidth: Int, color: Int) {
        roundConfig?.setStroke(borderWidth, color)
    }

    fun setRoundGradientPair(startColor: Int, endColor: Int) {
        if (roundConfig == null || !roundConfig!!.isGradientEnabled) {
            return
        }
        roundConfig?.setColors(intArrayOf(startColor, endColor))
        // The colour array is replaced and then invalidateSelf is called so the new gradient is
        // redrawn.
        roundConfig?.invalidateSelf()
    }

    fun setRoundGradientTriple(startColor: Int, midColor: Int, endColor: Int) {
        if (roundConfig == null || !roundConfig!!.isGradientEnabled) {
            return
        }
        roundConfig?.setColors(intArrayOf(startColor, midColor, endColor))
        roundConfig?.invalidateSelf()
    }

    fun setRoundStrokeColorList(borderWidth: Int, colors: ColorStateList?) {
        roundConfig?.setStroke(borderWidth, colors)
    }

    /**
     * Routes the framework colour setter through the guarded round setter, so the rounded drawable
     * stays the background; in gradient mode the call is dropped.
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
        // Reuses the current border width so only the colour changes; the fallback 0 is taken only
        // when roundConfig is null, and setStroke is skipped in that case anyway.
        val w = if (roundConfig != null) roundConfig!!.borderWidth else 0
        roundConfig?.setStroke(w, color)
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
        // The eight-entry array holds an x and a y radius for each corner, in top-left, top-right,
        // bottom-right, bottom-left order, so each argument appears twice.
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

    fun setRoundBackgroundColor(color: Int) {
        if (roundConfig == null || roundConfig!!.isGradientEnabled) {
            return
        }
        roundConfig?.setColor(color)
    }
}
