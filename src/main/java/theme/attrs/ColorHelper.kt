package theme.attrs

import android.graphics.Color
import kotlin.math.max
import kotlin.math.min
import androidx.annotation.ColorInt

object ColorHelper {

    /**
     * 安全地解析颜色值
     * @return 成功返回颜色值,失败返回0
     */
    @ColorInt
    fun parseColorSafe(colorString: String?): Int {
        // A null or unparsable string gives Color.TRANSPARENT (0), the same result as parsing
        // "#00000000".
        return runCatching {
            Color.parseColor(colorString)
        }.getOrDefault(Color.TRANSPARENT)
    }

    /**
     * 将颜色值转换为十六进制字符串
     * @return 返回ARGB格式的十六进制字符串,如"#FF0000FF"
     */
    fun toHexString(@ColorInt color: Int): String {
        // Pads to eight uppercase hex digits; negative ints print unsigned, so 0xFFFF0000 becomes
        // "#FFFF0000".
        return String.format("#%08X", color)
    }

    /**
     * 混合两个颜色
     * @param startColor 起始颜色
     * @param endColor 结束颜色
     * @param fraction 混合系数 (0.0f - 1.0f)
     * @return 返回混合后的颜色值
     */
    fun blendColors(@ColorInt startColor: Int, @ColorInt endColor: Int, fraction: Float): Int {
        // A fraction above 1 acts as 1 and one below 0 acts as 0.
        val clampedFraction = max(0f, min(fraction, 1f))

        // 分别混合 ARGB 通道
        val a = Color.alpha(startColor) + ((Color.alpha(endColor) - Color.alpha(startColor)) * clampedFraction).toInt()
        val r = Color.red(startColor) + ((Color.red(endColor) - Color.red(startColor)) * clampedFraction).toInt()
        val g = Color.green(startColor) + ((Color.green(endColor) - Color.green(startColor)) * clampedFraction).toInt()
        val b = Color.blue(startColor) + ((Color.blue(endColor) - Color.blue(startColor)) * clampedFraction).toInt()

        return Color.argb(a, r, g, b)
    }


    /**
     * 为颜色添加或更改透明度
     * @param color 原始颜色
     * @param alpha 新的透明度 (0.0f - 1.0f)
     * @param force 是否强制覆盖原始透明度值
     * 解释：不强制覆盖原始透明度值 会先计算该颜色原始的alpha通道值
     *      再结合 alpha 参数计算最终的透明度 ，即：
     *      最终的 ALPHA = 原始的 ALPHA * alpha（参数）
     * @return 返回修改透明度后的颜色值
     */
    @ColorInt
    fun withAlpha(@ColorInt color: Int, alpha: Float, force: Boolean = true): Int {
        // An out-of-range alpha returns the color unchanged rather than clamped.
        if (alpha < 0f || alpha > 1f) return color
        // With force, 0.5 gives 127; without it, an existing alpha of 128 at 0.5 gives 64.
        val a = alpha * (if (force) 0xFF else (color shr 24 and 0xFF)).toFloat()
        return (color and 0x00FFFFFF) or ((a.toInt() and 0xFF) shl 24)
    }

}
