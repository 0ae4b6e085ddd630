/*
 * Shows a paged list of feedback entries under an editor header and a load-more footer, fetching
 * each page from the feedback API. The first load starts silently from onRunnableTask, and the
 * footer's load-more and refresh callbacks reuse loadData. loadData posts the current page number
 * and hands the response to handleResult on the main thread. The page counter, the loading flag
 * and the entities list are shared by these methods: page 1 replaces the list, later pages append,
 * and the counter only advances after a non-empty response. The header's picture action opens the
 * system image picker, and the chosen image is passed back to the editor.
 */
package com.zalnevan.feedback.activity

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.ActivityStack
import helper.FeedbackActionListener
import helper.LoadMoreListener
import app.helper.SpacingItemDecoration
import app.http.HttpObserver
import com.zalnevan.feedback.FeedbackSettings
import com.zalnevan.feedback.objects.FeedbackContentEntity
import com.zalnevan.feedback.objects.FeedbackContentResult
import com.zalnevan.feedback.widget.FeedbackEditView
import com.zalnevan.feedback.widget.FeedbackLoadView
import com.dordenia.common.app.KiiBaseActivity
import com.dordenia.common.http.exception.BaseHttpException
import com.dordenia.common.http.exception.HttpExceptionType
import com.dordenia.common.utils.ApkInstaller
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils
import feedback.adapter.FeedbackContentAdapter
import databinding.FeedbackMainBinding
import api.FeedbackApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FeedbackMainActivity : KiiBaseActivity<FeedbackMainBinding>(), FeedbackActionListener, LoadMoreListener {

    private var adapter: FeedbackContentAdapter? = null

    /**
     * Set while a request is in flight, so an overlapping load-more or refresh call returns at
     * once instead of asking for the same page twice; both observer callbacks clear it.
     */
    private var loading: Boolean = false
    private var editView: FeedbackEditView? = null
    private var loadView: FeedbackLoadView? = null

    /**
     * Entries gathered across pages; the same list is handed to the adapter after each successful
     * load.
     */
    private val entities: MutableList<FeedbackContentEntity> = mutableListOf()
    /**
     * The next page to request, starting at 1. It moves on only after a non-empty page, so a
     * failed or empty response leaves it unchanged and the same page is requested again.
     */
    private var page = 1
    private fun resetPage() {
        page = 1
    }

    /**
     * silent suppresses only the empty-result toast and is used for the first automatic load; the
     * failure toast still shows.
     */
    private fun loadData(silent: Boolean = false) {
        if (loading) {
            return
        }

        val observer = object : HttpObserver<FeedbackContentResult>() {
            override fun onNext(t: FeedbackContentResult) {
                loading = false
                handleResult(t, silent)
            }

            override fun onHttpError(e: BaseHttpException, type: HttpExceptionType) {
                loading = false
                handleResult(null, silent)
            }
        }

        loading = true
        loadView?.showLoading()
        // subscribeOn applies upstream wherever it sits in the chain, so the request runs on the
        // io scheduler while the observer runs on the main thread, where the views and fields are
        // touched.
        FeedbackApi.service().fetchFeedbackContents(buildParams())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(observer)
    }

    private fun buildParams(): Map<String, String> {
        val params: MutableMap<String, String> = linkedMapOf()
        params["page"] = page.toString()
        return params
    }

    override fun getTopInsetView(): View {
        return binding.feedbackMainStatusHolder
    }

    override fun setupContentView() {
        binding.backButton.setOnClickListener {
            ActivityStack.finishActivityInstance(this)
        }
        binding.mineButton.setOnClickListener {
            ApkInstaller.startActivity(this, Intent(this, FeedbackMineActivity::class.java))
        }
        // The configured count picks the labels: 1 and 2 each choose their own title and button
        // text, and any other value falls to the third pair.
        if (FeedbackSettings.instance.getCount() == 1) {
            binding.titleView.setText("投诉")
            binding.mineButton.setText("我的投诉")
        } else if (FeedbackSettings.instance.getCount() == 2) {
            binding.titleView.setText("意见反馈")
            binding.mineButton.setText("我的反馈")
        } else {
            binding.titleView.setText("留言板")
            binding.mineButton.setText("我的留言")
        }

        adapter = FeedbackContentAdapter(this)

        editView = FeedbackEditView(this)
        editView?.setSelectPictureAction(this)
        loadView = FeedbackLoadView(this)
        loadView?.setLoadMoreAction(this)

        adapter?.setHeaderView(editView)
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

        if (!FeedbackSettings.instance.getNickname().isNullOrEmpty()) {
            binding.mineButton.text = FeedbackSettings.instance.getNickname()
        }
        if (!FeedbackSettings.instance.getAddress().isNullOrEmpty()) {
            binding.titleView.text = FeedbackSettings.instance.getAddress()
        }
    }

    override fun onRunnableTask() {
        // The first load is silent, so an empty list on entry shows the no-more footer without a
        // toast.
        loadData(true)
    }

    override fun onLoadMore() {
        loadData()
    }

    override fun onRefresh() {
        // The page is reset first so that handleResult sees page 1 and clears the old entries. For
        // example, after pages 1 and 2 the counter is 3; a refresh replaces the list with page 1
        // and sets the counter to 2.
        resetPage()
        loadData()
    }

    override fun openImagePicker() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        // The request code lets onActivityResult pick out this picker's result from any other
        // result.
        startActivityForResult(intent, REQUEST_PICK_IMAGE)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only a successful pick that returns an intent reaches the editor; the intent's data uri
        // may still be null and is forwarded as it is.
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK && intent != null) {
            editView?.onImagePicked(intent.data)
        }
    }

    private fun handleResult(result: FeedbackContentResult?, silent: Boolean = false) {
        // A null result means the request failed, so the footer goes back to load-more and the
        // user can retry the same page.
        if (result == null) {
            ToastUtils.showShortToast("网络请求失败，请重试")
            loadView?.showLoadMore()
            return
        }

        // An empty page marks the end of the list and leaves both the page counter and the
        // entities untouched.
        if (result.comments.isNullOrEmpty()) {
            if (!silent) {
                ToastUtils.showShortToast("暂无更多数据")
            }
            loadView?.showNoMore()
            return
        }

        if (page == 1) {
            entities.clear()
        }
        entities.addAll(result.comments!!)
        adapter?.setContents(entities)

        page += 1
        loadView?.showLoadMore()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate because Android applies a theme only to views
        // created after it is set.
        setTheme(FeedbackSettings.instance.getTheme())
        super.onCreate(savedInstanceState)
    }

    companion object {
        private const val REQUEST_PICK_IMAGE = 12009
    }

    override fun inflateBinding(inflater: LayoutInflater): FeedbackMainBinding {
        return FeedbackMainBinding.inflate(inflater)
    }

}
