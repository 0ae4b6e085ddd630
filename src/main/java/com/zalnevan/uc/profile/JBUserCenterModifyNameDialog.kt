/*
 * Edit dialog for the user's nickname. The host passes the current name and a ModifyNameListener,
 * and the dialog fills the text field, puts the cursor at the end and asks for the soft keyboard.
 * On confirm, the text must be non-empty and pass a length check against 10 before it reaches the
 * listener; a failed check shows a toast instead. Either button then closes the dialog.
 */
package com.zalnevan.uc.profile

import databinding.JbuserModifyNameDialogBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.widget.DebouncedClickListener
import helper.TextInputUtils
import com.zalnevan.uc.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ApkInstaller
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.ResourceUtils

/**
 * 个人页面，修改用户名字对话框
 *
 */
internal class JBUserCenterModifyNameDialog: KiiBaseDialog<JbuserModifyNameDialogBinding>() {

    interface ModifyNameListener {

        fun onNameConfirmed(name: String?)
    }

    private var modifyNameListener: ModifyNameListener? = null
    /**
     * Must be set before the view is initialized, because onInitializeView copies it into the text
     * field only once.
     */
    private var currentEditName: String? = null

    fun setModifyNameListener(listener: ModifyNameListener?) {
        this.modifyNameListener = listener
    }

    fun setCurrentEditName(text: String?) {
        this.currentEditName = text
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.editName.requestFocus()
        binding.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dealWithModifyConfirmAction()
                // Dismisses even after a validation toast, so a rejected name closes the dialog
                // and the user must reopen it.
                dismissAllowingStateLoss()
            }
        })
        binding.cancelButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })
        // Any exception from filling the field or posting the keyboard request is caught and
        // dropped, so it does not escape view setup.
        runCatching {
            binding.editName.setText(currentEditName)
            // Places the cursor after the prefilled text, for example at position 3 for "abc"; a
            // null name gives 0.
            binding.editName.setSelection(currentEditName?.length ?: 0)
            postRunnable({
                ApkInstaller.showSoftInput(context, binding.editName)
            }, 100L)
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): JbuserModifyNameDialogBinding {
        return JbuserModifyNameDialogBinding.inflate(inflater, container, attachToRoot)
    }

    private fun dealWithModifyConfirmAction() {
        // Returns early when the dialog is no longer active, before binding is read.
        if (!isDialogActive()) return

        runCatching {
            val inputText = binding.editName.text?.toString()
            if(inputText.isNullOrEmpty()) {
                ToastUtils.showToast(ResourceUtils.getString(R.string.jbuser_login_nick_name_not_null_tips))
            }else if(TextInputUtils.isLengthWithin(inputText, 10)) {
                modifyNameListener?.onNameConfirmed(inputText)
            }else{
                ToastUtils.showToast(ResourceUtils.getString(R.string.jbuser_login_input_limit_10_tips))
            }
        }
    }

}
