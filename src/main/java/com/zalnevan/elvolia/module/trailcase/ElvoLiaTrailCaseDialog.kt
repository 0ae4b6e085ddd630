/*
 * Configure it with setFunction and setOnDialogCallback before its view is initialized, because
 * onInitializeView reads mFunction only once to build the message. Each of the three buttons calls
 * dismissAllowingStateLoss before notifying anyone, so the callback runs while the dialog is
 * already closing. The callback type is ElvoLiaUsualImageDialog.OnDialogCallback, whose methods
 * default to doing nothing, so a caller can implement only one of them.
 */
package com.zalnevan.elvolia.module.trailcase

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.TrailTipsDialogBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.elvolia.usual.widget.ElvoLiaUsualImageDialog

/**
 * Offers a non-VIP user the one free trial of a function (funcType 1 topic, 2 document,
 * 3 long text, 4 template, 5 outline). Confirm opens the VIP service (callback onConfirm);
 * cancel uses the trial and goes on generating (callback onCancel); close only dismisses.
 */
class ElvoLiaTrailCaseDialog : KiiBaseDialog<TrailTipsDialogBinding>() {

    /**
     * Defaults to 0, which functionName maps to the generic fallback label.
     */
    private var mFunction: Int = 0

    private var mCallback: ElvoLiaUsualImageDialog.OnDialogCallback? = null

    fun setFunction(function: Int) {
        mFunction = function
    }

    fun setOnDialogCallback(callback: ElvoLiaUsualImageDialog.OnDialogCallback?) {
        mCallback = callback
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): TrailTipsDialogBinding {
        return TrailTipsDialogBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // All three texts are literal strings set in code, so they overwrite whatever the layout
        // defines for these views.
        binding.trailTipsContentView.text = "您有1次免费体验「${functionName(mFunction)}」的机会，开通会员可无限次使用"
        binding.trailTipsConfirmView.text = "查看会员服务"
        binding.trailTipsCancelView.text = "免费体验"
        binding.trailTipsConfirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
                // onConfirm always receives true here, unlike the generic dialog, where it carries
                // the checkbox state.
                mCallback?.onConfirm(true)
            }
        })
        binding.trailTipsCancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                dismissAllowingStateLoss()
                mCallback?.onCancel()
            }
        })
        binding.trailTipsCloseView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                // Close dismisses without any callback, so the caller receives neither onConfirm
                // nor onCancel.
                dismissAllowingStateLoss()
            }
        })
    }

    /**
     * For example, setFunction(3) puts the long-text label inside the quotes. Any value outside
     * 1..5, including the default 0, falls through to the generic label.
     */
    private fun functionName(function: Int): String {
        return when (function) {
            1 -> "主题生成PPT"
            2 -> "文档生成PPT"
            3 -> "长文本生成PPT"
            4 -> "模板生成PPT"
            5 -> "大纲生成PPT"
            else -> "AI生成PPT"
        }
    }
}
