/*
 * Draws a divider drawable after each RecyclerView item: below it in VERTICAL mode, to its right
 * in HORIZONTAL mode. getItemOffsets reserves the drawable's height or width at each item's bottom
 * or right edge, and onDraw paints the divider into that gap beneath the item views. The offsets
 * shorten the dividers from the parent's edges, and drawLastDivider can skip the last attached
 * child.
 */
package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalnevan.elvolia.R
import com.dordenia.common.utils.ResourceUtils

/**
 * item分割装饰
 */
class DividerDecoration(context: Context, orientation: Int = VERTICAL) : RecyclerView.ItemDecoration() {

    companion object {
        const val HORIZONTAL: Int = 0
        const val VERTICAL: Int = 1
    }

    /**
     * Compared against the last attached child, which is the last one laid out rather than the
     * adapter's last item.
     */
    var drawLastDivider: Boolean = true

    /**
     * Any other value throws IllegalArgumentException. The init block passes the constructor
     * argument through this setter.
     */
    var orientation: Int = VERTICAL
        set(value) {
            require(value == HORIZONTAL || value == VERTICAL) {
                "Invalid orientation. It should be either HORIZONTAL or VERTICAL"
            }
            field = value
        }

    /**
     * Loaded at construction and may be null then, but assigning null later throws. A null divider
     * reserves no space and draws nothing.
     */
    var divider: Drawable? = ResourceUtils.getDrawable(R.drawable.elvolia_recycler_view_divider)
        set(value) {
            requireNotNull(value) { "Drawable cannot be null." }
            field = value
        }

    /**
     * Reused for each child to receive its decorated bounds without allocating.
     */
    private val itemBounds: Rect = Rect()
    private var leftOffset: Int = 0
    private var rightOffset: Int = 0
    private var topOffset: Int = 0
    private var bottomOffset: Int = 0

    init {
        this.orientation = orientation
    }

    /**
     * Pixel insets for VERTICAL mode that shorten the divider without changing the reserved space.
     * setVerticalOffsets does the same for HORIZONTAL mode.
     */
    fun setHorizontalOffsets(leftOffset: Int, rightOffset: Int) {
        this.leftOffset = leftOffset
        this.rightOffset = rightOffset
    }

    fun setVerticalOffsets(topOffset: Int, bottomOffset: Int) {
        this.topOffset = topOffset
        this.bottomOffset = bottomOffset
    }

    /**
     * For example, a 2px-tall divider in VERTICAL mode adds a 2px gap below each item.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val drawable = this.divider
        if (drawable == null) {
            outRect.set(0, 0, 0, 0)
            return
        }

        if (orientation == VERTICAL) {
            outRect.set(0, 0, 0, drawable.intrinsicHeight)
        } else {
            outRect.set(0, 0, drawable.intrinsicWidth, 0)
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.layoutManager == null || divider == null) {
            return
        }

        if (orientation == VERTICAL) {
            drawHorizontalDividers(c, parent)
        } else {
            drawVerticalDividers(c, parent)
        }
    }

    /**
     * Places each divider in the last intrinsicHeight pixels of the child's decorated bounds,
     * which is the gap getItemOffsets added. It is shifted by translationY so it follows an
     * animating item.
     */
    private fun drawHorizontalDividers(canvas: Canvas, parent: RecyclerView) {
        // Restoring in finally keeps the clip from leaking into later drawing, even if a draw
        // throws.
        val saveCount = canvas.save()
        try {
            val left: Int
            val right: Int
            // With clipToPadding, dividers span the padded width minus the offsets and are clipped
            // to the padded area. Otherwise they span the full width minus the offsets.
            if (parent.clipToPadding) {
                left = parent.paddingLeft + this.leftOffset
                right = parent.width - parent.paddingRight - this.rightOffset
                canvas.clipRect(
                    left,
                    parent.paddingTop,
                    right,
                    parent.height - parent.paddingBottom
                )
            } else {
                left = this.leftOffset
                right = parent.width - this.rightOffset
            }

            val childCount: Int = parent.childCount
            for (i in 0 until childCount) {
                if (!drawLastDivider && i == childCount - 1) {
                    break
                }

                val child: View = parent.getChildAt(i)
                parent.getDecoratedBoundsWithMargins(child, itemBounds)
                val bottom: Int = itemBounds.bottom + Math.round(child.translationY)
                val top: Int = bottom - divider!!.intrinsicHeight
                divider!!.setBounds(left, top, right, bottom)
                divider!!.draw(canvas)
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }

    /**
     * Mirror of drawHorizontalDividers for HORIZONTAL mode. Dividers sit at each child's right
     * edge, shifted by translationX, spanning top to bottom minus the vertical offsets.
     */
    private fun drawVerticalDividers(canvas: Canvas, parent: RecyclerView) {
        val saveCount = canvas.save()
        try {
            val top: Int
            val bottom: Int
            if (parent.clipToPadding) {
                top = parent.paddingTop + this.topOffset
                bottom = parent.height - parent.paddingBottom - this.bottomOffset
                canvas.clipRect(
                    parent.paddingLeft,
                    top,
                    parent.width - parent.paddingRight,
                    bottom
                )
            } else {
                top = this.topOffset
                bottom = parent.height - this.bottomOffset
            }

            val childCount: Int = parent.childCount
            for (i in 0 until childCount) {
                if (!drawLastDivider && i == childCount - 1) {
                    break
                }

                val child: View = parent.getChildAt(i)
                parent.layoutManager!!.getDecoratedBoundsWithMargins(child, itemBounds)

                val right: Int = itemBounds.right + Math.round(child.translationX)
                val left: Int = right - divider!!.intrinsicWidth
                divider!!.setBounds(left, top, right, bottom)
                divider!!.draw(canvas)
            }
        } finally {
            canvas.restoreToCount(saveCount)
        }
    }
}
