/*
 * Bottom sheet for entering free text to generate from. Generate trims the input and hands it to
 * the callback only when something remains, leaving the sheet open. Close just dismisses, and
 * every dismissal reports onDismissed. A text watcher keeps a live "n/10000" character counter
 * under the field.
 */
package com.zalnevan.elvolia.home.module.main.widget

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.binding.GenWithTxtBinding

import com.dordenia.common.widget.DebouncedClickListener

import com.zalnevan.elvolia.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ToastUtils
import com.dordenia.common.utils.UIUtils

class ElvoLiaGenWithLTxtDialog : KiiBaseDialog<GenWithTxtBinding>() {

    private var mCallback: GenWithTextListener? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): GenWithTxtBinding {
        return GenWithTxtBinding.inflate(inflater, container, attachToRoot)
    }

    override fun getDialogStyle(): Int {
        return R.style.Theme_JBBottomDialog
    }

    override fun getDialogWidth(): Int {
        return UIUtils.getScreenWidth()
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getWindowAnimation(): Int {
        return R.style.JBBottomDialogAnimation
    }

    /**
     * Fires for every dismissal path, including the close button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mCallback?.onDismissed()
    }

    @SuppressLint("SetJavaScriptEnabled", "SetTextI18n")
    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.closeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
            }
        })

        binding.generateButton.setOnClickListener(object : DebouncedClickListener(){
            override fun onDebouncedClick(v: View?) {
                // Trimming means input such as "   " becomes empty and is rejected. The trimmed
                // text is what gets sent.
                val content = binding.editView.text?.toString()?.trim()
                if(content.isNullOrEmpty()){
                    ToastUtils.showToast("请输入你的文本内容～")
                    return
                }
                // content is non-empty here even though the listener accepts String?.
                mCallback?.onGenerate(content)
            }
        })

        binding.editView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Counts the untrimmed text, so spaces count. For example, "ab " shows 3/10000.
                val len = s?.length?:0
                binding.sizeView.text = "$len/10000"
            }

        })
    }

    fun setCallback(callback: GenWithTextListener?) {
        mCallback = callback
    }


    /**
     * Both methods must be implemented since neither has a default body.
     */
    interface GenWithTextListener {
        fun onGenerate(content: String?)
        fun onDismissed()
    }

}
