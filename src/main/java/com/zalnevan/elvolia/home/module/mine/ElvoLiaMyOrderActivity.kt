/*
 * Lists order records from OrderRecordViewModel and keeps exactly one of three views visible:
 * loading, empty or list. The orderRecords observer set in setupContentView drives that switch and
 * replaces the adapter items whenever a non-empty list arrives. Reloads come from onRunnableTask,
 * from the empty view's retry button and from a MakeInvoiceSuccess event.
 */
package com.zalnevan.elvolia.home.module.mine

import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.MyOrderBinding
import app.eventbus.EventBus
import app.ppt.viewmodel.OrderRecordViewModel
import com.zalnevan.elvolia.R
import com.zalnevan.elvolia.usual.rxevent.MakeInvoiceSuccess
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.widget.DebouncedClickListener
import mine.adapter.ElvoLiaMyOrderAdapter
import com.dordenia.common.utils.ResourceUtils

class ElvoLiaMyOrderActivity : KiiBaseActivity<MyOrderBinding>() {
    /**
     * viewModels scopes the ViewModel to this activity, so it is kept across configuration
     * changes.
     */
    private val viewModel by viewModels<OrderRecordViewModel>()

    override fun inflateBinding(inflater: LayoutInflater): MyOrderBinding {
        return MyOrderBinding.inflate(inflater)
    }

    override fun getTopInsetView(): View {
        return binding.myOrderStatusBar
    }

    /**
     * Created along with the activity and handed the activity itself; it is attached to
     * contentView in setupContentView.
     */
    private val adapter = ElvoLiaMyOrderAdapter(this)

    override fun onInitData() {
        // Reloads the orders after an invoice request succeeds in ElvoLiaMakeInvoiceActivity.
        EventBus.register(this, MakeInvoiceSuccess::class.java) { success ->
            if (success != null) {
                viewModel.loadOrderRecords()
            }
        }
    }

    override fun getNavigationBarColor(): Int? {
        return ResourceUtils.getColor(R.color.project_content_area_color)
    }

    override fun shouldStatusBarLight() = true

    override fun setupContentView() {
        binding.titleBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                finish()
            }
        })
        binding.emptyView.setEmptyImage(R.mipmap.elvolia_image_dataempty)
        binding.emptyView.setEmptyDesc("暂无订单记录")
        binding.emptyView.setEmptyButtonVisible(true)
        binding.emptyView.setEmptyButtonText("点击刷新")
        binding.emptyView.setRetryButtonListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Shows loading first, so the empty view is hidden until the observer receives the
                // new result.
                showLoading()
                viewModel.loadOrderRecords()
            }
        })
        binding.contentView.layoutManager = LinearLayoutManager(this)
        binding.contentView.adapter = adapter
        viewModel.orderRecords.observe(this) { items ->
            if (items.isNullOrEmpty()) {
                showEmpty()
            } else {
                showList()
                // toMutableList builds a new list, so the adapter gets its own copy rather than
                // the LiveData value.
                adapter.replaceItems(items.toMutableList())
            }
        }
        // Starts in the loading state, which lasts until the observer receives its first value.
        showLoading()
    }

    /**
     * Each show method sets all three views, so exactly one of loading, empty and list is visible.
     */
    private fun showList() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.GONE
        binding.contentView.visibility = View.VISIBLE
    }

    private fun showEmpty() {
        binding.loadingView.visibility = View.GONE
        binding.emptyView.visibility = View.VISIBLE
        binding.contentView.visibility = View.GONE
    }

    private fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
        binding.emptyView.visibility = View.GONE
        binding.contentView.visibility = View.GONE
    }

    override fun onRunnableTask() {
        // The loaded records reach the screen through the orderRecords observer.
        viewModel.loadOrderRecords()
    }

}
