/*
 * Lets the user pick a slide template before generation starts. A fragment-scoped view model loads
 * template attributes, and its observer switches between the loading, empty and content views.
 * When content arrives, the fragment builds one tab and one pager page for each industry value.
 * Each page is a list fragment that reports picks through the select callback and asks this
 * fragment whether a template is the selected one. Pressing next stores the pick in the
 * activity-scoped view model, which other outline fragments share, and then moves to the
 * generation step.
 */
package com.zalnevan.elvolia.module.pptcret.pages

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
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.home.module.model.pages.ElvoliaModelListDtlFragment
import com.zalnevan.elvolia.module.pptcret.ElvoLiaOutlineBaseFragment
import com.zalnevan.elvolia.module.pptcret.constant.ElvoLiaOutlineFragType
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaModelAttr
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaModelAttrValue
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaModelTemplate
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.ResourceUtils
import com.dordenia.common.utils.DimensionUtils
import pager.BaseFragmentPagerAdapter
import com.dordenia.common.widget.DebouncedClickListener
import app.binding.ModelSelectedBinding
import outline.OutlineViewModel
import elvolia.viewmodel.TemplateAttrViewModel

/**
 * PPT 生成 - 模版选择界面
 */
class ModelSelectedFragment : ElvoLiaOutlineBaseFragment<ModelSelectedBinding>(),
    ElvoliaModelListDtlFragment.ModelSelectCallback {

    // OutlineFragment 之间 ViewModel 共享
    private val mViewModel by activityViewModels<OutlineViewModel>()

    // [LOCAL] - 用于获取 ModelAttr 内容
    private val mInnerViewModel by viewModels<TemplateAttrViewModel>()

    // tab view data 数据
    private var mTableData: List<ElvoLiaModelAttrValue> = arrayListOf()

    // tab view data 子View
    private val mModelTabViews: MutableList<View> = mutableListOf()

    // 当前点击的 model 模版
    private var mCurrentSelected: ElvoLiaModelTemplate? = null

    /**
     * Must run only after mTableData is filled: the adapter's page count and the tab labels both
     * come from it, so page N and tab N describe the same industry.
     */
    private fun refreshModelFragmentView() {
        // viewPager
        binding.viewPager.adapter = ModelPagerAdapter(this)
        // tabView
        for (tableData in mTableData) {
            // Each entry gets one TextView, so tab view index matches mTableData index, and the
            // mediator below looks views up by that position.
            mModelTabViews.add(TextView(requireContext()).apply {
                val defTextColor = ResourceUtils.getColor(R.color.project_primary_text_color)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                // The first state set is matched first, so the tab text is white while the view is
                // selected and falls back to the primary text color in every other state.
                setTextColor(
                    ColorStateList(
                        arrayOf(intArrayOf(android.R.attr.state_selected), intArrayOf()),
                        intArrayOf(Color.WHITE, defTextColor)
                    )
                )
                text = tableData.label
                paint.isFakeBoldText = true
                gravity = Gravity.CENTER
                setPadding(DimensionUtils.dp(5).toInt(), 0, DimensionUtils.dp(5).toInt(), 0)
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            })
        }
        // attach() creates one tab per adapter page; getOrNull lets a position with no prepared
        // view keep the default tab view instead of throwing.
        com.google.android.material.tabs.TabLayoutMediator(
            binding.scrollTabView,
            binding.viewPager,
        ) { tab, position ->
            tab.customView = mModelTabViews.getOrNull(position)
        }.attach()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): ModelSelectedBinding {
        return ModelSelectedBinding.inflate(inflater, container, attachToParent)
    }

    /**
     * These three helpers keep exactly one of content, empty and loading visible at a time.
     */
    private fun showModelCurrentContentView() {
        binding.contentContainer.isVisible = true
        binding.emptyView.isVisible = false
        binding.loadingView.isVisible = false
    }

    private fun showModelCurrentEmptyView() {
        binding.contentContainer.isVisible = false
        binding.emptyView.isVisible = true
        binding.loadingView.isVisible = false
    }

    private fun showModelCurrentLoadingView() {
        binding.contentContainer.isVisible = false
        binding.emptyView.isVisible = false
        binding.loadingView.isVisible = true
    }

    override fun provideStatusBarView(): View? {
        return binding.statusViewHolder
    }

    override fun isStatusBarDarkMode(): Boolean {
        return true
    }

    override fun onViewInitialized(view: View) {
        // A null attribute, a null industry list or an empty industry list all show the empty
        // view, whose retry button reloads.
        mInnerViewModel.getAttr().observe(this) { value: ElvoLiaModelAttr? ->
            val values = value?.industry
            if (values?.isNotEmpty() == true) {
                mTableData = values
                showModelCurrentContentView()
                refreshModelFragmentView()
            } else {
                showModelCurrentEmptyView()
            }
        }
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The title back button navigates through onBackPressedAction first; the
                // selectOutlineType call runs only when that returns false.
                if (!onBackPressedAction()) {
                    mFragController?.selectOutlineType(ElvoLiaOutlineFragType.OR_FRAG_SMODEL)
                }
            }
        })
        // 错误 Retry
        binding.emptyView.setRetryButtonListener(
            object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    // Shows the loading view before the reload so the observer above can replace
                    // it with content or empty.
                    showModelCurrentLoadingView()
                    mInnerViewModel.loadAttr()
                }
            }
        )
        // 到 loading 页面
        binding.nextStepView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // mCurrentSelected is only set by list pages through onModelSelected, so nothing
                // can proceed until a template has been picked on some tab.
                if (mCurrentSelected == null) {
                    ToastUtils.showCenterToast("请选择一个模版～")
                    return
                }
                // The template is stored in the shared view model before switching fragments and
                // starting generation, so the next step can read it.
                mCurrentSelected?.let { model ->
                    mViewModel.setTemplate(model)
                    mFragController?.changeOutlineFragment(ElvoLiaOutlineFragType.OR_FRAG_PPTING)
                    mViewModel.startPptGeneration()
                }
            }
        })
        // 启动初始化
        showModelCurrentLoadingView()
        // Initial load: the loading view stays up until the observer receives the first result.
        mInnerViewModel.loadAttr()
    }

    /**
     * Always returns to the edit step and reports the back press as handled.
     */
    override fun onBackPressedAction(): Boolean {
        mFragController?.changeOutlineFragment(ElvoLiaOutlineFragType.OR_FRAG_SWEDIT)
        return true
    }

    override fun onModelSelected(model: ElvoLiaModelTemplate?) {
        mCurrentSelected = model
    }

    /**
     * Matches by templateId rather than by object identity, so a page that recreates its template
     * objects still shows the same template as selected; null on either side counts as not
     * selected.
     */
    override fun isCurrentSelected(model: ElvoLiaModelTemplate?): Boolean {
        if (mCurrentSelected == null || model == null) {
            return false
        }
        return model.templateId == mCurrentSelected?.templateId
    }

    inner class ModelPagerAdapter(fa: Fragment) : BaseFragmentPagerAdapter(fa) {

        /**
         * Reads mTableData each time it is called, so the count tracks the list in place when it
         * is queried.
         */
        override fun getItemCount(): Int = mTableData.size

        override fun createFragment(position: Int): Fragment {
            val dtlFragment = ElvoliaModelListDtlFragment()
            // getOrNull passes null as the industry for a position outside the list instead of
            // throwing.
            dtlFragment.setCurrentIndustry(mTableData.getOrNull(position)?.value)
            dtlFragment.setModelSelectCallback(this@ModelSelectedFragment)
            return dtlFragment
        }
    }
}
