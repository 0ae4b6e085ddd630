/*
 * Shows a dialog with an endlessly spinning image and an optional caption. The caption can be set
 * before or after the view exists: it is kept in toastTips and written to the view at once, or
 * later when onInitializeView runs.
 */
package com.dordenia.common.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import app.binding.DialogCommonLoadingBinding
import com.dordenia.common.app.KiiBaseDialog

/**
 * Loading dialog: a turning progress image with a line of text under it.
 * Show it with `show(fragmentManager, tag)`, close it with `dismissAllowingStateLoss()`.
 */
class LoadingToast : KiiBaseDialog<DialogCommonLoadingBinding>() {

    private var toastTips: String? = null

    fun setToastTips(tips: String?) {
        toastTips = tips
        // Before the view exists there is no binding to write to; onInitializeView applies the
        // stored text then.
        if (isAdded && view != null) {
            applyTips()
        }
    }

    override fun getDialogWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
        attachToRoot: Boolean
    ): DialogCommonLoadingBinding {
        return DialogCommonLoadingBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        applyTips()
        // Turns around the image's own centre, one full turn per second at constant speed,
        // repeating until cleared.
        val rotate = RotateAnimation(
            0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        ).apply {
            duration = 1000L
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
        binding.progressView.startAnimation(rotate)
    }

    override fun onDestroyView() {
        // Stops the endless animation before the view is released.
        binding.progressView.clearAnimation()
        super.onDestroyView()
    }

    private fun applyTips() {
        val tips = toastTips
        binding.descView.text = tips
        // A null or empty caption hides the text view, leaving only the spinner.
        binding.descView.visibility = if (tips.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }
}
