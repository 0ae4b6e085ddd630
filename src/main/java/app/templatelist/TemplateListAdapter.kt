/*
 * Lists model templates, each with a rounded small cover and a selection mark. A click passes the
 * item to OnTemplateClickListener and then rebinds every row. Each bind asks the same listener's
 * isSelectable whether to show the mark, so the listener owns the selection state.
 */
package app.templatelist

import adapter.HeaderFooterAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ModelListDetailBinding
import app.image.ImageLoader
import com.dordenia.common.utils.DimensionUtils
import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaModelTemplate

/**
 * TemplateListAdapter
 *      模板列表的适配器
 */
internal class TemplateListAdapter(
    context: Context
) : HeaderFooterAdapter<ElvoLiaModelTemplate>(context) {

    interface OnTemplateClickListener {
        fun onTemplateClick(template: ElvoLiaModelTemplate?)
        fun isSelectable(template: ElvoLiaModelTemplate?): Boolean
    }

    /**
     * While this is null, no row shows the selection mark and a click does nothing beyond the
     * refresh.
     */
    private var listener: OnTemplateClickListener? = null

    init {
        setOnItemClickListener(object : HeaderFooterAdapter.HeaderFooterItemClickListener {
            @SuppressLint("NotifyDataSetChanged")
            override fun onItemClick(view: View, position: Int) {
                listener?.onTemplateClick(getItem(position))
                // A full refresh, so both the previously selected row and the newly selected row
                // redraw their marks.
                notifyDataSetChanged()
            }
        })
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ModelListDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // A null item leaves the holder unbound.
        val template = getItem(position)?: return
        if (viewHolder is ViewHolder) {
            // Loads the small title cover with 6 dp corners and passes the default template image
            // for both fallback arguments.
            ImageLoader.loadRounded(viewHolder.binding.modelListDetailImageView, template.images?.titleCoverImageSmall,
                DimensionUtils.dpToPx(6).toInt(),
                R.mipmap.elvolia_template_default_image, R.mipmap.elvolia_template_default_image
            )

            viewHolder.binding.selectView.visibility = if (listener?.isSelectable(template) == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun setOnTemplateClickListener(listener: OnTemplateClickListener?) {
        this.listener = listener
    }

    /**
     * Exposes the binding to onBindViewHolder, which checks the holder type before using it.
     */
    class ViewHolder(val binding: ModelListDetailBinding) : RecyclerView.ViewHolder(binding.root)
}
