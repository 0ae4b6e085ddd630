/*
 * Lets LinkMovementMethod dispatch the span click and decide whether the event was consumed, then
 * clears the selection it set on the buffer after every event, ACTION_DOWN included.
 */
package span

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Link movement method that opens clickable spans but leaves no highlighted selection behind.
 */
object SpanMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(widget, buffer, event)
        Selection.removeSelection(buffer)
        return handled
    }
}
