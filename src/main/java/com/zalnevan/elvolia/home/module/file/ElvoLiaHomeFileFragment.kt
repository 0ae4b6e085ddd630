/*
 * Shows the user's saved documents as a list and lets each one be opened, exported, renamed or
 * deleted. On view creation the fragment wires two adapter click listeners and observes the view
 * model's documents. It then shows the loading placeholder and asks for a refresh. Each emission
 * switches to either the list or the empty placeholder. The action dialogs change documents
 * through DocumentHelper and never touch the adapter; the list changes only when a new emission
 * arrives, for example after a DataChangedEvent triggers a refresh.
 */
package com.zalnevan.elvolia.home.module.file

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.HomeFileBinding
import app.coupon.ShareFileHelper
import app.document.DocumentHelper
import app.eventbus.EventBus
import app.login.LoginManager
import app.ppt.adapter.ElvoLiaDocumentAdapter
import adapter.BaseRecyclerAdapter
import com.zalnevan.elvolia.home.ElvoLiaTabBaseFragment
import com.zalnevan.elvolia.module.basetool.constant.ElvoLiaMoreOpr
import com.zalnevan.elvolia.module.basetool.widget.ElvoLiaDocMoreOpDialog
import com.zalnevan.elvolia.module.basetool.widget.ElvoLiaDocRenameDialog
import com.zalnevan.elvolia.module.database.objects.ElvoLiaDocumentEntity
import com.zalnevan.elvolia.module.pptdetl.ElvoLiaDetailShowActivity
import com.zalnevan.elvolia.module.uservip.ElvoLiaVipChargeActivity
import com.zalnevan.elvolia.usual.rxevent.DataChangedEvent
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualImageDialog
import com.dordenia.common.utils.ToastUtils
import viewmodel.FileViewModel

class ElvoLiaHomeFileFragment : ElvoLiaTabBaseFragment<HomeFileBinding>() {

    private val mViewModel: FileViewModel by viewModels()

    /**
     * Nullable because it is built in onViewInitialized; the click listeners read it again at
     * click time instead of capturing it.
     */
    private var mFileListAdapter: ElvoLiaDocumentAdapter? = null

    /**
     * Each of the three view-state helpers makes exactly one of loading, empty and list visible
     * and hides the other two.
     */
    private fun showContentView() {
        binding.fileLoadingView.visibility = View.GONE
        binding.fileEmptyView.visibility = View.GONE
        binding.fileRecyclerView.visibility = View.VISIBLE
    }

    private fun showEmptyView() {
        binding.fileLoadingView.visibility = View.GONE
        binding.fileEmptyView.visibility = View.VISIBLE
        binding.fileRecyclerView.visibility = View.GONE
    }

    private fun showLoadingView() {
        binding.fileLoadingView.visibility = View.VISIBLE
        binding.fileEmptyView.visibility = View.GONE
        binding.fileRecyclerView.visibility = View.GONE
    }

    override fun isStatusBarDarkMode(): Boolean
        = true

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean,
    ): HomeFileBinding = HomeFileBinding.inflate(inflater, container, attachToParent)

    override fun provideStatusBarView(): View = binding.fileStatusViewHolder

    override fun onRegisterEvents() {
        // Registered against this fragment; any data change reloads the documents, and the result
        // reaches the screen through the documents observer, not through this callback.
        EventBus.register(this, DataChangedEvent::class.java) {
            mViewModel.refreshDocuments()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewInitialized(view: View) {
        mFileListAdapter = ElvoLiaDocumentAdapter(requireContext())
        binding.fileRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.fileRecyclerView.adapter = mFileListAdapter
        // Opens the detail screen by documentId; a position the adapter cannot resolve yields a
        // null item and the click is ignored.
        mFileListAdapter?.setOnItemClickListener2(object : BaseRecyclerAdapter.BaseItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val adapter = mFileListAdapter
                if (null != adapter) {
                    val item = adapter.getItem(position)
                    if (null != item) {
                        ElvoLiaDetailShowActivity.start(
                            context = this@ElvoLiaHomeFileFragment.context,
                            documentId = item.documentId
                        )
                    }
                }
            }
        })
        // This second listener takes only a position and opens the actions dialog for that row,
        // with the same null guard.
        mFileListAdapter?.setOnItemClickListener(object : ElvoLiaDocumentAdapter.OnItemClickListener {
            override fun onItemClick(position: Int) {
                val adapter = mFileListAdapter
                if (null != adapter) {
                    val item = adapter.getItem(position)
                    if (null != item) {
                        showMoreActionDialog(item)
                    }
                }
            }
        })

        // A null or empty list shows the empty view but leaves the adapter's items untouched. For
        // example, after three documents and then an empty emission, the adapter still holds three
        // hidden rows.
        mViewModel.documents.observe(this) { documents ->
            if (null != documents && documents.isNotEmpty()) {
                showContentView()
                mFileListAdapter?.replaceItems(documents)
            } else {
                showEmptyView()
            }
        }
        // Loading is shown after the observer is attached so that it stays up until the refresh
        // delivers a list.
        showLoadingView()
        mViewModel.refreshDocuments()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onVisibleToUser() {
        // Only redraws the rows already held each time the tab becomes visible; it does not reload
        // data.
        mFileListAdapter?.notifyDataSetChanged()
    }

    private fun showMoreActionDialog(entity: ElvoLiaDocumentEntity) {
        val dialog = ElvoLiaDocMoreOpDialog()
        // The dialog lists these three operations in this order, and the callback maps each one
        // back in startDealWithWelviToAction.
        dialog.setOperatorData(listOf(
            ElvoLiaMoreOpr.EXPORT_PPT,
            ElvoLiaMoreOpr.RENAME,
            ElvoLiaMoreOpr.DELETE,
        ))
        dialog.setCallback(object : ElvoLiaDocMoreOpDialog.OperatorCallback {
            override fun onOperatorSelected(operator: ElvoLiaMoreOpr) {
                startDealWithWelviToAction(operator, entity)
            }
        })
        dialog.show(childFragmentManager, "more_op")
    }

    private fun startDealWithWelviToAction(
        operator: ElvoLiaMoreOpr,
        entity: ElvoLiaDocumentEntity,
    ) {
        when (operator) {
            ElvoLiaMoreOpr.EXPORT_PPT -> {
                // Users without VIP are sent to the charge screen with the source tag "file_op".
                // Users with VIP share the processed file's absolute path, which is null when
                // processFile is null.
                if (!LoginManager.isVipAvailable()) {
                    ElvoLiaVipChargeActivity.launch(context, "file_op")
                } else {
                    ShareFileHelper.shareFile(context, entity.processFile?.absolutePath)
                }
            }

            ElvoLiaMoreOpr.RENAME -> {
                startToShowRenameDocDialog(entity)
            }

            ElvoLiaMoreOpr.DELETE -> {
                startToConfirmDeleteDialog(entity)
            }
        }
    }

    private fun startToConfirmDeleteDialog(entity: ElvoLiaDocumentEntity) {
        val dialog = ElvoLiaUsualImageDialog()
        // The prompt asks the user to confirm deleting the current document. Only onConfirm is
        // handled; cancelling does nothing here.
        dialog.contentString = "是否确定删除当前文档？"
        dialog.cancelString = "取消"
        dialog.confirmString = "确认删除"
        dialog.contentGravity = Gravity.CENTER
        dialog.onDialogCallback = object : ElvoLiaUsualImageDialog.OnDialogCallback {
            override fun onConfirm(isSelectNoTips: Boolean) {
                // Deletes through DocumentHelper and shows a toast right away; the list itself is
                // not changed in this method.
                DocumentHelper.delete(entity)
                ToastUtils.showShortToast("已删除~")
            }
        }
        dialog.show(childFragmentManager, "delete_op")
    }

    private fun startToShowRenameDocDialog(entity: ElvoLiaDocumentEntity) {
        val dialog = ElvoLiaDocRenameDialog()
        dialog.setCurrentName(entity.documentName)
        dialog.setRenameCallback(object : ElvoLiaDocRenameDialog.RenameCallback {
            override fun onNameChanged(newName: String?) {
                // A null or empty name is ignored without feedback, and a name of only spaces
                // passes. The entity is changed in place before update2 saves it.
                if (!newName.isNullOrEmpty()) {
                    entity.documentName = newName
                    DocumentHelper.update2(entity)
                    ToastUtils.showShortToast("重命名成功~")
                }
            }
        })
        dialog.show(childFragmentManager, "rename_op")
    }

}
