/*
 * Shows a list of image URLs. Glide loads each one into its item's image view with 6 dp rounded
 * corners, full disk caching and a cross-fade.
 */
package app.templatelist

import adapter.BaseRecyclerAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ModelDetailItemBinding
import app.transition.ImageTransitions
import com.dordenia.common.utils.DimensionUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * ImageUrlAdapter
 *      图片地址列表的适配器
 */
internal class ImageUrlAdapter(
    context: Context
) : BaseRecyclerAdapter<String, ImageUrlAdapter.ViewHolder>(context){

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val binding = ModelDetailItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val imageUrl = getItem(position)
        // DiskCacheStrategy.ALL keeps both the original and the transformed image on disk, so
        // rebinding a row can reuse the rounded version.
        Glide.with(holder.binding.imageView).load(imageUrl).apply(RequestOptions()
            .transform(RoundedCorners(DimensionUtils.dpToPx(6).toInt()))
            .diskCacheStrategy(DiskCacheStrategy.ALL))
            .transition(ImageTransitions.crossFade())
            .into(holder.binding.imageView)
    }

    /**
     * Keeps the binding so bind calls reach the image view directly.
     */
    class ViewHolder(val binding: ModelDetailItemBinding) : RecyclerView.ViewHolder(binding.root)
}
