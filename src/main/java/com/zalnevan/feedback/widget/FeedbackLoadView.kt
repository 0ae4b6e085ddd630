package com.zalnevan.feedback.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import databinding.FeedbackLoadViewBinding
import helper.LoadMoreAction

/**
 * A single tappable text row whose label reflects the load state. The show methods only change the
 * text, so a tap calls onLoadMore in every state, including loading and no more.
 */
class FeedbackLoadView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: FeedbackLoadViewBinding
    private var loadMoreAction: LoadMoreAction? = null

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        )
        binding = FeedbackLoadViewBinding.inflate(
            LayoutInflater.from(context), this
        )
        setupViews(context)
    }

    private fun setupViews(context: Context?) {
        binding.loadMoreText.setOnClickListener {
            loadMoreAction?.onLoadMore()
        }
    }

    fun setLoadMoreAction(action: LoadMoreAction?) {
        loadMoreAction = action
    }

    fun showLoading() {
        binding.loadMoreText.text = "正在加载..."
    }

    fun showLoadMore() {
        binding.loadMoreText.text = "加载更多"
    }

    fun showNoMore() {
        binding.loadMoreText.text = "已经到底啦"
    }

}
