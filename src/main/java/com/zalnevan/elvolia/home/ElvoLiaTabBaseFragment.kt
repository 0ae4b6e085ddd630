/*
 * Base for the home tab fragments. It holds the tab host for navigation requests and keeps at most
 * one loading dialog at a time. A Bundle handed over during a tab switch is held until the
 * fragment next becomes visible, then delivered once through onFragmentArgsChanged.
 */
package com.zalnevan.elvolia.home

import android.net.Uri
import android.os.Bundle
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualLoadingDialog
import com.dordenia.common.app.KiiBaseFragment
import androidx.viewbinding.ViewBinding

abstract class ElvoLiaTabBaseFragment<T : ViewBinding> : KiiBaseFragment<T>() {

    private var mLoadingDialog: ElvoLiaUsualLoadingDialog? = null
    var mChangeFragmentArgs: Bundle? = null

    var mHomeFragController: HomeTabListener? = null

    open fun onGetDocResultAction(uri: Uri?){}

    fun setTabFragControl(controller: HomeTabListener?) {
        mHomeFragController = controller
    }

    fun showLoadingDialog() {
        // Dismissing first means a second call does not leave an earlier dialog shown with no
        // reference left to close it.
        dismissLoadingDialog()
        mLoadingDialog = ElvoLiaUsualLoadingDialog()
        mLoadingDialog?.setCancelOutside(false)
        mLoadingDialog?.show(childFragmentManager, "loading")
    }

    fun dismissLoadingDialog() {
        mLoadingDialog?.dismissAllowingStateLoss()
        mLoadingDialog = null
    }

    fun setChangeFragmentArgs(bundle: Bundle?) {
        mChangeFragmentArgs = bundle
    }

    open fun onFragmentArgsChanged(bundle: Bundle) {

    }

    override fun onVisibleToUser() {
        super.onVisibleToUser()
        // The args are cleared after delivery, so later visibility changes do not replay them to
        // onFragmentArgsChanged.
        mChangeFragmentArgs?.let {
            onFragmentArgsChanged(it)
            mChangeFragmentArgs = null
        }
    }

}
