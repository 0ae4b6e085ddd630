/*
 * Shows a two-column, paged grid of model templates for one industry and passes the user's pick to
 * a host-supplied callback. A refresh resets the paging state, shows the loading view and asks the
 * view model for page 1. Loaded pages come back through the view model's LiveData: page 1 replaces
 * the list and records the server total, and later pages are appended. Later pages are requested
 * only when the footer is tapped or the list stops scrolling at the bottom, and only if no load is
 * running and fewer items are held than the total.
 */
package com.zalnevan.elvolia.home.module.model.pages

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.HeaderFooterAdapter
import databinding.ModelListDetailBinding
import app.templatelist.TemplateListAdapter
import elvolia.viewmodel.TemplateListViewModel
import com.zalnevan.elvolia.module.remote.objects.ElvoLiaModelTemplate
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualFooterView
import com.dordenia.common.app.KiiBaseFragment
import com.dordenia.common.widget.DebouncedClickListener

class ElvoliaModelListDtlFragment : KiiBaseFragment<ModelListDetailBinding>() {

    /**
     * Lets the host decide which template shows as selected and receive the chosen one;
     * isCurrentSelected defaults to false, so nothing is marked unless the host overrides it.
     */
    interface ModelSelectCallback {
        fun isCurrentSelected(item: ElvoLiaModelTemplate?): Boolean = false
        fun onModelSelected(item: ElvoLiaModelTemplate?)
    }

    private val mViewModel: TemplateListViewModel by viewModels()
    private var mDataAdapter: TemplateListAdapter? = null
    private var mFooterView: ElvoLiaUsualFooterView? = null

    /**
     * Page number of the latest request; it is set to 1 on refresh and incremented before each
     * next-page request.
     */
    private var mCurrentReqPage: Int = 1
    /**
     * Server total from the last page-1 result; it is 0 after a refresh and stays 0 if page 1 was
     * empty, so startRequestModelNext refuses to page until a non-empty first page arrives.
     */
    private var mCurrentTotalSz: Int = 0
    private var mIndustry: String? = null

    private var mCallback: ModelSelectCallback? = null

    /**
     * The industry is read each time a request is made, so it must be set before
     * performDataRequest for the first page to use it.
     */
    fun setCurrentIndustry(industry: String?) {
        mIndustry = industry
    }

    fun setModelSelectCallback(cb: ModelSelectCallback?) {
        mCallback = cb
    }

    override fun isStatusBarDarkMode(): Boolean {
        return true
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): ModelListDetailBinding {
        return ModelListDetailBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onViewInitialized(contentView: View) {
        mDataAdapter = TemplateListAdapter(requireContext())

        mFooterView = ElvoLiaUsualFooterView(requireContext())
        mDataAdapter?.setFooterView(mFooterView)
        // Tapping the footer shows a spinner only if a next-page request was really started.
        mFooterView?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (startRequestModelNext()) {
                    mFooterView?.showLoading()
                }
            }
        })

        // Children without layout params get full cell width and content height.
        val layoutManager: GridLayoutManager = object : GridLayoutManager(requireContext(), 2) {
            override fun generateDefaultLayoutParams(): GridLayoutManager.LayoutParams {
                return GridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            }
        }
        // Header and footer rows take both columns; template rows take one, giving two templates
        // per row.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // 特殊类型的条目占满整行
                val itemType = mDataAdapter?.getItemViewType(position)
                return if (itemType != null && itemType == HeaderFooterAdapter.TYPE_HEADER
                    || itemType != null && itemType == HeaderFooterAdapter.TYPE_FOOTER
                ) {
                    2
                } else {
                    1
                }
            }
        })
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mDataAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // canScrollVertically(1) being false means the list cannot move further down,
                    // so the last row is in view.
                    if (!recyclerView.canScrollVertically(1)) {
                        // 已滑动到底部
                        if (startRequestModelNext()) {
                            mFooterView?.showLoading()
                        }
                    }
                }
            }
        })

        mDataAdapter?.setOnTemplateClickListener(object : TemplateListAdapter.OnTemplateClickListener {
            // The adapter asks this per item, so the selected state always comes from the host
            // callback.
            override fun isSelectable(template: ElvoLiaModelTemplate?): Boolean {
                return mCallback?.isCurrentSelected(template) ?: false
            }

            override fun onTemplateClick(item: ElvoLiaModelTemplate?) {
                if (item == null) {
                    return // nothing to do
                }
                mCallback?.onModelSelected(item)
            }
        })

        binding.emptyView
            .setRetryButtonListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View) {
                    // Retry restarts from page 1 and clears the saved total.
                    startRequestModelList(true)
                }
            })


        val modelList = mViewModel.getList()
        // Page 1 replaces the list, and any other page is appended.
        modelList.observe(this) { modelModel ->
            if (modelModel.currentPage == 1) {
                if (modelModel.templates.isNullOrEmpty()) {
                    showEmptyView()
                } else {
                    showContentView()

                    mCurrentTotalSz = modelModel.total
                    mFooterView?.showLoadMore()
                    mDataAdapter?.setData(modelModel.templates)
                }
            } else {
                val dataSz: Int = mDataAdapter?.getDataCount() ?: 0
                // The held count is read before appending, so the incoming size is added. Example:
                // total 25, 20 held, 5 arriving gives 25 >= 25, so the footer shows no more.
                if (dataSz + (modelModel.templates?.size ?: 0) >= mCurrentTotalSz) {
                    // 判定为没有最多数据
                    mFooterView?.showNoMore()
                } else {
                    mFooterView?.showLoadMore()
                }
                mDataAdapter?.addData(modelModel.templates)
            }
        }
    }

    /**
     * Rebinds every row when the page becomes visible, so selection marks match the host's current
     * choice.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun onVisibleToUser() {
        mDataAdapter?.notifyDataSetChanged()
    }

    override fun performDataRequest() {
        startRequestModelList(true)
    }

    private fun showContentView() {
        binding.loadingView.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
    }

    private fun showEmptyView() {
        binding.loadingView.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
    }

    private fun showLoadingView() {
        binding.loadingView.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
    }


    /**
     * Only the refresh path is used here. The other path just tries the next page.
     */
    private fun startRequestModelList(isRefresh: Boolean = false): Boolean {
        if (isRefresh) {
            mCurrentReqPage = 1
            mCurrentTotalSz = 0
            showLoadingView()
            return mViewModel.loadTemplates(mIndustry, mCurrentReqPage)
        } else {
            return startRequestModelNext()
        }
    }


    private fun startRequestModelNext(): Boolean {
        // Stops a second request while one is running, since the bottom scroll and the footer tap
        // can both fire.
        if (mViewModel.isLoading()) {
            return false
        }

        val currentDataSz: Int = mDataAdapter?.getDataCount() ?: 0
        // Also covers an empty list, where 0 >= 0 shows no more and stops paging.
        if (currentDataSz >= mCurrentTotalSz) {
            mFooterView?.showNoMore()
            return false
        }

        mCurrentReqPage += 1 // 下一页
        return mViewModel.loadTemplates(mIndustry, mCurrentReqPage)
    }

}
