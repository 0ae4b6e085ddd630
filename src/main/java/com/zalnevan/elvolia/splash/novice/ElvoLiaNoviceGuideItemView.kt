/*
 * Inflates its binding straight into itself at construction. setNoviceGuideData copies the item's
 * title and desc into the two text views and can be called again to show another item. The page
 * index is stored separately, through setGuidePageIndex.
 */
package com.zalnevan.elvolia.splash.novice

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.binding.NoviceGuideItemBinding

/**
 * One page of the novice guide (layout elvolia_novice_guide_item_view): title and description of
 * a NoviceGuideItem.
 */
class ElvoLiaNoviceGuideItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = NoviceGuideItemBinding.inflateInto(LayoutInflater.from(context), this)

    private var guidePageIndex = 0

    fun setNoviceGuideData(data: ElvoLiaNoviceGuideFragment.NoviceGuideItem) {
        binding.titleView.text = data.title
        binding.descView.text = data.desc
    }

    /**
     * The adapter position of this page (the wrap pages included).
     */
    fun setGuidePageIndex(index: Int) {
        guidePageIndex = index
    }
}
