/*
 * A bottom-anchored dialog, as wide as the screen, that offers edit actions for one outline item.
 * The caller stores the item's two level indexes with setCurrentLevel and a listener with
 * setCallback before showing it. Each action button closes the dialog and then passes those stored
 * indexes to one of the callback methods.
 */
package com.zalnevan.elvolia.module.pptcret.widget

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.OutlineEditDialogBinding
import com.zalnevan.elvolia.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.UIUtils
import com.dordenia.common.widget.DebouncedClickListener

class ElvoLiaOutlineEditDialog : KiiBaseDialog<OutlineEditDialogBinding>() {

    /**
     * Every method receives the level pair given to setCurrentLevel, or -1 for a level that was
     * never set.
     */
    interface OutlineEditCallback {
        public fun onInsert(flevel: Int, slevel: Int)
        public fun onDelete(flevel: Int, slevel: Int)
        public fun onConfirm(flevel: Int, slevel: Int)
    }

    /**
     * When this is null, the action buttons only close the dialog.
     */
    private var mCallback: OutlineEditCallback? = null
    /**
     * Both levels start at -1 and are read when the view is built and again on each click.
     * setCurrentLevel therefore has to run before the dialog is shown for the layout to match the
     * item.
     */
    private var mFLevel: Int = -1
    private var mSLevel: Int = -1

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): OutlineEditDialogBinding {
        return OutlineEditDialogBinding.inflate(inflater, container, attachToParent)
    }

    override fun getDialogStyle(): Int {
        return R.style.Theme_JBBottomDialog
    }

    override fun getWindowAnimation(): Int {
        return R.style.JBBottomDialogAnimation
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getDialogWidth(): Int {
        return UIUtils.getScreenWidth()
    }

    @SuppressLint("SetTextI18n", "SetJavaScriptEnabled")
    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // dismissAllowingStateLoss does not throw if the host's state has already been
                // saved.
                dismissAllowingStateLoss()
            }
        })
        binding.addSameLevelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The dialog is dismissed first and the callback runs afterwards, still with the
                // stored levels, because the fields are not cleared on dismiss.
                dismissAllowingStateLoss()
                mCallback?.onConfirm(mFLevel, mSLevel)
            }
        })
        binding.addSubLevelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
                mCallback?.onDelete(mFLevel, mSLevel)
            }
        })
        binding.deleteThisLevelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dismissAllowingStateLoss()
                mCallback?.onInsert(mFLevel, mSLevel)
            }
        })
        // A second level of 0 or more hides addSubLevelView. With the default of -1, for example,
        // the view stays visible.
        if (mSLevel >= 0) {
            binding.addSubLevelView.visibility = View.GONE
        } else {
            binding.addSubLevelView.visibility = View.VISIBLE
        }
    }

    public fun setCallback(callback: OutlineEditCallback?) {
        mCallback = callback
    }

    public fun setCurrentLevel(flevel: Int, slevel: Int) {
        mFLevel = flevel
        mSLevel = slevel
    }

}
