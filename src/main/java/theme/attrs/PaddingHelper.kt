/*
 * Stateless helper that swaps a view's background and then reapplies the padding read beforehand,
 * because setting a background drawable can replace the view's padding with the drawable's own.
 */
package theme.attrs

import android.graphics.drawable.Drawable
import android.view.View

object PaddingHelper {

    /**
     * 设置背景但保持原有的内边距
     * @param view 目标视图
     * @param background 背景Drawable
     */
    fun setBackgroundKeepPadding(view: View, background: Drawable?) {
        // 记录原始内边距
        val padding = intArrayOf(
            view.paddingLeft,
            view.paddingTop,
            view.paddingRight,
            view.paddingBottom
        )
        // 设置背景
        view.background = background
        // 恢复内边距
        view.setPadding(padding[0], padding[1], padding[2], padding[3])
    }

}
