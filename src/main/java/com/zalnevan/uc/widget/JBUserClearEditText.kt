/*
 * EditText that shows a clear icon as its right compound drawable while it has focus and holds
 * text, and empties the field when that icon is tapped. Focus changes and the inner text watcher
 * both go through setClearDrawableVisible. Clearing the text fires the watcher, which hides the
 * icon again. Replacing onFocusChangeListener from outside stops the focus updates.
 */
package com.zalnevan.uc.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import com.zalnevan.uc.R
import com.dordenia.common.utils.ResourceUtils

/**
 * 带清空按钮的 EditText
 */
class JBUserClearEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatEditText(context, attrs), View.OnFocusChangeListener {

    private val textWatcher: ClearTextWatcher = ClearTextWatcher()
    private val clearIcon: Drawable? = ResourceUtils.getDrawable(R.mipmap.jbuser_icon_clear)

    /**
     * setCompoundDrawables uses the drawable's bounds as given, so they are first set to its
     * intrinsic size.
     */
    init {
        if (clearIcon != null) {
            clearIcon?.setBounds(0, 0, clearIcon?.intrinsicWidth ?: 0, clearIcon?.intrinsicHeight ?: 0)
        }
        onFocusChangeListener = this
        addTextChangedListener(textWatcher)
        // 设置按钮图片为空
        setCompoundDrawables(null, null, null, null)
    }

    private fun setClearDrawableVisible(visible: Boolean) {
        val drawable = if (visible) {
            clearIcon
        } else {
            null
        }
        // Index 2 is the right drawable. Returning early when it already matches avoids resetting
        // the drawables on every keystroke.
        if ((visible && compoundDrawables[2] != null) || (!visible && compoundDrawables[2] == null)) {
            return
        }
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3])
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // 当输入框需要拥有焦点、且输入长度不为空，则显示清空按钮图标
        setClearDrawableVisible(hasFocus && !text.isNullOrEmpty())
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            if (compoundDrawables[2] != null) {
                // The hit area lies between the end of the text area and the right padding. With
                // width 600, paddingRight 20 and totalPaddingRight 80, x must be above 520 and
                // below 580.
                if (event.x > width - totalPaddingRight && event.x < width - paddingRight) {
                    // 清空输入框内容
                    setText("")
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private inner class ClearTextWatcher : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Only reacts while focused. Without focus the icon stays as onFocusChange last set
            // it.
            if (hasFocus()) {
                val visible = !s.isNullOrEmpty()
                setClearDrawableVisible(visible)
            }
        }
    }
}
