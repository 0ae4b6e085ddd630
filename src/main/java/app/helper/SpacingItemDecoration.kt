/*
 * Gives every item the same left and right inset and a top gap, except the item at adapter
 * position 0, which sits flush at the top.
 */
package app.helper

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        outRect.right = horizontalSpacing
        outRect.left = horizontalSpacing
        // The first item gets no top spacing
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = 0
            return
        }
        outRect.top = verticalSpacing
    }
}
