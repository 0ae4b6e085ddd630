/*
 * Adds rounded corners, a stroke and a solid or gradient fill to JBUIAlphaView using one
 * RoundDrawable built in init from the XML attributes and defStyleAttr. Setters forward to the
 * helper only when it exists and its flags permit. Gradient colours need isGradientEnabled, solid
 * colours need it off, and radius changes need isRadiusAdjustBounds false. Otherwise the call is
 * ignored. There is no dispatchDraw override, so the shape affects only the background.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.zalnevan.jbui.alpha.JBUIAlphaView
import theme.attrs.PaddingHelper

/**
 * 在 [JBUIAlphaView] 基础上添加统一圆角/描边/渐变背景能力，不负责子 View 裁切。
 */
open class JBUIRoundView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : JBUIAlphaView(context, attrs, defStyleAttr) {
    /**
     * 所有圆角、描边、渐变配置统一维护在此 helper 中。
     */
    var roundHelper: RoundDrawable?

    init {
        // This class installs the helper through PaddingHelper only here; later setters mutate
        // that same instance.
        roundHelper = RoundDrawable.fromAttributeSet(context, attrs, defStyleAttr)
        PaddingHelper.setBackgroundKeepPadding(this, roundHelper)
    }

    fun setRoundStrokeList(strokeWidth: Int, strokeColor: ColorStateList?) {
        if (roundHelper != null) {
            roundHelper!!.setStroke(strokeWidth, strokeColor)
        }
    }

    /**
     * Ignored in solid-colour mode. invalidateSelf after setColors asks for a repaint with the
     * three new colours.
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
     * Goes through the Int overload, so in gradient mode, or with no helper, the colour has no
     * effect.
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
     * Keeps the current borderWidth and replaces only the stroke colour.
     */
    fun setStrokeColor(strokeColor: Int) {
        roundHelper?.setStroke(if (roundHelper != null) roundHelper!!.borderWidth else 0, strokeColor)
    }

    fun setRoundCornerRadii(
            topLeftRadius: Float, topRightRadius: Float,
            bottomRightRadius: Float, bottomLeftRadius: Float
    ) {
        // Radii become x/y pairs clockwise from top-left; (10, 0, 0, 0) produces
        // [10,10,0,0,0,0,0,0], rounding only the top-left corner.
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

    /**
     * Refused while gradient mode is on, so a solid colour never overrides the gradient.
     */
    fun setRoundBackgroundColor(color: Int) {
        if (roundHelper != null && !roundHelper!!.isGradientEnabled) {
            roundHelper!!.setColor(color)
        }
    }
}
