/*
 * Binds each ElvoLiaMoreOpr item as a row, loading its iconUrl into the image view through
 * ImageLoader and showing its title.
 */
package app.welvito

import adapter.BaseRecyclerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.DocWelviToBinding
import app.image.ImageLoader
import com.zalnevan.elvolia.module.basetool.constant.ElvoLiaMoreOpr

/**
 * WelviToAdapter
 *      更多操作列表的适配器
 */
internal class WelviToAdapter(context: Context) : BaseRecyclerAdapter<ElvoLiaMoreOpr, WelviToAdapter.ViewHolder>(context) {

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView adds the row itself.
        val binding = DocWelviToBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Null items are skipped, which leaves the row's views as they were.
        val operator = getItem(position)?: return
        ImageLoader.load(holder.binding.welviToImageView, operator.iconUrl)
        holder.binding.welviToTextView.text = operator.title
    }

    /**
     * Holds the binding so onBindViewHolder can reach both views without lookups.
     */
    internal class ViewHolder(
        val binding: DocWelviToBinding
    ) : RecyclerView.ViewHolder(binding.root)
}
