/*
 * Lists the sub-chapters of one outline chapter as editable, numbered rows nested inside a
 * ChapterAdapter row. The owning ChapterAdapter passes in a ChapterListener when it creates this
 * adapter, and the chapter's position on every bind. Both feed the row numbers and the click
 * callbacks. Edited titles are written back into the sub-chapter objects as the user types.
 */
package elvolia.outline

import adapter.BaseRecyclerAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.OutlineChapter2Binding
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOutlineChapter

class SubChapterAdapter(context: Context) :
    BaseRecyclerAdapter<ElvoLiaOutlineChapter, SubChapterAdapter.SubChapterHolder>(context) {
    private var listener: ChapterAdapter.ChapterListener? = null
    /**
     * Holds -1 until the parent binds this adapter; labels and click callbacks read it at the
     * moment they run, not when the holder was made.
     */
    private var parentPosition: Int = -1

    @SuppressLint("SetTextI18n")
    public override fun onBindItemViewHolder(holder: SubChapterHolder, position: Int) {
        val chapter = getItem(position)
        if (chapter != null) {
            // Parent position 1 and position 3 give "2.4 ".
            holder.binding.orderView.text = (parentPosition + 1).toString() + "." + (position + 1) + " "
            holder.binding.contentView.setText(chapter.chapterTitle)
        }
    }

    fun setListener(listener: ChapterAdapter.ChapterListener?) {
        this.listener = listener
    }

    fun setParentPosition(parentPosition: Int) {
        this.parentPosition = parentPosition
    }

    public override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SubChapterHolder {
        val binding = OutlineChapter2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder: SubChapterHolder = SubChapterHolder(binding)
        holder.binding.moreView.setOnClickListener(object : DebouncedClickListener() {
            public override fun onDebouncedClick(v: View?) {
                val itemPosition = holder.bindingAdapterPosition
                if (itemPosition != RecyclerView.NO_POSITION && getItem(itemPosition) != null) {
                    // Reports both levels: the parent chapter's position and this sub-chapter's
                    // position.
                    listener?.onChapterAction(parentPosition, itemPosition)
                }
            }
        })
        // Writes edited titles back into the chapter model.
        holder.binding.contentView.addTextChangedListener(object : TextWatcher {
            public override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            public override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            public override fun afterTextChanged(s: Editable?) {
                val itemPosition = holder.bindingAdapterPosition
                if (itemPosition != RecyclerView.NO_POSITION) {
                    val chapter = getItem(itemPosition)
                    if (chapter != null) {
                        chapter.chapterTitle = s?.toString()
                    }
                }
            }
        })

        return holder
    }

    /**
     * Holds only the inflated binding, through which each bind reaches the views.
     */
    class SubChapterHolder(binding: OutlineChapter2Binding) : RecyclerView.ViewHolder(binding.getRoot()) {
        val binding: OutlineChapter2Binding

        init {
            this.binding = binding
        }
    }
}
