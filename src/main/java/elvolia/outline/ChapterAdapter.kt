/*
 * Shows an editable two-level outline: each row holds a numbered chapter title and a nested list
 * of sub-chapters run by its own SubChapterAdapter. Holders are wired once at creation with the
 * nested list, the more-button click and the title watcher. Binding then only pushes the chapter's
 * title, position and contents into the holder. Title edits flow straight back into the chapter
 * objects. More-button clicks from either level reach a ChapterListener as a chapter and
 * sub-chapter position pair.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.OutlineChapter1Binding
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaOutlineChapter

class ChapterAdapter(context: Context) :
    BaseRecyclerAdapter<ElvoLiaOutlineChapter, ChapterAdapter.ChapterHolder>(context) {
    public override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ChapterHolder {
        val binding = OutlineChapter1Binding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder: ChapterHolder = ChapterHolder(binding)
        // Each chapter holder gets its own sub adapter, which takes the listener value current at
        // this moment, so a listener set later does not reach sub-chapters of holders created
        // before it.
        val subAdapter: SubChapterAdapter = SubChapterAdapter(parent.getContext())
        subAdapter.setListener(listener)
        holder.subAdapter = subAdapter
        holder.binding.recyclerView.layoutManager = LinearLayoutManager(parent.getContext())
        holder.binding.recyclerView.setAdapter(holder.subAdapter)
        holder.binding.moreView.setOnClickListener(object : DebouncedClickListener() {
            public override fun onDebouncedClick(v: View?) {
                // The position is read at click time rather than captured, so moves and removals
                // after binding still resolve to the right chapter.
                val itemPosition = holder.bindingAdapterPosition
                if (itemPosition != RecyclerView.NO_POSITION && getItem(itemPosition) != null) {
                    // A sub position of -1 marks an action on the chapter row itself.
                    listener?.onChapterAction(itemPosition, -1)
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

    @SuppressLint("SetTextI18n")
    public override fun onBindItemViewHolder(holder: ChapterHolder, position: Int) {
        val chapter = getItem(position)
        if (chapter != null) {
            // Numbers start from one, so position 0 shows "1. ".
            holder.binding.orderView.text = "" + (position + 1) + ". "
            holder.binding.contentView.setText(chapter.chapterTitle)
            // Sub rows build their labels from this, so chapter position 2 labels its first
            // sub-chapter "3.1 ".
            holder.subAdapter?.setParentPosition(position)
            holder.subAdapter?.replaceItems(chapter.chapterContents)
        }
    }

    private var listener: ChapterListener? = null

    fun setListener(listener: ChapterListener?) {
        this.listener = listener
    }

    interface ChapterListener {
        fun onChapterAction(chapterPosition: Int, subPosition: Int)
    }

    /**
     * Keeps the binding and the nested adapter so that binding only swaps data; subAdapter is null
     * only between construction and its assignment in onCreateItemViewHolder.
     */
    class ChapterHolder(binding: OutlineChapter1Binding) : RecyclerView.ViewHolder(binding.getRoot()) {
        val binding: OutlineChapter1Binding
        var subAdapter: SubChapterAdapter? = null

        init {
            this.binding = binding
        }
    }
}
