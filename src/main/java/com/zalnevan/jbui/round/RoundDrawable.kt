/*
 * Draws a rounded, optionally gradient-filled and stroked GradientDrawable, and keeps a public
 * Path of its rounded outline in `path`. Each time the bounds change, onBoundsChange picks the
 * corner radii: half the shorter side when radiusAdjustBounds is on; otherwise the per-corner
 * array, or failing that a positive fixed radius. It then rebuilds `path` from the bounds inset by
 * borderWidth. The Factory's create reads the JBUIRoundBaseView styled attributes once and sets
 * colors, stroke, shape and radii on a new instance. That instance only gets a path after its
 * first bounds change.
 */
package com.zalnevan.jbui.round

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import com.zalnevan.jbui.R
import kotlin.math.min

class RoundDrawable : GradientDrawable() {

    /**
     * Stays null until create or onBoundsChange assigns it; every read falls back to 0 with `?:
     * 0f`.
     */
    private var radius: Float? = null
    var path: Path? = null
    private var gradientEnabled = false
    val isClipToChild get() = clipToChild

    val isGradientEnabled get() = gradientEnabled

    /**
     * True for a drawable built directly with the constructor, so it starts as a pill shape;
     * create replaces the value from attributes.
     */
    private var radiusAdjustBounds = true
    private var clipToChild = true
    override fun onBoundsChange(r: Rect) {
        super.onBoundsChange(r)
        if (radiusAdjustBounds) {
            // min works on the integer width and height before halving. For 200x80 bounds the
            // radius is 40f; for 75x75 it is 37.5f.
            radius = min(r.width(), r.height()) / 2f
            setCornerRadius(radius!!)
        }
        var radii: FloatArray? = null
        if (radiusAdjustBounds) {
            // GradientDrawable reads eight values as x/y pairs for top-left, top-right,
            // bottom-right and bottom-left, so one radius fills all eight slots.
            radii = floatArrayOf(radius ?: 0f, radius ?: 0f, radius ?: 0f, radius ?: 0f, radius ?: 0f, radius ?: 0f, radius ?: 0f, radius ?: 0f)
        }else{
            // The configured per-corner radii are copied element by element into a separate array
            // for the path.
            cornerRadii?.let { originalRadii ->
                radii = FloatArray(originalRadii.size).apply {
                    originalRadii.indices.forEach { index ->
                        this[index] = originalRadii[index]
                    }
                }
            } ?: run {
                // With no per-corner array, a fixed radius is used only when it is positive; a
                // radius of 0 leaves radii null, so `path` becomes null.
                if (radius?:0f > 0f){
                    radii = floatArrayOf(radius ?: 0f, radius ?: 0f, radius ?: 0f, radius ?: 0f, radius ?: 0f, radius ?: 0f, radius ?: 0f, radius ?: 0f)
                }
            }
        }
        val bounds = bounds
        val rectF = RectF(bounds)
        // Insets the path by the stroke width on every side. For example, bounds 0,0,200,80 with
        // borderWidth 2 give 2,2,198,78.
        if (borderWidth > 0) {
            rectF.left = rectF.left + borderWidth
            rectF.right = rectF.right - borderWidth
            rectF.top = rectF.top + borderWidth
            rectF.bottom = rectF.bottom - borderWidth
        }
        if (radii != null) {
            Path().let {
                it.addRoundRect(rectF, radii ?: kotlin.run { return }, Path.Direction.CW)
                path = it
            }
        } else {
            // A null path means there is no rounded outline for this drawable.
            path = null
        }
    }

    /**
     * Holds the x/y pairs in top-left, top-right, bottom-right, bottom-left order, as filled by
     * create. While this is set, it takes precedence over `radius` when radiusAdjustBounds is off.
     */
    private var cornerRadii: FloatArray? = null
    val isRadiusAdjustBounds get() = radiusAdjustBounds
    /**
     * invalidateSelf only asks for a redraw; the corner radius and `path` are recomputed in
     * onBoundsChange.
     */
    fun setRadiusAdjustBounds(isRadiusAdjustBounds: Boolean) {
        radiusAdjustBounds = isRadiusAdjustBounds
        invalidateSelf()
    }

    /**
     * Width in pixels, used both for the stroke set in create and for the path inset in
     * onBoundsChange.
     */
    var borderWidth = 0
    companion object Factory {
        /** The factory itself, for callers that write `RoundDrawable.factory.create(...)`. */
        val factory: Factory get() = this

        fun fromAttributeSet(context: Context?, set: AttributeSet?, defStyleAttr: Int = 0): RoundDrawable? =
            create(context, set, defStyleAttr)

        fun getOrientation(angle: Int): Orientation {
            // Brings any angle into 0..359 before matching. For example, -90 becomes (-90 + 360) %
            // 360 = 270, which gives TOP_BOTTOM; angles not on a 45-degree step, such as 30, fall
            // back to LEFT_RIGHT.
            val newAngle = ((angle % 360) + 360) % 360
            return when (newAngle) {
                0 -> Orientation.LEFT_RIGHT
                45 -> Orientation.BL_TR
                90 -> Orientation.BOTTOM_TOP
                135 -> Orientation.BR_TL
                180 -> Orientation.RIGHT_LEFT
                225 -> Orientation.TR_BL
                270 -> Orientation.TOP_BOTTOM
                315 -> Orientation.TL_BR
                else -> Orientation.LEFT_RIGHT
            }
        }


        /**
         * Returns null when context is null or when any Throwable is raised while reading
         * attributes or configuring the drawable.
         */
        fun create(context: Context?, set: AttributeSet?, defStyleAttr: Int = 0): RoundDrawable? {
            if (context == null) {
                return null
            }
            var attr: TypedArray? = null
            try {
                attr =
                    context.obtainStyledAttributes(set, R.styleable.JBUIRoundBaseView, defStyleAttr, 0)
                var backgroundColor: ColorStateList? = attr.getColorStateList(R.styleable.JBUIRoundBaseView_jbui_backgroundColor)
                var borderColor: ColorStateList? = attr.getColorStateList(R.styleable.JBUIRoundBaseView_jbui_borderColor)
                var borderWidth: Int = attr.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_borderWidth, 0)
                var radiusAdjustBounds: Boolean = attr.getBoolean(R.styleable.JBUIRoundBaseView_jbui_isRadiusAdjustBounds, false)
                var radius: Int = attr.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radius, 0)
                var radiusTopLeft: Int = attr.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radiusTopLeft, 0)
                var radiusTopRight: Int = attr.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radiusTopRight, 0)
                var radiusBottomLeft: Int = attr.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radiusBottomLeft, 0)
                var radiusBottomRight: Int = attr.getDimensionPixelSize(R.styleable.JBUIRoundBaseView_jbui_radiusBottomRight, 0)
                var gradientEnabled: Boolean = attr.getBoolean(R.styleable.JBUIRoundBaseView_jbui_gradient_enable, false)
                var clipToChild: Boolean = attr.getBoolean(R.styleable.JBUIRoundBaseView_jbui_clip_to_child, true)


                val startColor = attr.getColor(R.styleable.JBUIRoundBaseView_jbui_gradient_startColor, 0)
                // hasValue tells a missing center color apart from one whose value is 0, so a
                // two-color gradient is used only when no center color is given.
                val hasCenterColor = attr.hasValue(R.styleable.JBUIRoundBaseView_jbui_gradient_centerColor)
                val centerColor = attr.getColor(R.styleable.JBUIRoundBaseView_jbui_gradient_centerColor, 0)
                val endColor = attr.getColor(R.styleable.JBUIRoundBaseView_jbui_gradient_endColor, 0)
                val angle = attr.getInt(R.styleable.JBUIRoundBaseView_jbui_gradient_angle, 0)
                val shape = attr.getInt(R.styleable.JBUIRoundBaseView_jbui_gradient_shape, 0)
                // All values are read before recycling, because the TypedArray cannot be used
                // afterwards.
                attr.recycle()

                val drawable = RoundDrawable()
                drawable.gradientEnabled = gradientEnabled
                drawable.clipToChild = clipToChild
                // A gradient replaces the solid fill, so backgroundColor is ignored when the
                // gradient is enabled.
                if (gradientEnabled) {
                    if (hasCenterColor) {
                        drawable.colors = intArrayOf(startColor, centerColor, endColor)
                    } else {
                        drawable.colors = intArrayOf(startColor, endColor)
                    }
                    drawable.orientation = getOrientation(angle)
                } else {
                    drawable.color = backgroundColor
                }
                // The default of 0 equals GradientDrawable.RECTANGLE.
                drawable.shape = shape
                drawable.borderWidth = borderWidth
                drawable.setStroke(borderWidth, borderColor)

                // Any positive corner switches to per-corner mode and turns off bounds-based
                // rounding. For example, radiusTopLeft 8 with the others 0 gives
                // [8,8,0,0,0,0,0,0].
                if (radiusTopLeft > 0 || radiusTopRight > 0 || radiusBottomLeft > 0 || radiusBottomRight > 0) {
                    drawable.radiusAdjustBounds = false
                    drawable.cornerRadii = floatArrayOf(
                        radiusTopLeft.toFloat(),
                        radiusTopLeft.toFloat(),
                        radiusTopRight.toFloat(),
                        radiusTopRight.toFloat(),
                        radiusBottomRight.toFloat(),
                        radiusBottomRight.toFloat(),
                        radiusBottomLeft.toFloat(),
                        radiusBottomLeft.toFloat()
                    )
                    drawable.setCornerRadii(drawable.cornerRadii)
                } else {
                    drawable.radius = radius.toFloat()
                    drawable.setCornerRadius(radius.toFloat())
                    // 指定了固定圆角时不再随尺寸自适应
                    if (radius > 0){
                        // A positive fixed radius overrides the isRadiusAdjustBounds attribute, so
                        // the set radius is kept at every size.
                        radiusAdjustBounds = false
                    }
                    drawable.radiusAdjustBounds = radiusAdjustBounds
                }

                return drawable
            } catch (e: Throwable) {
                return null
            }

        }
    }
}
