/*
 * View extensions that install a window-insets listener and pass it, on each insets pass, the
 * padding and layout size the view had at setup. The insets are returned unchanged after the
 * callback.
 */
package app.insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

internal fun View.setupInsetsListener(f: (View, WindowInsetsCompat, InitialPadding) -> Unit) {
    // Captured once at setup, so every callback gets the same starting values however often insets
    // arrive.
    val snapshot = snapshotPadding()
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        f(v, insets, snapshot)
        insets
    }
    requestApplyInsetsWhenAttached()
}

private fun View.snapshotPadding() = InitialPadding(
    paddingLeft,
    paddingTop,
    paddingRight,
    paddingBottom,
    layoutParams.width,
    layoutParams.height
)

private fun View.requestApplyInsetsWhenAttached() {
    // A view not yet attached gets its request on first attach, and the one-shot listener then
    // removes itself.
    if (isAttachedToWindow) {
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {

            }
        })
    }
}
