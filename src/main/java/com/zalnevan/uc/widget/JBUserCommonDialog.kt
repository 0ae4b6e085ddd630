/*
 * Prompt dialog that stores its image, title, content, button texts and click handlers from
 * setters and applies them to the binding in onInitializeView. The values are read only there, so
 * set them before it runs. Null texts fall back to default string resources, except the content,
 * and a zero image resource hides the image area. Each button runs its optional listener and then
 * dismisses the dialog.
 */
package com.zalnevan.uc.widget

import com.dordenia.common.widget.DebouncedClickListener
import binding.CommonDialogBinding
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.zalnevan.uc.R
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.utils.ResourceUtils

/**
 * 通用提示对话框
 */
class JBUserCommonDialog : KiiBaseDialog<CommonDialogBinding>() {

    /**
     * Zero means no image. Any other value is shown as a drawable resource.
     */
    private var mImageResource: Int = 0
    private var mTitleString: String? = null
    private var mContentString: CharSequence? = null
    private var mContentGravity = Gravity.CENTER
    private var mPositiveString: String? = null
    private var mNegativeString: String? = null
    private var mPositiveClickListener: View.OnClickListener? = null
    private var mNegativeClickListener: View.OnClickListener? = null

    override fun onInitializeView(bundle: Bundle?) {
        // The dialog is dismissed after the listener runs, even when none is set.
        // dismissAllowingStateLoss does not throw if the host has already saved its state.
        binding.positiveView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mPositiveClickListener?.onClick(v)
                this@JBUserCommonDialog.dismissAllowingStateLoss()
            }
        })
        binding.negativeView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                mNegativeClickListener?.onClick(v)
                this@JBUserCommonDialog.dismissAllowingStateLoss()
            }
        })
        // imageSpace is hidden together with the image, so no empty spacing remains when there is
        // no image.
        val hasImage = mImageResource != 0
        if (hasImage) {
            // 显示图片
            binding.imageView.visibility = View.VISIBLE
            binding.imageSpace.visibility = View.VISIBLE
            binding.imageView.setImageResource(mImageResource)
        } else {
            // 隐藏图片
            binding.imageView.visibility = View.GONE
            binding.imageSpace.visibility = View.GONE
        }
        binding.titleView.text = mTitleString
            ?: ResourceUtils.getString(R.string.jbuser_common_dialog_title_string)
        // Content has no default. The LinkMovementMethod set below makes link spans in the content
        // clickable.
        binding.contentView.text = mContentString
        binding.contentView.gravity = mContentGravity
        binding.positiveView.text = mPositiveString
            ?: ResourceUtils.getString(R.string.jbuser_common_confirm_string)
        binding.negativeView.text = mNegativeString
            ?: ResourceUtils.getString(R.string.jbuser_common_cancel_string)
        binding.contentView.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): CommonDialogBinding {
        return CommonDialogBinding.inflate(inflater, container, attachToRoot)
    }

    /**
     * Returns Unit, so unlike the other setters it cannot be part of a chain and has to be called
     * on its own.
     */
    fun setImageResource(imageResource: Int) {
        mImageResource = imageResource
    }

    fun setTitleString(titleString: String?): JBUserCommonDialog {
        mTitleString = titleString
        return this
    }

    /**
     * Each call also resets gravity, to CENTER when none is given. So setContentString(text) after
     * setContentString(text, Gravity.START) centers the content again.
     */
    fun setContentString(contentString: CharSequence?, gravity: Int = Gravity.CENTER): JBUserCommonDialog {
        mContentString = contentString
        mContentGravity = gravity
        return this
    }

    fun setPositiveString(positiveString: String?): JBUserCommonDialog {
        mPositiveString = positiveString
        return this
    }

    fun setNegativeString(negativeString: String?): JBUserCommonDialog {
        mNegativeString = negativeString
        return this
    }

    fun setPositiveClickListener(clickListener: View.OnClickListener?): JBUserCommonDialog {
        mPositiveClickListener = clickListener
        return this
    }

    fun setNegativeClickListener(clickListener: View.OnClickListener?): JBUserCommonDialog {
        mNegativeClickListener = clickListener
        return this
    }
}
