package theme.attrs

import android.graphics.Paint
import kotlin.math.abs

object FontMetricsHelper {

    /**
     * 文字居中，返回 文字绘制时的Y位置
     * 详情查看[Canvas.drawText] 中 Y的取值说明
     */
    fun centerBaseline(y: Float, fontPaint: Paint): Float {
        // ascent is negative, so with ascent -30, descent 10 and y 100 this gives 100 - 20 + 30 =
        // 110, centering the 40px text on y.
        return y - (abs(fontPaint.ascent() - fontPaint.descent()) / 2) + abs(fontPaint.ascent())
    }


    /**
     * 使用 [Paint.measureText]方法来测量文本的宽度
     *
     * 应用场景：
     *  知道文本的实际宽度之后，可以正确的添加其他的绘制 而不重叠
     * @param text 实际文本
     * @param paint 绘制文本的画笔
     * @return 返回文本的实际宽度
     */
    fun measureTextWidth(text: String?, paint: Paint?): Float {
        // A null paint or empty text measures 0.
        if (paint == null || text.isNullOrEmpty()) {
            return 0F
        }
        // 拿到文本的实际的宽度
        return paint.measureText(text)
    }

    /**
     * 底部对齐，返回 文字绘制时的Y位置
     * 详情查看[Canvas.drawText] 中 Y的取值说明
     */
    fun bottomBaseline(y: Float, fontPaint: Paint): Float {
        // Puts the descent's bottom at y: descent 10, y 100 gives 90.
        return y - abs(fontPaint.descent())
    }

    /**
     * 顶部对齐，返回 文字绘制时的Y位置
     * 详情查看[Canvas.drawText] 中 Y的取值说明
     */
    fun topBaseline(y: Float, fontPaint: Paint): Float {
        // Puts the ascent's top at y.
        return y + abs(fontPaint.ascent())
    }

    /**
     * 根据文字绘制时的Y位置，返回文字中心的Y位置
     */
    fun centerTop(y: Float, fontPaint: Paint): Float {
        // The inverse of centerBaseline: 110 + 20 - 30 = 100.
        return y + (abs(fontPaint.ascent() - fontPaint.descent()) / 2) - abs(fontPaint.ascent())
    }

    /**
     * Ascent to descent only; leading is not included.
     */
    fun textHeight(fontPaint: Paint): Float {
        return abs(fontPaint.ascent() - fontPaint.descent())
    }

}
