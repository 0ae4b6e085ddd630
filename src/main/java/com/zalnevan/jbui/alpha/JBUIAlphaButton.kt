/*
 * Keeps the button's alpha in step with its pressed and enabled state. The init block creates one
 * AlphaViewHelper and loads its attributes. After that, each setPressed or setEnabled call lets
 * the base class update the state first, then hands the same flag to the helper.
 */
package com.zalnevan.jbui.alpha

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import ui.alpha.AlphaViewHelper

/**
 * AppCompatButton whose alpha drops while pressed or disabled (attributes of `JBUIAlphaBaseView`;
 * the work is done by [AlphaViewHelper]).
 */
open class JBUIAlphaButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr) {

    // Null while the super constructor runs, which may already change the pressed/enabled state.
    private var alphaHelper: AlphaViewHelper? = null

    init {
        // The default style attribute is the AppCompat button style, the same one the base button
        // reads.
        alphaHelper = AlphaViewHelper(this).apply { loadAttributes(context, attrs, defStyleAttr) }
        // Without this, a button that is already disabled would keep full alpha until setEnabled
        // is next called.
        if (!isEnabled) alphaHelper?.applyEnabledAlpha(this, false)
    }

    override fun setPressed(pressed: Boolean) {
        super.setPressed(pressed)
        alphaHelper?.applyAlpha(this, pressed)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        alphaHelper?.applyEnabledAlpha(this, enabled)
    }

    /** Turns the pressed alpha on or off. */
    fun setChangeAlphaWhenPress(changeAlphaWhenPress: Boolean) {
        alphaHelper?.setPressedEnabled(changeAlphaWhenPress)
    }

    /** Turns the disabled alpha on or off. */
    fun setChangeAlphaWhenDisable(changeAlphaWhenDisable: Boolean) {
        alphaHelper?.setDisabledEnabled(changeAlphaWhenDisable)
    }
}
