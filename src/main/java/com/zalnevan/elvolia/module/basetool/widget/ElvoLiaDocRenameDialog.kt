/*
 * Lets the user edit a name, with the field pre-filled with the current one, and hands the new
 * name to RenameCallback. setCurrentName and setRenameCallback must be called before the view is
 * built, because onInitializeView reads mCurrentName into the edit field only once. Cancel only
 * dismisses. Confirm checks the trimmed text, dismisses the dialog and then calls onNameChanged.
 */
package com.zalnevan.elvolia.module.basetool.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.widget.DebouncedClickListener
import app.binding.DocumentRenameBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ToastUtils

class ElvoLiaDocRenameDialog : KiiBaseDialog<DocumentRenameBinding>() {

    private var mCallback: RenameCallback? = null
    private var mCurrentName: String? = null

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.editView.setText(mCurrentName)
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val name = binding.editView.text?.toString()?.trim()
                // Rejects blank input, and input that matches the current name after trimming,
                // with a toast and keeps the dialog open. For example, '  a.pdf ' is rejected when
                // mCurrentName is 'a.pdf'.
                if (name.isNullOrEmpty() || name == mCurrentName) {
                    ToastUtils.showToast("请输入新的名字")
                    return
                }
                dismissAllowingStateLoss()
                mCallback?.onNameChanged(name)
            }
        })
    }

    fun setCurrentName(mCurrentName: String?) {
        this.mCurrentName = mCurrentName
    }

    fun setRenameCallback(mCallback: RenameCallback?) {
        this.mCallback = mCallback
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): DocumentRenameBinding {
        return DocumentRenameBinding.inflate(inflater, container, attachToParent)
    }

    interface RenameCallback {
        /**
         * Has a default empty body, so implementers need not override it.
         */
        fun onNameChanged(newName: String?) {

        }
    }
}
