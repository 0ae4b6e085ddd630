/*
 * Callers configure the dialog through its properties before it is shown. onInitializeView reads
 * them once, so changes made afterwards do not reach the views. Texts left null keep whatever the
 * layout provides, while visibility and gravity are always applied. Both buttons call
 * dismissAllowingStateLoss first and then notify onDialogCallback; confirm also passes the current
 * state of the no-more-tips checkbox.
 */
package com.zalnevan.elvolia.usual.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dordenia.common.app.KiiBaseDialog
import com.dordenia.common.widget.DebouncedClickListener
import com.zalnevan.elvolia.R

/**
 * The app's generic confirm dialog (layout elvolia_dialog_common_usual): optional title, a content
 * text, cancel and confirm buttons. Confirm reports whether "no more tips" was ticked. Each text
 * is set either as a property or through its setX function.
 */
class ElvoLiaUsualImageDialog : KiiBaseDialog<ElvoLiaUsualImageDialog.UsualDialogBinding>() {

    /**
     * Both methods have empty default bodies, so an implementer overrides only the one it needs.
     * onConfirm's checked parameter defaults to false for callers that invoke it without an
     * argument.
     */
    interface OnDialogCallback {
        fun onConfirm(checked: Boolean = false) {}

        fun onCancel() {}
    }

    class UsualDialogBinding(private val rootView: View) : ViewBinding {
        val topImageView: ImageView = rootView.findViewById(R.id.dialog_common_top_image_view)
        val titleView: TextView = rootView.findViewById(R.id.dialog_common_title_view)
        val contentView: TextView = rootView.findViewById(R.id.dialog_common_content_view)
        val noMoreTips: CheckBox = rootView.findViewById(R.id.dialog_common_no_more_tips)
        val cancelView: TextView = rootView.findViewById(R.id.dialog_common_cancel_view)
        val confirmView: TextView = rootView.findViewById(R.id.dialog_common_confirm_view)

        override fun getRoot(): View = rootView
    }

    /**
     * The property setters are renamed for the JVM so the explicit setX functions below can use
     * the plain setter names without a signature clash.
     */
    var titleString: String? = null
        @JvmName("assignTitleString") set

    var contentString: String? = null
        @JvmName("assignContentString") set

    var cancelString: String? = null
        @JvmName("assignCancelString") set

    var confirmString: String? = null
        @JvmName("assignConfirmString") set

    var contentGravity: Int = Gravity.CENTER
        @JvmName("assignContentGravity") set

    /**
     * When false, the title view is hidden even if titleString is set.
     */
    var showTitle: Boolean = true
        @JvmName("assignShowTitle") set

    var showCancel: Boolean = true
        @JvmName("assignShowCancel") set

    var onDialogCallback: OnDialogCallback? = null
        @JvmName("assignOnDialogCallback") set

    /**
     * Each of these functions only assigns its matching property. cancelString has no function
     * form and is set through the property.
     */
    fun setTitleString(value: String?) { titleString = value }

    fun setContentString(value: String?) { contentString = value }

    fun setConfirmString(value: String?) { confirmString = value }

    fun setContentGravity(value: Int) { contentGravity = value }

    fun setShowTitle(value: Boolean) { showTitle = value }

    fun setShowCancel(value: Boolean) { showCancel = value }

    fun setOnDialogCallback(value: OnDialogCallback?) { onDialogCallback = value }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): UsualDialogBinding {
        return UsualDialogBinding(inflater.inflate(R.layout.elvolia_dialog_common_usual, container, attachToRoot))
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.titleView.visibility = if (showTitle) View.VISIBLE else View.GONE
        titleString?.let { binding.titleView.text = it }
        contentString?.let { binding.contentView.text = it }
        binding.contentView.gravity = contentGravity
        cancelString?.let { binding.cancelView.text = it }
        confirmString?.let { binding.confirmView.text = it }
        // With cancel hidden, confirm is the only button, so the callback can then receive only
        // onConfirm.
        binding.cancelView.visibility = if (showCancel) View.VISIBLE else View.GONE
        binding.cancelView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
                onDialogCallback?.onCancel()
            }
        })
        binding.confirmView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                dismissAllowingStateLoss()
                // Reports the checkbox state at the moment of the tap.
                onDialogCallback?.onConfirm(binding.noMoreTips.isChecked)
            }
        })
    }
}
