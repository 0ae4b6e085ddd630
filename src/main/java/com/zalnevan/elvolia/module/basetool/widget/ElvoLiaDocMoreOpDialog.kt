/*
 * Shows a list of ElvoLiaMoreOpr operations in a full-width dialog anchored to the bottom of the
 * screen, and reports the one the user taps. The caller must call setOperatorData and setCallback
 * before the dialog builds its view, because onInitializeView copies mOperatorData into the
 * WelviToAdapter only once and later calls are not pushed to it. A tap looks up the item by its
 * position, hands it to OperatorCallback and then dismisses the dialog.
 */
package com.zalnevan.elvolia.module.basetool.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.BaseRecyclerAdapter
import app.binding.DocWelviToBinding
import app.welvito.WelviToAdapter
import com.zalnevan.elvolia.ElvoLiaResources
import com.zalnevan.elvolia.module.basetool.constant.ElvoLiaMoreOpr
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.UIUtils

class ElvoLiaDocMoreOpDialog : KiiBaseDialog<DocWelviToBinding>() {

    private var mCallback: OperatorCallback? = null
    /**
     * Read only in onInitializeView, so replacing it after the view exists does not refresh the
     * list.
     */
    private var mOperatorData: List<ElvoLiaMoreOpr>? = null

    private var mAdapter: WelviToAdapter? = null

    override fun getDialogStyle(): Int {
        return ElvoLiaResources.style.Theme_JBBottomDialog
    }

    override fun getDialogWidth(): Int {
        return UIUtils.getScreenWidth()
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimation(): Int {
        return ElvoLiaResources.style.JBBottomDialogAnimation
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        mAdapter = WelviToAdapter(requireContext())
        binding.welviToRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.welviToRecyclerView.adapter = mAdapter
        mAdapter?.replaceItems(mOperatorData?.toMutableList())
        mAdapter?.setOnItemClickListener2(object : BaseRecyclerAdapter.BaseItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                // A position with no item gives null, so the tap is ignored and the dialog stays
                // open.
                mAdapter?.getItem(position)?.let { item ->
                    mCallback?.onOperatorSelected(item)
                    // The dialog is dismissed only after the callback has run.
                    dismissAllowingStateLoss()
                }
            }
        })
    }

    fun setCallback(mCallback: OperatorCallback?) {
        this.mCallback = mCallback
    }

    fun setOperatorData(mOperatorData: List<ElvoLiaMoreOpr>?) {
        this.mOperatorData = mOperatorData
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): DocWelviToBinding {
        return DocWelviToBinding.inflate(inflater, container, attachToParent)
    }

    interface OperatorCallback {
        fun onOperatorSelected(moreOpr: ElvoLiaMoreOpr)
    }
}
