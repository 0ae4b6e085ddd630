/*
 * Shows document entities as list rows: a cover image (or a default pptx image), the document
 * name, the update time and the size of the processed file. Each holder is built once with a
 * debounced click handler on its "more" view. That handler reads the holder's current adapter
 * position at click time and passes it to the listener set through setOnItemClickListener.
 */
package app.ppt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.FileItemBinding
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.module.database.objects.ElvoLiaDocumentEntity
import app.image.ImageLoader
import adapter.BaseRecyclerAdapter
import com.dordenia.common.utils.FileUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ElvoLiaDocumentAdapter(context: Context) :
    BaseRecyclerAdapter<ElvoLiaDocumentEntity, ElvoLiaDocumentAdapter.DocumentViewHolder>(
        context
    ) {
    /**
     * One formatter is shared by every row, giving a 24-hour time with seconds in the device's
     * default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    private var itemClickListener: OnItemClickListener? = null

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): DocumentViewHolder {
        val itemBinding: FileItemBinding = FileItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )
        val documentViewHolder = DocumentViewHolder(itemBinding)
        // The click handler is attached once per holder, not on each bind, and it looks up the
        // position only when clicked, so a recycled holder still reports the row it currently
        // shows.
        itemBinding.moreView.setOnClickListener(ItemClickListener(documentViewHolder, this))
        return documentViewHolder
    }

    override fun onBindViewHolder(holder: DocumentViewHolder, position: Int) {
        val entity: ElvoLiaDocumentEntity? = getItem(position)
        // When getItem yields null for a position, the row is left as it was last bound.
        if (entity == null) {
            return
        }
        val file = entity.coverFile
        // The cover is used only if its file exists on disk, and the same default image serves as
        // both the placeholder and the error image.
        if (file != null && file.exists()) {
            ImageLoader.loadFile(
                holder.binding.fileItemImageView, file.absolutePath,
                R.mipmap.elvolia_file_df_pptx_image,
                R.mipmap.elvolia_file_df_pptx_image
            )
        } else {
            ImageLoader.loadResource(holder.binding.fileItemImageView, R.mipmap.elvolia_file_df_pptx_image)
        }
        holder.binding.titleView.text = entity.documentName
        holder.binding.timeView.text = dateFormat.format(Date(entity.updateTime))
        // A missing processed file is shown as size 0.
        holder.binding.sizeView.text = FileUtils.formatFileSize(
            entity.processFile?.length() ?: 0
        )
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    class DocumentViewHolder(val binding: FileItemBinding) :
        RecyclerView.ViewHolder(binding.getRoot())


    interface OnItemClickListener {
        fun onItemClick(position: Int)
    }

    private class ItemClickListener(
        private val holder: DocumentViewHolder,
        private val adapter: ElvoLiaDocumentAdapter
    ) : DebouncedClickListener() {
        override fun onDebouncedClick(view: View?) {
            val position = holder.bindingAdapterPosition
            // The position is NO_POSITION while the holder is being removed or the data has
            // changed without a new layout, and such clicks are dropped.
            if (position == RecyclerView.NO_POSITION) {
                return
            }
            adapter.itemClickListener?.onItemClick(position)
        }
    }
}
