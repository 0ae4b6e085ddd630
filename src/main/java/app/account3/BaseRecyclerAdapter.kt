/*
 * Base adapter that holds an optional item list, caps the visible count with maxCount and attaches
 * debounced click and long-click handlers to each bound row. getItemCount applies the cap, and
 * getItem and removeItem check positions against that capped count, so items past the cap act as
 * absent. Listeners must be set before rows are bound, because onBindViewHolder attaches handlers
 * only while a listener is present.
 */
package app.account3

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dordenia.common.widget.DebouncedClickListener

abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(
    var context: Context,
    var items: MutableList<T>? = null
) : RecyclerView.Adapter<VH>() {

    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    interface OnItemLongClickListener {
        fun onItemLongClick(view: View, position: Int)
    }

    private var clickListener: OnItemClickListener? = null
    private var longClickListener: OnItemLongClickListener? = null
    /**
     * Any value of 0 or below means no cap; -1 is the default.
     */
    var maxCount: Int = -1

    fun getItem(position: Int): T? {
        if (position in 0..<this.itemCount) {
            // Null when items is null, even for a position inside the range.
            return items?.get(position)
        }
        return null
    }

    fun removeItem(position: Int): T? {
        if (position in 0..<this.itemCount) {
            return items?.removeAt(position)
        }
        return null
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(additional: MutableList<T>?) {
        // When items is null, nothing is added, but the adapter is still told to refresh.
        if (additional != null) {
            items?.addAll(additional)
        }
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(additional: MutableList<T>?) {
        // The given list is kept as is, not copied, so later changes to it show through this
        // adapter.
        this.items = additional
        notifyDataSetChanged()
    }

    protected open fun isClickDisabled(): Boolean = false

    fun isEmpty(): Boolean {
        return items.isNullOrEmpty()
    }

    private fun dispatchLongClick(position: Int, view: View?): Boolean {
        if (isClickDisabled() || view == null) return false
        longClickListener?.onItemLongClick(view, position)
        // The handler returns false, so the long press is not marked as consumed.
        return false
    }

    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(viewHolder: VH, position: Int) {
        clickListener?.also {
            viewHolder.itemView.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    // isClickDisabled is checked at click time, not at bind time, so an override
                    // can change its answer while rows are on screen.
                    if (!isClickDisabled()) v?.also { clickListener?.onItemClick(it, position) }
                }
            })
        }

        longClickListener?.also {
            viewHolder.itemView.setOnLongClickListener { view ->
                dispatchLongClick(position, view)
            }
        }
    }

    override fun getItemCount(): Int {
        val size = items?.size ?: 0
        // Example: maxCount 5 and 8 items gives 5; 3 items gives 3; maxCount -1 gives 8.
        return if (maxCount > 0 && size >= maxCount) maxCount else size
    }

    @Suppress("SameParameterValue")
    fun setItemLimit(limit: Int) {
        this.maxCount = limit
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.clickListener = listener
    }

    fun setOnItemLongClickListener(listener: OnItemLongClickListener?) {
        this.longClickListener = listener
    }

}
