/*
 * Backs a RecyclerView with a list of T that may be null, and can cap the rows shown at
 * maxItemCount. getItemCount applies the cap, and getItem, removeItem and the notices sent by
 * addItems all measure against that capped count. Items past the cap stay in the list but are
 * never bound. Subclasses build holders through onCreateItemViewHolder, and onCreateViewHolder
 * adds debounced click and long-click handlers to each new holder. Listeners must therefore be set
 * before holders are created, or those holders never call them.
 */
package adapter

import com.dordenia.common.widget.DebouncedClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 支持点击和长按事件处理
 * 可重写 [isClickEnabled]，开启/关闭 默认打开点击和长按事件
 */
abstract class BaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(context: Context, items: MutableList<T>? = null) :
    RecyclerView.Adapter<VH>() {

    private var context: Context? = null
    /**
     * Holds the caller's list itself, not a copy, so clear and addItems change that list and
     * changes made to it elsewhere show up here.
     */
    private var items: MutableList<T>? = null

    init {
        this.context = context
        this.items = items
    }

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): VH

    /**
     * Binds the item at the position; subclasses override this or onBindViewHolder itself.
     */
    protected open fun onBindItemViewHolder(holder: VH, position: Int) {
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBindItemViewHolder(holder, position)
    }

    fun getMaxItemCount(): Int {
        return maxItemCount
    }

    fun getItem(index: Int): T? {
        // Checked against the capped itemCount: with maxItemCount 3 and 5 items, index 3 returns
        // null even though the list holds an item there.
        if (index < 0 || index >= itemCount) {
            return null
        }

        return items?.get(index)
    }

    fun getItems(): MutableList<T>? {
        return items
    }

    fun setItems(items: MutableList<T>?) {
        this.items = items
    }

    fun getContext(): Context {
        return context!!
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun isEmpty(): Boolean {
        return items.isNullOrEmpty()
    }

    // ========================== click related ==========================
    open fun isClickEnabled(): Boolean {
        // onCreateViewHolder attaches handlers only when this returns false, so by default clicks
        // work whenever listeners are set.
        return false
    }

    interface BaseItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    /**
     * Only holders created after this call get a click handler, because handlers are attached in
     * onCreateViewHolder.
     */
    fun setOnItemClickListener2(onItemClickListener: BaseItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface BaseItemLongClickListener {
        fun onItemLongClick(view: View, position: Int, holder: RecyclerView.ViewHolder)
    }

    fun setOnItemLongClickListener(onItemLongClickListener: BaseItemLongClickListener?) {
        this.onItemLongClickListener = onItemLongClickListener
    }

    /**
     * -1 by default, and any value of 0 or less means no cap. Both setters change it without
     * notifying, so the shown rows change only at the next notify.
     */
    private var maxItemCount: Int = -1
    private var onItemLongClickListener: BaseItemLongClickListener? = null
    private var onItemClickListener: BaseItemClickListener? = null

    /** limit of items shown, no limit when 0 or less */
    fun setMaxItemCount(limit: Int) {
        this.maxItemCount = limit
    }

    fun setLimitCount(limit: Int) {
        this.maxItemCount = limit
    }

    fun hasMaxItemCount(): Boolean {
        return maxItemCount > 0
    }

    /**
     * With a cap set, this returns the smaller of the list size and the cap: 8 items with a cap of
     * 5 gives 5, and 3 items gives 3.
     */
    override fun getItemCount(): Int {
        val itemCount: Int = (items?.size ?: 0)
        if (maxItemCount <= 0) {
            return itemCount
        }
        if (itemCount < maxItemCount) {
            return itemCount
        }

        return maxItemCount
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addItems(itemList: MutableList<T>?, isAddToTail: Boolean = true) {
        if (itemList == null) {
            return
        }

        // The first add can then work on an adapter built without items.
        if (items == null) {
            items = ArrayList()
        }

        if (isAddToTail) {
            // The start position is read before adding, so it marks where the new rows begin. Only
            // the rows that maxItemCount lets show are reported.
            val positionStart: Int = itemCount
            items?.addAll(itemList)
            // With a cap of 5 and 3 rows shown, adding 4 gives positionStart 3 and itemCount 5, so
            // 2 rows are reported. When the cap is already reached, the count is 0.
            notifyItemRangeInserted(positionStart, itemCount - positionStart)
        } else {
            // Inserting at the head shifts every existing row down by itemList.size. Rows pushed
            // past maxItemCount are reported as removed from the end.
            val countBefore: Int = itemCount
            items?.addAll(0, itemList)
            notifyItemRangeInserted(0, itemList.size)
            // With a cap of 5, 3 rows and 4 new items: 4 rows are inserted at 0, itemCount becomes
            // 5, and 3 + 4 - 5 = 2 rows are removed from position 5. Without a cap the removed
            // count is 0.
            notifyItemRangeRemoved(itemCount, countBefore + itemList.size - itemCount)
        }
    }

    /** replace items while clear origin one */
    @SuppressLint("NotifyDataSetChanged")
    fun replaceItems(itemList: MutableList<T>?) {
        // Keeps the given list itself, and null leaves the adapter empty.
        items = itemList
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun clear() {
        // Empties the held list in place. That is the caller's own list when it came from the
        // constructor, setItems or replaceItems.
        items?.clear()
        notifyDataSetChanged()
    }

    fun removeItem(index: Int): T? {
        // The index is checked against the capped count, so items past the cap can't be removed
        // here.
        if (index < 0 || index >= itemCount) {
            return null
        }

        return items?.removeAt(index)
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return onCreateItemViewHolder(parent, viewType).also { holder ->
            if (null != onItemClickListener && !isClickEnabled()) {
                // item 点击事件
                holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(view: View?) {
                        // The position is read at click time, not bind time, so it reflects moves
                        // made since binding. Clicks at NO_POSITION are dropped.
                        val position = holder.bindingAdapterPosition
                        view ?: return
                        if (position != RecyclerView.NO_POSITION) {
                            onItemClickListener?.onItemClick(view, position)
                        }
                    }
                })
            }

            if (onItemLongClickListener != null && !isClickEnabled()) {
                holder.itemView.setOnLongClickListener { view ->
                    val position: Int = holder.bindingAdapterPosition
                    if (position != RecyclerView.NO_POSITION) {
                        if (view != null) {
                            onItemLongClickListener?.onItemLongClick(view, position, holder)
                        }
                    }
                    // Returns true, so the long press is consumed and no click follows it.
                    return@setOnLongClickListener true
                }
            }
        }
    }
}
