package text

import android.text.method.LinkMovementMethod

/**
 * 让 TextView 中的 ClickableSpan 可点击（协议链接）。
 */
object LinkTouchMovementMethod : LinkMovementMethod()
