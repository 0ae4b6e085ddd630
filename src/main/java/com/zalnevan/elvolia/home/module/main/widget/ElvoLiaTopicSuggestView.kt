/*
 * RecyclerView that shows topic suggestions as wrapping chips. init installs its own Flexbox
 * layout manager and adapter, so callers only supply data through setSuggestions and a listener
 * through setOnItemClickListener. A click flows from the adapter's item listener, which looks up
 * the item by position, to OnItemClickListener.
 */
package com.zalnevan.elvolia.home.module.main.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.BaseRecyclerAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.TopicSuggestItemBinding
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.zalnevan.elvolia.home.module.main.objects.ElvoLiaTopicSuggestEntity

class ElvoLiaTopicSuggestView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    // Adapter
    private val suggestAdapter = ElvoLiaTopicSuggestAdapter(context)

    /**
     * Read at click time, so it can be set or replaced at any point after construction.
     */
    private var itemClickListener: OnItemClickListener? = null

    init {
        // Row direction with wrapping and start justification places items left to right and
        // starts a new line when a row is full.
        val manager = FlexboxLayoutManager(context)
        manager.setFlexDirection(FlexDirection.ROW)
        manager.setFlexWrap(FlexWrap.WRAP)
        manager.setJustifyContent(JustifyContent.FLEX_START)
        layoutManager = manager

        adapter = suggestAdapter

        suggestAdapter.setOnItemClickListener2(object : BaseRecyclerAdapter.BaseItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // The listener gets the item at the clicked position, which may be null.
                itemClickListener?.onItemClick(suggestAdapter.getItem(position))
            }
        })
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    /**
     * A null list is passed on to replaceItems as null.
     */
    fun setSuggestions(suggestList: List<ElvoLiaTopicSuggestEntity>?, append: Boolean = false) {
        // append is not used; the items are always replaced
        suggestAdapter.replaceItems(suggestList?.toMutableList())
    }

    /**
     * The item is nullable because it comes straight from the adapter's getItem.
     */
    interface OnItemClickListener {
        fun onItemClick(item: ElvoLiaTopicSuggestEntity?)
    }

    class ElvoLiaTopicSuggestViewHolder(
        val binding: TopicSuggestItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    class ElvoLiaTopicSuggestAdapter(
        context: Context
    ) : BaseRecyclerAdapter<ElvoLiaTopicSuggestEntity, ElvoLiaTopicSuggestViewHolder>(context) {
        override fun onBindItemViewHolder(holder: ElvoLiaTopicSuggestViewHolder, pos: Int) {
            // A null item sets the text to null.
            holder.binding.suggestItemText.text = getItem(pos)?.topic
        }

        override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ElvoLiaTopicSuggestViewHolder {
            // The RecyclerView attaches the holder's view itself, so inflation does not attach it
            // to the parent.
            val binding = TopicSuggestItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ElvoLiaTopicSuggestViewHolder(binding)
        }
    }
}
