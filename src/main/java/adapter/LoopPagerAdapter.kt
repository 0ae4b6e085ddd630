/*
 * Backs an endlessly scrolling pager. With two or more items, getItemCount reports Int.MAX_VALUE
 * positions, and getRealPosition folds any adapter position back onto the real list by modulo.
 * getStartPosition picks a position near the middle that maps to item 0, leaving a long scroll in
 * both directions. With zero or one item, the count is the real count and nothing loops, so
 * getItem is never asked for a position while the list is empty.
 */
package adapter

import androidx.recyclerview.widget.RecyclerView

/**
 * Adapter for an endlessly looping ViewPager2 (see JBUIViewPager). With more than one item it
 * reports a very large item count and maps each adapter position onto the real items; the pager
 * starts in the middle at a position showing the first item. Subclasses create and bind their
 * view holders and read the data with [getItem] (which takes the adapter position).
 */
abstract class LoopPagerAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private val datas = mutableListOf<T>()

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen. Passing null clears the list.
     */
    open fun setDatas(list: List<T>?) {
        datas.clear()
        if (list != null) {
            datas.addAll(list)
        }
        notifyDataSetChanged()
    }

    /** The item shown at the adapter position. */
    fun getItem(position: Int): T = datas[getRealPosition(position)]

    fun getRealCount(): Int = datas.size

    /** The real item index for an adapter position (0 when there are no items). */
    fun getRealPosition(position: Int): Int {
        val realCount = getRealCount()
        if (realCount == 0) return 0
        // The second modulo keeps the result non-negative: position -1 with 3 items gives (-1 + 3)
        // % 3 = 2.
        return ((position % realCount) + realCount) % realCount
    }

    /** The adapter position the pager starts at: the middle of the range, showing item 0. */
    fun getStartPosition(): Int {
        val realCount = getRealCount()
        if (realCount <= 1) return 0
        val middle = LOOP_COUNT / 2
        // Rounds the middle down to a multiple of realCount. With 4 items, 1073741823 - 3 =
        // 1073741820, which maps to item 0.
        return middle - middle % realCount
    }

    override fun getItemCount(): Int {
        val realCount = getRealCount()
        return if (realCount <= 1) realCount else LOOP_COUNT
    }

    companion object {
        private const val LOOP_COUNT = Int.MAX_VALUE
    }
}
