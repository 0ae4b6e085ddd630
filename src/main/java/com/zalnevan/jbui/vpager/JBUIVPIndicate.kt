/*
 * A View whose page callbacks do nothing until a subclass overrides them, so it can act as a pager
 * indicator. setVPIndicateSize stores the page count and triggers a re-layout and redraw only when
 * the count changes.
 */
package com.zalnevan.jbui.vpager

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class JBUIVPIndicate @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    open fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    open fun onPageSelected(position: Int) {}
    open fun onPageScrollStateChanged(state: Int) {}
    var mVPIndicateSize = 0
    fun setVPIndicateSize(vpIndicateSize: Int) {
        if (this.mVPIndicateSize != vpIndicateSize) {
            this.mVPIndicateSize = vpIndicateSize
            requestLayout()
            invalidate()
        }
    }
}
