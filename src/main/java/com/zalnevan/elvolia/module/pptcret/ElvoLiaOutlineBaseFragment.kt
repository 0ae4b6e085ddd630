/*
 * Base for outline fragments. It gives subclasses a single loading dialog, a back-press hook, a
 * controller reference, and argument bundles that are delivered once the fragment becomes visible.
 */
package com.zalnevan.elvolia.module.pptcret

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualLoadingDialog
import com.dordenia.common.app.KiiBaseFragment

abstract class ElvoLiaOutlineBaseFragment<T : ViewBinding> : KiiBaseFragment<T>() {
    var mFragController: OutlineFragListener? = null
    var mChangeFragmentArgs: Bundle? = null

    private var mLoadingDialog: ElvoLiaUsualLoadingDialog? = null

    /**
     * Dismisses any dialog still showing before creating a new one, so repeated calls leave only
     * one dialog. Touching outside does not cancel it.
     */
    fun showLoadingDialog() {
        mLoadingDialog?.dismissAllowingStateLoss()
        mLoadingDialog = ElvoLiaUsualLoadingDialog()
        mLoadingDialog?.setCancelOutside(false)
        mLoadingDialog?.show(childFragmentManager, "loading")
    }

    fun dismissLoadingDialog() {
        mLoadingDialog?.dismissAllowingStateLoss()
        mLoadingDialog = null
    }

    /**
     * @return true consumers event
     */
    open fun onBackPressedAction(): Boolean {
        return false
    }

    fun setChangeFragmentArgs(args: Bundle?) {
        mChangeFragmentArgs = args
    }

    open fun onFragmentArgsChanged(bundle: Bundle) {

    }

    fun setOutlineFragControl(controller: OutlineFragListener?) {
        mFragController = controller
    }

    /**
     * A bundle stored by setChangeFragmentArgs goes to onFragmentArgsChanged on the next
     * visibility and is then cleared, so each bundle is delivered only once.
     */
    override fun onVisibleToUser() {
        super.onVisibleToUser()
        mChangeFragmentArgs?.let {
            onFragmentArgsChanged(it)
            mChangeFragmentArgs = null
        }
    }
}
