/*
 * Shows the user's own feedback entries as a paged list with a load-more footer, switching between
 * loading, content, empty and network-error panels. onRunnableTask shows the loading panel and
 * starts the first request; the footer's load-more and a click on the list call loadData again.
 * loadData posts the current page and passes the response, or null on an HTTP error, to
 * handleResult. handleResult extends the list and then picks the visible panel from whether any
 * entries are held. The loading flag, page counter and entities list are shared by these calls:
 * page 1 replaces the list and later pages append.
 */
package com.zalnevan.feedback.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.ActivityStack
import helper.LoadMoreListener
import app.helper.SpacingItemDecoration
import app.http.HttpObserver
import com.zalnevan.feedback.FeedbackSettings
import com.zalnevan.feedback.objects.FeedbackContentEntity
import com.zalnevan.feedback.objects.FeedbackContentResult
import com.zalnevan.feedback.widget.FeedbackLoadView
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.NetworkUtils
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils
import feedback.adapter.FeedbackContentAdapter
import databinding.FeedbackMineBinding
import api.FeedbackApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

internal class FeedbackMineActivity : KiiBaseActivity<FeedbackMineBinding>(), LoadMoreListener {

    private var adapter: FeedbackContentAdapter? = null
    private var loadView: FeedbackLoadView? = null

    /**
     * Stops a second request from starting while one is pending; both observer callbacks reset it.
     */
    private var loading = false

    private val entities: MutableList<FeedbackContentEntity> = mutableListOf()
    /**
     * Advances only after a non-empty page, so after a failed or empty response the next call asks
     * for the same page again.
     */
    private var page = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(FeedbackSettings.instance.getTheme())
        super.onCreate(savedInstanceState)
    }

    override fun onLoadMore() {
        loadData()
    }

    private fun loadData() {
        if (loading) {
            return
        }

        val observer = object : HttpObserver<FeedbackContentResult>() {
            override fun onNext(t: FeedbackContentResult) {
                loading = false
                handleResult(t)
            }

            override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
                loading = false
                handleResult(null)
            }
        }

        loading = true
        loadView?.showLoading()
        // The network call runs on the io scheduler, and the observer is called on the main
        // thread, where the panels and the adapter are updated.
        FeedbackApi.service().fetchMyFeedbackContents(buildParams())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(observer)
    }

    /**
     * There is no silent mode here, so an empty first page also shows the no-more toast.
     */
    private fun handleResult(result: FeedbackContentResult?) {
        if (result == null) {
            ToastUtils.showShortToast("网络请求失败，请重试")
            loadView?.showLoadMore()
        } else {
            if (result.comments.isNullOrEmpty()) {
                ToastUtils.showShortToast("暂无更多数据")
                loadView?.showNoMore()
            } else {
                showContentState()
                if (page == 1) {
                    entities.clear()
                }
                entities.addAll(result.comments!!)
                adapter?.setContents(entities)
                page += 1
                loadView?.showLoadMore()
            }
        }

        // The panel depends on the whole list, not on this response. If pages 1 and 2 succeed and
        // page 3 fails, the list stays visible; if a request fails with nothing loaded, the empty
        // or network-error panel shows.
        if (entities.isNotEmpty()) {
            showContentState()
        } else {
            showEmptyState()
        }
    }

    private fun showLoadingState() {
        binding.loadingState.root.visibility = View.VISIBLE
        binding.recyclerView.visibility = View.GONE
        binding.emptyState.root.visibility = View.GONE
        binding.networkErrorState.root.visibility = View.GONE
    }

    private fun showContentState() {
        binding.loadingState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
        binding.emptyState.root.visibility = View.GONE
        binding.networkErrorState.root.visibility = View.GONE
    }

    /**
     * Connectivity is checked at the moment the panel is chosen: with no entries, the empty panel
     * shows while online and the network-error panel shows while offline.
     */
    private fun showEmptyState() {
        binding.loadingState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
        if (NetworkUtils.isNetworkAvailable(this)) {
            binding.emptyState.root.visibility = View.VISIBLE
            binding.networkErrorState.root.visibility = View.GONE
        } else {
            binding.emptyState.root.visibility = View.GONE
            binding.networkErrorState.root.visibility = View.VISIBLE
        }
    }

    private fun buildParams(): Map<String, String> {
        val params: MutableMap<String, String> = linkedMapOf()
        params["page"] = page.toString()
        return params
    }

    override fun inflateBinding(inflater: LayoutInflater): FeedbackMineBinding {
        return FeedbackMineBinding.inflate(inflater)
    }

    override fun getTopInsetView(): View {
        return binding.feedbackMineStatusHolder
    }

    override fun setupContentView() {
        binding.newFeedbackButton.setOnClickListener {
            ActivityStack.finishActivityInstance(this)
        }
        // The configured count picks the title: 1 and 2 each have their own text, and any other
        // value gets the third.
        if (FeedbackSettings.instance.getCount() == 1) {
            binding.titleView.text = "我的投诉"
        } else if (FeedbackSettings.instance.getCount() == 2) {
            binding.titleView.text = "我的反馈"
        } else {
            binding.titleView.text = "我的留言"
        }

        adapter = FeedbackContentAdapter(this);
        loadView = FeedbackLoadView(this);
        loadView?.setLoadMoreAction(this)
        adapter?.setFooterView(loadView)

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        binding.recyclerView.itemAnimator = DefaultItemAnimator()
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(
                UIUtils.dpToPxValue(8f).toInt(),
                UIUtils.dpToPxValue(8f).toInt()
            )
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.setOnClickListener {
            loadData()
        }

        // Any exception from these settings lookups or view updates is caught and dropped, so the
        // texts already set stay in place.
        runCatching {
            if (!FeedbackSettings.instance.getNickname().isNullOrEmpty()) {
                binding.titleView.text = FeedbackSettings.instance.getNickname()
            }
            if (!FeedbackSettings.instance.getToken().isNullOrEmpty()) {
                binding.emptyState.emptyText.text = FeedbackSettings.instance.getToken()
            }
        }

    }

    override fun onRunnableTask() {
        // The full-screen loading panel stays up until handleResult switches to the content, empty
        // or network-error panel.
        showLoadingState()
        loadData()
    }


}
