/*
 * EditText with a RoundDrawable background created from its XML attributes, exposing setters that
 * forward corners, gradient colours, stroke and background colour to it. Unlike the other round
 * views it takes no defStyleAttr and has no @JvmOverloads, so Java callers must pass both
 * arguments. Colour setters are ignored in gradient mode, radius setters are ignored while
 * isRadiusAdjustBounds is set, and every setter does nothing if the drawable is null.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.zalnevan.jbui.alpha.JBUIAlphaEditText
import theme.attrs.PaddingHelper

open class JBUIRoundEditText constructor(
    context: Context,
    attrs: AttributeSet? = null
) : JBUIAlphaEditText(context, attrs) {

    private var roundConfig: RoundDrawable? = null

    init {
        // Created from attrs alone, because this constructor has no style attribute to pass on.
        roundConfig = RoundDrawable.factory.create(context, attrs)
        PaddingHelper.setBackgroundKeepPadding(this, roundConfig)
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
        roundConfig?.invalidateSelf()
    }

    fun setRoundGradientTriple(startColor: Int, midColor: Int, endColor: Int) {
        if (roundConfig == null || !roundConfig!!.isGradientEnabled) {
            return
        }
        roundConfig?.setColors(intArrayOf(startColor, midColor, endColor))
        roundConfig?.invalidateSelf()
    }

    /**
     * Redirects the framework colour setter to the guarded round setter, so in gradient mode a
     * plain colour is ignored instead of replacing the rounded background.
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
        // Keeps the current border width and changes only the stroke colour; when roundConfig is
        // null, nothing happens.
        val w = if (roundConfig != null) roundConfig!!.borderWidth else 0
        roundConfig?.setStroke(w, color)
    }

    fun setRoundStroke(borderWidth: Int, color: Int) {
        roundConfig?.setStroke(borderWidth, color)
    }

    fun setRoundStrokeColorList(borderWidth: Int, colors: ColorStateList?) {
        roundConfig?.setStroke(borderWidth, colors)
    }

    fun setRoundBackgroundColor(color: Int) {
        if (roundConfig == null || roundConfig!!.isGradientEnabled) {
            return
        }
        roundConfig?.setColor(color)
    }
}
