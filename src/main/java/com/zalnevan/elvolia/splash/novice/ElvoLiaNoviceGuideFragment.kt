/*
 * Shows the novice guide as a looping ViewPager2 carousel with a page indicator and a button. The
 * adapter places a copy of the first item ahead of the data and a copy of the last item behind it.
 * When scrolling settles, the page callback jumps silently from those copies to real pages and
 * restarts a runnable that moves one page ahead every 1500 ms. The button and the skip action both
 * call refresh on the Refreshable passed to setSplashControl, and they do nothing if it was never
 * set.
 */
package com.zalnevan.elvolia.splash.novice

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dordenia.common.widget.DebouncedClickListener
import app.binding.NoviceGuideFragmentBinding
import app.refresh.Refreshable
import com.dordenia.common.app.KiiBaseFragment
import guide.NoviceGuideListener

class ElvoLiaNoviceGuideFragment : KiiBaseFragment<NoviceGuideFragmentBinding>(), NoviceGuideListener {

    /**
     * With one entry the adapter holds three pages at indices 0 to 2, and the real page sits at
     * index 1.
     */
    private val mNoviceGuideData = listOf(NoviceGuideItem(0, 0, "xxx", "", "xxxxx"))

    private var mNoviceGuideAdapter: NoviceGuideAdapter? = null

    private var mSplashControl: Refreshable? = null

    override fun onViewInitialized(view: View) {
        mNoviceGuideAdapter = NoviceGuideAdapter()
        binding.viewPager.adapter = mNoviceGuideAdapter
        // With one entry the limit is 2, which keeps the pages on both sides of index 1 built.
        binding.viewPager.offscreenPageLimit = mNoviceGuideData.size * 2

        // 绑定页码指示器
        binding.pageIndicator.bind(binding.viewPager)

        binding.noviceGuideButtonView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mSplashControl?.refresh()
            }
        })

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                // State 0 is ViewPager2's idle state. Once idle, index size+1 (2 with one entry)
                // jumps to 1 and index 0 jumps to size (1), both without animation. Dragging or
                // settling cancels the pending advance instead.
                if (state == 0) {
                    val currentItem = binding.viewPager.currentItem
                    if (currentItem == mNoviceGuideData.size + 1) {
                        binding.viewPager.setCurrentItem(1, false)
                    } else if (currentItem == 0) {
                        binding.viewPager.setCurrentItem(mNoviceGuideData.size, false)
                    }
                    startToAutoLopperViewPager()
                } else {
                    removeCallbacks(mLopperViewPagerRunnable)
                }
            }
        })

        // This is posted so the jump to index 1 and the first auto-advance happen after the view
        // is set up.
        postRunnable(Runnable {
            binding.viewPager.setCurrentItem(1, false)
            startToAutoLopperViewPager()
        })
    }

    fun setSplashControl(splashControl: Refreshable?) {
        this.mSplashControl = splashControl
    }

    private val mLopperViewPagerRunnable = Runnable {
        // Each tick moves one page with animation, and landing on a padding page is corrected by
        // the idle callback.
        val i = binding.viewPager.currentItem + 1
        binding.viewPager.setCurrentItem(i, true)
    }

    private fun startToAutoLopperViewPager() {
        // Cancelling before posting keeps at most one advance pending.
        removeCallbacks(mLopperViewPagerRunnable)
        postRunnable(mLopperViewPagerRunnable, 1500)
    }

    /**
     * Skipping ends the guide through the same refresh call as the button.
     */
    override fun onSkipNoviceGuideAction() {
        mSplashControl?.refresh()
    }

    class NoviceGuideViewHolder(view: ElvoLiaNoviceGuideItemView)
        : RecyclerView.ViewHolder(view) {
        val noviceGuideItemView = view
    }

    inner class NoviceGuideAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val items: MutableList<NoviceGuideItem> = mutableListOf()

        init {
            // With data [A] this gives [A, A, A], and with [A, B] it would give [A, A, B, B].
            items.add(mNoviceGuideData.first())
            items.addAll(mNoviceGuideData)
            items.add(mNoviceGuideData.last())
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {
            val itemView = ElvoLiaNoviceGuideItemView(parent.context)
            itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            return NoviceGuideViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = items.getOrNull(position)
            if (data != null && holder is NoviceGuideViewHolder) {
                holder.noviceGuideItemView.setNoviceGuideData(data)
                // The index passed is the padded adapter position, not the item's own position
                // field.
                holder.noviceGuideItemView.setGuidePageIndex(position)
            }
        }

        override fun getItemCount(): Int = items.size
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToParent: Boolean): NoviceGuideFragmentBinding = NoviceGuideFragmentBinding.inflate(inflater, container, attachToParent)

    class NoviceGuideItem(id: Int, position: Int, title: String, slogan: String, desc: String) {

        val id = id
        val position = position
        val title = title
        val slogan = slogan
        val desc = desc
    }
}
