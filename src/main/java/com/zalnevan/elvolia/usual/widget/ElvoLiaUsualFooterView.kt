/*
 * Three mutually exclusive states share one spinner and one text view, and each state has its own
 * method. Only showLoadMore turns clickability on; the other two turn it off.
 */
package com.zalnevan.elvolia.usual.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.binding.UsualFooterBinding
import com.zalnevan.elvolia.R

/**
 * The load-more footer of a list: loading (spinner + text), "load more" (tap to load) or
 * "no more" (layout elvolia_view_usual_footer).
 */
class ElvoLiaUsualFooterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding = UsualFooterBinding.inflateAndAttach(LayoutInflater.from(context), this, true)

    /**
     * No initial state is set at construction, so the footer shows whatever the layout defines
     * until one of these methods is called.
     */
    fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
        binding.loadingTextView.setText(R.string.elvolia_network_loading)
        isClickable = false
    }

    fun showLoadMore() {
        binding.loadingView.visibility = View.GONE
        binding.loadingTextView.setText(R.string.elvolia_load_more_data_tips)
        isClickable = true
    }

    fun showNoMore() {
        binding.loadingView.visibility = View.GONE
        binding.loadingTextView.setText(R.string.elvolia_no_more_data_tips)
        isClickable = false
    }
}
