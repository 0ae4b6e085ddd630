/*
 * Asks the user for a subject line and passes the trimmed text to SubjectCallback. Cancel only
 * dismisses. Confirm rejects empty or whitespace-only input with a toast and keeps the dialog
 * open. Otherwise it dismisses and then calls onSubjectInput, so setCallback must be called before
 * confirm is tapped.
 */
package com.zalnevan.elvolia.module.basetool.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.widget.DebouncedClickListener
import app.binding.InputSubjectBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ToastUtils

class ElvoLiaInputSubjectDialog : KiiBaseDialog<InputSubjectBinding>() {

    private var mCallback: SubjectCallback? = null

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                val subject = binding.editView.text?.toString()?.trim()
                if (subject.isNullOrEmpty()) {
                    ToastUtils.showToast("请输入PPT主题")
                    return
                }
                dismissAllowingStateLoss()
                // Only reached with a non-empty trimmed string, although the parameter type allows
                // null.
                mCallback?.onSubjectInput(subject)
            }
        })
    }

    fun setCallback(mCallback: SubjectCallback?) {
        this.mCallback = mCallback
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToParent: Boolean
    ): InputSubjectBinding {
        return InputSubjectBinding.inflate(inflater, container, attachToParent)
    }

    interface SubjectCallback {
        /**
         * Has a default empty body, so an implementation may leave it out, and confirming then
         * only closes the dialog.
         */
        fun onSubjectInput(subject: String?) {

        }
    }
}
