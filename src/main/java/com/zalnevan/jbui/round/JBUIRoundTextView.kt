/*
 * Gives JBUIAlphaTextView a rounded, stroked, solid or gradient background through one
 * RoundDrawable created from the XML attributes in init. Each setter returns early when the helper
 * is null or its mode forbids the change. Solid colours need gradient mode off, gradient colours
 * need it on, and radii need isRadiusAdjustBounds false. Unlike the layout variants, it has no
 * dispatchDraw override, so nothing is clipped.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.zalnevan.jbui.alpha.JBUIAlphaTextView
import theme.attrs.PaddingHelper

open class JBUIRoundTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    JBUIAlphaTextView(context, attrs, defStyleAttr) {
    /**
     * All setters read this nullable helper; null makes each of them return immediately.
     */
    var roundHelper: RoundDrawable?

    init {
        roundHelper = RoundDrawable.fromAttributeSet(context, attrs, defStyleAttr)
        PaddingHelper.setBackgroundKeepPadding(this, roundHelper)
    }

    fun setRoundStrokeList(strokeWidth: Int, strokeColor: ColorStateList?) {
        if (roundHelper == null) return

        roundHelper!!.setStroke(strokeWidth, strokeColor)
    }

    fun setRoundCornerRadii(
        topLeftRadius: Float, topRightRadius: Float,
        bottomRightRadius: Float, bottomLeftRadius: Float
    ) {
        // Corners map to x/y pairs clockwise from top-left, so (6, 6, 6, 0) gives
        // [6,6,6,6,6,6,0,0] and leaves the bottom-left corner square.
        if (roundHelper == null || roundHelper!!.isRadiusAdjustBounds) return

        roundHelper!!.setCornerRadii(
            floatArrayOf(
                topLeftRadius, topLeftRadius,
                topRightRadius, topRightRadius,
                bottomRightRadius, bottomRightRadius,
                bottomLeftRadius, bottomLeftRadius
            )
        )
    }

    fun setRoundGradientColors(gradient1: Int, gradient2: Int, gradient3: Int) {
        // Only valid in gradient mode; invalidateSelf requests a redraw after the colours change.
        if (roundHelper == null || !roundHelper!!.isGradientEnabled) {
            return
        }
        roundHelper!!.setColors(intArrayOf(gradient1, gradient2, gradient3))
        roundHelper!!.invalidateSelf()
    }

    fun setRoundStroke(width: Int, color: Int) {
        if (roundHelper == null) return
        roundHelper!!.setStroke(width, color)
    }

    fun setRoundGradientColorPair(firstColor: Int, secondColor: Int) {
        if (roundHelper == null || !roundHelper!!.isGradientEnabled) {
            return
        }
        roundHelper!!.setColors(intArrayOf(firstColor, secondColor))
        roundHelper!!.invalidateSelf()
    }

    /**
     * Because the Int overload returns early in gradient mode, the colour is discarded there
     * instead of replacing the background.
     */
    override fun setBackgroundColor(color: Int) {
        // 颜色作用于圆角背景，而非替换背景
        setRoundBackgroundColor(color)
    }

    fun setRoundBackgroundColor(colorStateList: ColorStateList?) {
        // Solid colour and gradient are exclusive: a state list is refused while gradient mode is
        // on.
        if (roundHelper == null || roundHelper!!.isGradientEnabled) return

        roundHelper!!.setColor(colorStateList)
    }

    fun setRoundCornerRadius(cornerRadius: Float) {
        if (roundHelper == null || roundHelper!!.isRadiusAdjustBounds) return

        roundHelper!!.setCornerRadius(cornerRadius)
    }

    /**
     * Recolours the stroke while keeping its current borderWidth.
     */
    fun setStrokeColor(color: Int) {
        roundHelper?.setStroke(if (roundHelper != null) roundHelper!!.borderWidth else 0, color)
    }

    fun setRoundBackgroundColor(color: Int) {
        if (roundHelper == null || roundHelper!!.isGradientEnabled) return
        roundHelper!!.setColor(color)
    }
}
