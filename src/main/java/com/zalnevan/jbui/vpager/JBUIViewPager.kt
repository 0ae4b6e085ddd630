/*
 * Wraps a ViewPager2 in a FrameLayout and turns pages automatically by posting one Runnable every
 * loopTime milliseconds. Page events from the inner pager are mapped through the
 * LoopPagerAdapter's getRealPosition, then passed to each registered indicator and then to an
 * optional external callback. Dragging cancels the timer; reaching idle, attaching to a window or
 * a full data change restarts it, and detaching cancels it. Indicator sizes follow the adapter's
 * getRealCount whenever the adapter is set or its data changes.
 */
package com.zalnevan.jbui.vpager

import adapter.LoopPagerAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.ViewPager2
import com.zalnevan.jbui.R

open class JBUIViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Assigned in initInnerPager during init, so every method below can assume it exists.
     */
    private lateinit var mInnerViewPager: ViewPager2
    private var autoLoop = true  // 是否自动轮播
    private var mOrientation = ViewPager2.ORIENTATION_HORIZONTAL
    private var loopTime = 4000  // 轮播间隔（毫秒）
    /**
     * A single shared instance, so removeCallbacks can cancel whatever is pending.
     */
    private val loopRunnable = Runnable { loopToNextPage(this@JBUIViewPager) }
    private val compositePageTransformer = CompositePageTransformer()
    private var adapter: LoopPagerAdapter<*, *>? = null

    /**
     * Indicators are notified in the order they were added.
     */
    private val indicates = mutableListOf<JBUIVPIndicate>()

    private var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null


    /**
     * Null and duplicate indicators are ignored. A new indicator gets the current real count at
     * once, or 0 with no adapter.
     */
    fun addIndicate(indicate: JBUIVPIndicate?) {
        if (indicate == null){
            return
        }
        if (indicates.contains(indicate)){
            return
        }
        indicate.setVPIndicateSize(adapter?.getRealCount()?:0)
        indicates.add(indicate)
    }

    fun removeIndicate(indicate: JBUIVPIndicate?) {
        if (indicate == null){
            return
        }
        if (indicates.contains(indicate)){
            indicates.remove(indicate)
        }
    }
    fun setOnPageChangeCallback(onPageChangeCallback: ViewPager2.OnPageChangeCallback?) {
        this.onPageChangeCallback = onPageChangeCallback
    }

    private fun loadAttributes(context: Context, attrs: AttributeSet?) {
        attrs ?: return
        // Only reads the view's own attributes, with no default style; values that are not set
        // keep the field defaults.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.JBUIViewPager)
        autoLoop = typedArray.getBoolean(R.styleable.JBUIViewPager_jbui_vp_auto_loop, autoLoop)
        loopTime = typedArray.getInt(R.styleable.JBUIViewPager_jbui_vp_loop_time, loopTime)
        mOrientation = typedArray.getInt(R.styleable.JBUIViewPager_jbui_vp_orientation, mOrientation)
        typedArray.recycle()
    }

    private fun initInnerPager(context: Context) {
        mInnerViewPager = ViewPager2(context).apply {
            // 注册页面变化回调
            this.registerOnPageChangeCallback(pageChangeListener)
            this.setPageTransformer(compositePageTransformer)
            // Keeps two pages on each side of the current page laid out.
            this.offscreenPageLimit = 2
            this.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            // The orientation from attributes is available here because loadAttributes runs first
            // in init.
            this.setOrientation(mOrientation)
        }
        addView(mInnerViewPager)
    }


    private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
        // Only a full onChanged notification reaches this code; range notifications keep the base
        // class's empty implementations.
        override fun onChanged() {
            // 数据改变时更新页面
            mInnerViewPager.setCurrentItem(adapter?.getStartPosition()?:0, false)
            if ((adapter?.getRealCount() ?: 0) <= 1) {
                // 无轮播
                removeLoopCallback()
            }else {
                restartLoopTimer()
            }
            updateIndicateSizes()
        }
    }

    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            var pos = position
            // Without an adapter, the raw ViewPager2 position is passed on unchanged.
            adapter?.let { pos = it.getRealPosition(position) }
            indicates.forEach { indicate ->
                indicate.onPageScrolled(pos, positionOffset, positionOffsetPixels)
            }
            onPageChangeCallback?.onPageScrolled(pos, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            var pos = position
            adapter?.let { pos = it.getRealPosition(position) }
            indicates.forEach { indicate ->
                indicate.onPageSelected(pos)
            }
            onPageChangeCallback?.onPageSelected(pos)
        }

        override fun onPageScrollStateChanged(state: Int) {
            // SETTLING changes nothing. After a programmatic turn the timer is reposted at idle.
            // For example, with loopTime 4000, a turn fired at t posts t+4000; if it settles at
            // t+300, the post moves to t+4300.
            when (state) {
                ViewPager2.SCROLL_STATE_IDLE -> {
                    // 滚动结束，重置计时
                    restartLoopTimer()
                }
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    // 手动滚动，暂停计时
                    removeLoopCallback()
                }
            }
            indicates.forEach { indicate ->
                indicate.onPageScrollStateChanged(state)
            }
            onPageChangeCallback?.onPageScrollStateChanged(state)
        }
    }

    /**
     * Kotlin runs initializers in text order, so this block must stay after pageChangeListener,
     * which initInnerPager registers.
     */
    init {
        loadAttributes(context, attrs)
        initInnerPager(context)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        restartLoopTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeLoopCallback()
    }

    private fun loopToNextPage(pager: JBUIViewPager) {
        // Returning here ends the posting chain until restartLoopTimer runs again.
        if (!pager.autoLoop || !pager.isAttachedToWindow) {
            return
        }

        // With one real page or fewer, no page is turned, but the next check is still posted.
        if ((pager.adapter?.getRealCount()?:0) > 1) {
            val currentItem = pager.mInnerViewPager.currentItem
            // Works on the adapter position, not the real position.
            pager.mInnerViewPager.setCurrentItem(currentItem + 1, true)
        }

        // 安排下一次轮播
        pager.scheduleNextPage()
    }

    private fun scheduleNextPage() {
        postDelayed(loopRunnable, loopTime.toLong())
    }

    fun setOrientation(orientation: Int) {
        this.mOrientation = orientation
        mInnerViewPager.orientation = orientation
    }

    /**
     * 添加页面变换器
     */
    fun addPageTransformer(transformer: ViewPager2.PageTransformer) {
        compositePageTransformer.addTransformer(transformer)
    }

    /**
     * 移除页面变换器
     */
    fun removePageTransformer(transformer: ViewPager2.PageTransformer) {
        compositePageTransformer.removeTransformer(transformer)
    }

    /**
     * 重置轮播计时
     */
    private fun restartLoopTimer() {
        removeLoopCallback()
        scheduleNextPage()
    }

    private fun removeLoopCallback() {
        removeCallbacks(loopRunnable)
    }

    /**
     * 设置页面内边距（不裁剪内边距区域，使相邻页面可见）
     */
    fun setPagePadding(padding: Int, verticalPadding: Int = 0) {
        // Padding is applied only when the pager's first child is a RecyclerView. For example,
        // setPagePadding(40) sets left and right padding to 40 and top and bottom to 0.
        val recyclerView = mInnerViewPager.getChildAt(0)
        if (recyclerView is RecyclerView) {
            // 设置padding
            recyclerView.setPadding(padding, verticalPadding, padding, verticalPadding)
            // 允许子项绘制到padding区域
            recyclerView.clipToPadding = false
        }
    }
    private fun updateIndicateSizes(){
        indicates.forEach { indicate ->
            indicate.setVPIndicateSize(adapter?.getRealCount()?:0)
        }
    }
    /**
     * runCatching covers the case where the observer is not registered, since RecyclerView.Adapter
     * throws IllegalStateException when unregistering an unknown observer.
     */
    fun setAdapter(adapter: LoopPagerAdapter<*, *>?) {
        this.adapter?.let {
            kotlin.runCatching {  it.unregisterAdapterDataObserver(adapterDataObserver) }
        }
        adapter?.registerAdapterDataObserver(adapterDataObserver)
        this.adapter = adapter
        mInnerViewPager.adapter = adapter
        // Jumps to the adapter's start position without animation.
        mInnerViewPager.setCurrentItem(this.adapter?.getStartPosition()?:0, false)
        updateIndicateSizes()
    }

    /** The banner adapter shown; setting it is [setAdapter]. */
    var bannerAdapter: LoopPagerAdapter<*, *>?
        get() = adapter
        set(value) = setAdapter(value)
}
