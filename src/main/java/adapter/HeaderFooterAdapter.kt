/*
 * Lays out a list of T between an optional header View at position 0 and an optional footer View
 * at the last position. When a header is set, adapter positions and data indexes differ by one.
 * getItem and the click handlers take adapter positions, removeItem takes data indexes, and
 * toDataPosition converts between them. A spanCount above 0 caps how many items setData and
 * addData keep. getItemViewType reserves TYPE_HEADER and TYPE_FOOTER, onCreateViewHolder wraps the
 * header and footer in plain holders, and every other type goes to onCreateItemViewHolder with
 * click handlers attached.
 */
package adapter

import com.dordenia.common.widget.DebouncedClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * support footer view and header view
 */
abstract class HeaderFooterAdapter<T>(context: Context, items: MutableList<T>? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * If getItemType returned TYPE_HEADER or TYPE_FOOTER, onCreateViewHolder would build a header
     * or footer holder for that data row.
     */
    companion object {
        const val TYPE_ITEM = -1000
        const val TYPE_HEADER = -1001
        const val TYPE_FOOTER = -1002
    }

    private var context: Context? = null
    private var items: MutableList<T>? = null
    private var headerView: View? = null
    private var footerView: View? = null

    /**
     * 0 or less means no cap; see setData and addData.
     */
    private var spanCount = 0
    private var onItemLongClickListener: HeaderFooterItemLongClickListener? = null
    private var onItemClickListener: HeaderFooterItemClickListener? = null

    init {
        this.context = context
        this.items = items
    }


    /**
     * Every data row gets TYPE_ITEM by default. The item comes from getItem and may be null.
     */
    open fun getItemType(item: T?): Int {
        return TYPE_ITEM
    }

    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder

    fun getItem(position: Int): T? {
        if (headerView != null && position == 0) {
            return null
        }
        // With a header, 3 items and a footer (5 rows), position 2 maps to index 1. The footer at
        // 4 maps to index 3, which the range check turns into null.
        val index = toDataPosition(position)
        if (index < 0 || index >= (items?.size ?: 0)) {
            return null
        }

        return items?.get(index)
    }

    fun toDataPosition(position: Int): Int {
        // Any position of 0 or less, including NO_POSITION (-1), maps to index 0.
        if (position <= 0) {
            return 0
        }

        return position - if (headerView != null) 1 else 0
    }

    fun getData(): MutableList<T>? {
        return items
    }

    /**
     * Counts data items only, without the header or footer rows.
     */
    fun getDataCount(): Int {
        return items?.size ?: 0
    }

    fun isEmpty(): Boolean {
        return items.isNullOrEmpty()
    }

    fun removeItem(index: Int): T? {
        // Takes a data index, not an adapter position, and sends no notify.
        if (index < 0 || index >= getDataCount()) {
            return null
        }

        return items?.removeAt(index)
    }

    // ========================== click related ==========================
    open fun isClickEnabled(): Boolean {
        // Click and long-click handlers are attached to data rows only when this returns false.
        return false
    }

    interface HeaderFooterItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    fun setOnItemClickListener(onItemClickListener: HeaderFooterItemClickListener?) {
        this.onItemClickListener = onItemClickListener
    }

    interface HeaderFooterItemLongClickListener {
        fun onItemLongClick(view: View, position: Int)
    }

    fun setOnItemLongClickListener(onItemLongClickListener: HeaderFooterItemLongClickListener?) {
        this.onItemLongClickListener = onItemLongClickListener
    }

    override fun getItemCount(): Int {
        val itemCount = (items?.size ?: 0)
        // The header and footer add one row each: 3 items with both gives 5.
        return itemCount + (if (headerView != null) 1 else 0) + (if (footerView != null) 1 else 0)
    }

    /** limits the number of data items kept, no limit when 0 or less */
    fun setSpanCount(spanCount: Int) {
        // Leaves the current items as they are and sends no notify. The cap applies from the next
        // setData or addData.
        this.spanCount = spanCount
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(newData: MutableList<T>?) {
        // With no cap, or with null or empty data, the given list itself is kept.
        if (spanCount <= 0 || newData.isNullOrEmpty()) {
            this.items = newData
            notifyDataSetChanged()
            return
        }

        // A capped call copies into a new list, so the caller's list is not held: spanCount 4 with
        // 6 items keeps the first 4. Null elements are skipped, so fewer may be kept.
        val spanItems = mutableListOf<T>()
        for (i in 0 until spanCount) {
            if (i >= newData.size) {
                break
            }
            val item = newData.getOrNull(i) ?: continue
            spanItems.add(item)
        }
        this.items = spanItems
        notifyDataSetChanged()
    }

    /** note: add data NOT [setData] */
    @SuppressLint("NotifyDataSetChanged")
    fun addData(addData: MutableList<T>?) {
        if (addData.isNullOrEmpty()) {
            return
        }

        // Created here so that adding works when no list was set.
        if (items == null) {
            items = mutableListOf()
        }

        val currentItems = items ?: return

        if (spanCount <= 0) {
            currentItems.addAll(addData)
            notifyDataSetChanged()
            return
        }

        // This is the room left under the cap: spanCount 6 with 4 items held gives 2, so only the
        // first 2 of 5 new items are added. At or over the cap the loop does not run. A skipped
        // null still uses up one slot.
        val maxCount = spanCount - currentItems.size
        for (i in 0 until maxCount) {
            if (i >= addData.size) {
                break
            }
            val item = addData.getOrNull(i) ?: continue
            currentItems.add(item)
        }
        notifyDataSetChanged()
    }

    /**
     * The header is checked first. With a header, a footer and no items, position 0 is the header
     * and 1 is the footer; with only a footer, position 0 is the footer.
     */
    final override fun getItemViewType(position: Int): Int = when {
        (position == 0 && headerView != null) -> TYPE_HEADER

        (position == itemCount - 1 && footerView != null) -> TYPE_FOOTER

        else -> getItemType(getItem(position))
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // Wraps the stored View, and falls back to an empty View if the header or footer was
            // cleared after its type was reported.
            TYPE_HEADER -> HeaderFooterViewHolder(headerView ?: View(parent.context))
            TYPE_FOOTER -> HeaderFooterViewHolder(footerView ?: View(parent.context))

            else -> onCreateItemViewHolder(parent, viewType)
        }.also { holder ->
            if (null != onItemClickListener && !isClickEnabled() && viewType !in arrayOf(TYPE_HEADER, TYPE_FOOTER)) {
                // item 点击事件
                holder.itemView.setOnClickListener(object : DebouncedClickListener() {
                    override fun onDebouncedClick(view: View?) {
                        // adapterPosition counts the header row, so the listener receives the
                        // adapter position; toDataPosition gives the data index.
                        val position = holder.adapterPosition
                        // Clicks on positions that hold no data item end here.
                        val item: T = getItem(position) ?: return
                        view ?: return
                        if (position != RecyclerView.NO_POSITION) {
                            onItemClickListener?.onItemClick(view, position)
                        }
                    }
                })
            }

            if (onItemLongClickListener != null && !isClickEnabled() && viewType !in arrayOf(TYPE_HEADER, TYPE_FOOTER)) {
                holder.itemView.setOnLongClickListener { view ->
                    val position = holder.adapterPosition
                    // Uses the same checks as the click handler: a valid position that holds a
                    // data item.
                    if (position != RecyclerView.NO_POSITION && getItem(position) != null && view != null) {
                        onItemLongClickListener?.onItemLongClick(view, position)
                    }
                    // Returns true, so the long press is consumed and no click follows it.
                    return@setOnLongClickListener true
                }
            }
        }

    @SuppressLint("NotifyDataSetChanged")
    fun setHeaderView(header: View?) {
        if (header != null) {
            val replaced = headerView != null
            this.headerView = header
            // headerView is set before the notify call, so the new row is reported at position 0.
            // A header that replaces another keeps the row count, so only row 0 changes.
            if (replaced) notifyItemChanged(0) else notifyItemInserted(0)
            return
        }

        // Removing the header shifts every row up by one, so a full refresh is sent. This also
        // happens when no header was set.
        this.headerView = null
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setFooterView(footer: View?) {
        if (footer != null) {
            val replaced = footerView != null
            this.footerView = footer
            // footerView is set first, so itemCount - 1 is the new footer row: with 3 items and no
            // header, that is row 3.
            if (replaced) notifyItemChanged(itemCount - 1) else notifyItemInserted(itemCount - 1)
            return
        }

        this.footerView = null
        notifyDataSetChanged()
    }

    class HeaderFooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    fun getContext(): Context {
        return context!!
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun setItems(items: MutableList<T>?) {
        // Keeps the list as given, without the spanCount cap and without a notify.
        this.items = items
    }

}
