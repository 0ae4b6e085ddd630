/*
 * Gives Java and Kotlin callers one static factory for Glide cross-fade options.
 */
package app.transition

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

object ImageTransitions {

    /** Glide's cross-fade transition for drawables. */
    @JvmStatic
    fun crossFade(): DrawableTransitionOptions = DrawableTransitionOptions.withCrossFade()
}
