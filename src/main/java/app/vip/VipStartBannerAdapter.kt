/*
 * Supplies the four images for the VIP start screen's banner carousel. The drawable ids become the
 * adapter's data at construction, so the banner has content before any view binds. Each bind loads
 * the id at its position into the holder's image view through ImageLoader.
 */
package app.vip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.banner.BannerAdapter
import app.binding.VipStartBannerBinding
import app.image.ImageLoader
import com.zalnevan.elvolia.R

class VipStartBannerAdapter : BannerAdapter<Int, VipStartBannerAdapter.VipStartBannerViewHolder>() {

    private val bannerImages = arrayOf(
        R.mipmap.vip_start_banner_image_1,
        R.mipmap.vip_start_banner_image_2,
        R.mipmap.vip_start_banner_image_3,
        R.mipmap.vip_start_banner_image_4
    ).toList()

    init {
        setDatas(bannerImages)
    }

    override fun onBindViewHolder(holder: VipStartBannerViewHolder, position: Int) {
        val resId = getItem(position)
        ImageLoader.load(holder.binding.vipStartBannerImageView, resId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VipStartBannerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The binding inflates against the parent without attaching to it, which leaves attachment
        // to the RecyclerView.
        val binding = VipStartBannerBinding.inflate(inflater, parent, false)
        return VipStartBannerViewHolder(binding)
    }

    class VipStartBannerViewHolder(val binding: VipStartBannerBinding) : RecyclerView.ViewHolder(binding.root)
}
