/*
 * Starts an endless spin on the progress view when the view is initialized and clears it again
 * when the view is destroyed.
 */
package com.zalnevan.elvolia.usual.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import app.binding.DialogCommonLoadingBinding
import com.dordenia.common.app.KiiBaseDialog

/**
 * A modal spinner (layout elvolia_dialog_common_loading).
 */
class ElvoLiaUsualLoadingDialog : KiiBaseDialog<DialogCommonLoadingBinding>() {

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): DialogCommonLoadingBinding {
        return DialogCommonLoadingBinding.inflate(inflater, container, attachToRoot)
    }

    override fun onInitializeView(savedInstanceState: Bundle?) {
        // The pivot sits at 0.5 of the view's own width and height, so the view spins about its
        // centre, at one linear turn per second with no easing.
        val rotate = RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        rotate.duration = 1000L
        rotate.repeatCount = Animation.INFINITE
        rotate.interpolator = LinearInterpolator()
        binding.progressView.startAnimation(rotate)
    }

    override fun onDestroyView() {
        // The animation is cleared before super.onDestroyView, and runCatching swallows any error
        // from reaching the binding at that point.
        runCatching { binding.progressView.clearAnimation() }
        super.onDestroyView()
    }
}
