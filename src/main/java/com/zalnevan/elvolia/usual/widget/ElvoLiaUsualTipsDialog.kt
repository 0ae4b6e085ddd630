/*
 * Uses the common tips layout but hides its title and its button container, leaving the user
 * nothing to tap. Content text and gravity are stored by the setters and applied once in
 * onInitializeView, so they must be set before the dialog is shown.
 */
package com.zalnevan.elvolia.usual.widget

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dordenia.common.app.KiiBaseDialog
import com.zalnevan.elvolia.R

/**
 * A non-interactive tip ("please wait") on the common tips layout: only the content text shows;
 * the caller dismisses it.
 */
class ElvoLiaUsualTipsDialog : KiiBaseDialog<ElvoLiaUsualTipsDialog.TipsDialogBinding>() {

    class TipsDialogBinding(private val rootView: View) : ViewBinding {
        val titleView: TextView = rootView.findViewById(R.id.dialog_common_title_view)
        val contentView: TextView = rootView.findViewById(R.id.dialog_common_content_view)
        val controlContainer: View = rootView.findViewById(R.id.dialog_common_control_container)

        override fun getRoot(): View = rootView
    }

    private var contentString: String? = null
    /**
     * Centred by default, and applied to the content view even when no content string has been
     * set.
     */
    private var contentGravity: Int = Gravity.CENTER

    fun setContentString(value: String?) {
        contentString = value
    }

    fun setContentGravity(value: Int) {
        contentGravity = value
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): TipsDialogBinding {
        return TipsDialogBinding(inflater.inflate(R.layout.elvolia_dialog_common_tips, container, attachToRoot))
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        binding.titleView.visibility = View.GONE
        binding.controlContainer.visibility = View.GONE
        // A null content string leaves the layout's own text in place.
        contentString?.let { binding.contentView.text = it }
        binding.contentView.gravity = contentGravity
    }
}
