package app.banner

import adapter.LoopPagerAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * Looping banner adapter: a [LoopPagerAdapter] set on a banner pager with
 * `setBannerAdapter(...)` / `bannerAdapter = ...`.
 */
abstract class BannerAdapter<T, VH : RecyclerView.ViewHolder> : LoopPagerAdapter<T, VH>()
