/*
 * Holds a configurable confirm/cancel permission dialog built on KiiBaseDialog, with an optional
 * top image, a title, body text and two buttons. Callers use the setters to store values in
 * fields. onInitializeView later copies those fields into the bound views, and null strings fall
 * back to shared resource texts. Each button runs the caller's listener, if one is set, and then
 * dismisses the dialog. Because of this, callers do not need to dismiss it from their own
 * listeners.
 */
package com.zalnevan.permission

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dordenia.common.app.KiiBaseDialog
import app.permission.ui.PermissionDialogBinding
import com.dordenia.common.widget.DebouncedClickListener
import com.dordenia.common.utils.ResourceUtils

internal class JBPermissionDialog : KiiBaseDialog<PermissionDialogBinding>() {
    /**
     * A value of 0 means no image: onInitializeView then hides both the image view and its holder
     * view.
     */
    private var imageResource: Int = 0
    private var titleString: CharSequence? = null
    private var contentString: CharSequence? = null
    /**
     * Defaults to centred text; setContentString replaces it on every call.
     */
    private var contentGravity: Int = Gravity.CENTER
    private var positiveString: CharSequence? = null
    private var positiveClickListener: View.OnClickListener? = null
    private var negativeString: CharSequence? = null
    private var negativeClickListener: View.OnClickListener? = null

    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ): PermissionDialogBinding {
        return PermissionDialogBinding.inflateWithParent(inflater, parent, attachToParent)
    }

    /**
     * The setters only store fields, so they must be called before this runs for the values to
     * reach the views.
     */
    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The caller's listener runs before the dismiss, so it still sees the dialog while
        // handling the click.
        binding.confirmButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                positiveClickListener?.onClick(view)
                dismissAllowingStateLoss()
            }
        })

        binding.cancelButton.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                negativeClickListener?.onClick(view)
                dismissAllowingStateLoss()
            }
        })

        if (imageResource != 0) {
            binding.topImageView.visibility = View.VISIBLE
            binding.holderView.visibility = View.VISIBLE
            binding.topImageView.setImageResource(imageResource)
        } else {
            binding.topImageView.visibility = View.GONE
            binding.holderView.visibility = View.GONE
        }
        // A null title falls back to the common permission title; a null content has no fallback
        // and leaves the body empty.
        binding.titleView.text = titleString ?: ResourceUtils.getString(R.string.permission_common_title)
        binding.contentView.text = contentString
        binding.contentView.gravity = contentGravity
        // Makes link spans inside the content text respond to taps.
        binding.contentView.movementMethod = LinkMovementMethod.getInstance()

        // Both button labels fall back to common confirm and cancel texts when no string was set.
        binding.confirmButton.text = positiveString ?: ResourceUtils.getString(R.string.permission_common_confirm)
        binding.cancelButton.text = negativeString ?: ResourceUtils.getString(R.string.permission_common_cancel)
    }

    /**
     * This setter returns nothing, so the helper calls it as a plain statement inside its apply
     * blocks.
     */
    fun setImageResource(imageResource: Int) {
        this.imageResource = imageResource
    }

    fun setTitleString(title: CharSequence?): JBPermissionDialog {
        this.titleString = title
        return this
    }

    /**
     * The gravity parameter defaults to centre, so a call that passes only content resets any
     * earlier gravity.
     */
    fun setContentString(content: CharSequence?, gravity: Int = Gravity.CENTER): JBPermissionDialog {
        this.contentString = content
        this.contentGravity = gravity
        return this
    }

    fun setPositiveString(positive: CharSequence?): JBPermissionDialog {
        this.positiveString = positive
        return this
    }

    fun setPositiveClickListener(positiveClickListener: View.OnClickListener?): JBPermissionDialog {
        this.positiveClickListener = positiveClickListener
        return this
    }

    fun setNegativeString(negative: CharSequence?): JBPermissionDialog {
        this.negativeString = negative
        return this
    }

    fun setNegativeClickListener(negativeClickListener: View.OnClickListener?): JBPermissionDialog {
        this.negativeClickListener = negativeClickListener
        return this
    }

}
