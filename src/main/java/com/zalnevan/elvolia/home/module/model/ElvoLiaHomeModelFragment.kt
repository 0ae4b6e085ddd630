/*
 * Shows a paged list of models, one page and one tab per industry, with loading, empty and content
 * states. On view setup it shows the loading state and asks the view model to load attributes.
 * When the observed result has a non-empty industry list, it stores that list, shows the content
 * state and builds the pager and tab views. Otherwise it shows the empty view, whose retry button
 * repeats the load. Each page is a list fragment given one industry value and this fragment as its
 * selection callback, which opens the detail activity.
 */
package com.zalnevan.elvolia.home.module.model

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.binding.HomeModelBinding
import elvolia.viewmodel.TemplateAttrViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.home.ElvoLiaTabBaseFragment
import com.zalnevan.elvolia.home.module.model.pages.ElvoliaModelListDtlFragment
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaModelAttrValue
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaModelTemplate
import com.dordenia.common.utils.DimensionUtils
import com.dordenia.common.utils.ResourceUtils
import com.dordenia.common.widget.DebouncedClickListener
import pager.BaseFragmentPagerAdapter

class ElvoLiaHomeModelFragment : ElvoLiaTabBaseFragment<HomeModelBinding>(),
    ElvoliaModelListDtlFragment.ModelSelectCallback {

    private val mViewModel: TemplateAttrViewModel by viewModels()

    /**
     * Replaced as a whole by the observer; the pager adapter reads it by position, so the page
     * count equals its size.
     */
    private var mTableData: List<ElvoLiaModelAttrValue> = mutableListOf()
    /**
     * Indexed by pager position; the tab mediator looks views up here with getOrNull.
     */
    private val mModelTabViews = mutableListOf<View>()

    /**
     * Builds a new adapter first, then one tab view per entry in list order. For example, with
     * three industries, tab 1 shows the label of mTableData[1].
     */
    private fun refreshModelFragmentView() {
        binding.viewPager.adapter = ModelPagerAdapter(this)
        for (model in mTableData) {
            mModelTabViews.add(
                TextView(requireContext()).apply {
                    val normalColor = ResourceUtils.getColor(R.color.project_primary_text_color)
                    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                    // White when the tab is selected, primary text color otherwise
                    setTextColor(
                        ColorStateList(
                            arrayOf(intArrayOf(android.R.attr.state_selected), IntArray(0)),
                            intArrayOf(Color.WHITE, normalColor)
                        )
                    )
                    text = model.label
                    paint.isFakeBoldText = true
                    gravity = Gravity.CENTER
                    // Adds 5dp of horizontal padding on each side so labels in the scrolling tab
                    // strip do not touch.
                    setPadding(DimensionUtils.dpToPx(5).toInt(), 0, DimensionUtils.dpToPx(5).toInt(), 0)
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
        }
        // The mediator creates one tab per adapter item. If no view exists at a position,
        // getOrNull yields null and the tab gets no custom view.
        TabLayoutMediator(
            binding.scrollTabView,
            binding.viewPager
        ) { tab, position ->
            tab.customView = mModelTabViews.getOrNull(position)
        }.attach()
    }

    /**
     * Each of the three state helpers makes exactly one of the content, empty and loading
     * containers visible.
     */
    private fun showModelCurrentContentView() {
        binding.contentViewContainer.isVisible = true
        binding.emptyViewContainer.isVisible = false
        binding.loadingViewContainer.isVisible = false
    }

    private fun showModelCurrentEmptyView() {
        binding.contentViewContainer.isVisible = false
        binding.emptyViewContainer.isVisible = true
        binding.loadingViewContainer.isVisible = false
    }

    private fun showModelCurrentLoadingView() {
        binding.contentViewContainer.isVisible = false
        binding.emptyViewContainer.isVisible = false
        binding.loadingViewContainer.isVisible = true
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attach: Boolean
    ): HomeModelBinding {
        return HomeModelBinding.inflate(inflater, parent, attach)
    }

    override fun provideStatusBarView(): View {
        return binding.modelStatusViewHolder
    }

    override fun isStatusBarDarkMode(): Boolean {
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onViewInitialized(view: View) {
        // The observer is tied to this fragment's lifecycle. A null result, a null industry or an
        // empty industry list all lead to the empty view.
        mViewModel.getAttr().observe(this) {
            if (!it?.industry.isNullOrEmpty()) {
                mTableData = it?.industry!!
                showModelCurrentContentView()
                refreshModelFragmentView()
            } else {
                showModelCurrentEmptyView()
            }
        }
        // Switches to loading before reloading so the later observed result replaces the spinner
        // with content or the empty view again.
        binding.emptyViewContainer.retryButtonListener = object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                showModelCurrentLoadingView()
                mViewModel.loadAttr()
            }
        }
        // Set before the first load so no stale content or empty state shows while the request
        // runs.
        showModelCurrentLoadingView()
        mViewModel.loadAttr()
    }

    override fun onModelSelected(record: ElvoLiaModelTemplate?) {
        // Reached from page fragments through the callback set in createFragment.
        ElvoLiaModelDetailActivity.start(context, record)
    }

    inner class ModelPagerAdapter(fragment: Fragment) : BaseFragmentPagerAdapter(fragment) {
        override fun getItemCount(): Int {
            return mTableData.size
        }

        override fun createFragment(position: Int): Fragment {
            return ElvoliaModelListDtlFragment().apply {
                // getOrNull passes a null industry for an out-of-range position instead of
                // throwing.
                setCurrentIndustry(mTableData.getOrNull(position)?.value)
                setModelSelectCallback(this@ElvoLiaHomeModelFragment)
            }
        }
    }
}
