/*
 * String helpers for display: placeholders for empty values, HTML parsing where links open the
 * in-app web view and images load through Glide, tag stripping and phone masking.
 */
package com.zalnevan.elvolia.usual.utils

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.URLSpan
import com.dordenia.common.app.AppContext
import com.bumptech.glide.Glide
import com.zalnevan.elvolia.module.webview.ElvoLiaWebViewActivity

/**
 * @description 字符串工具类
 */
object TextHelper {

    /**
     * Null and empty input both give the default, which is "--" unless another is passed.
     */
    fun orDefault(input: String?, default: String = "--"): String {
        return if (input.isNullOrEmpty()) default else input
    }

    /**
     * The comparison is strict: with gt 0, input 0 gives "--" and input 3 gives "3".
     */
    fun formatIfGreater(inputInt: Int, gt: Int = 0, default: String = "--"): String {
        return if (inputInt > gt) inputInt.toString() else default
    }

    fun parseHtml(
        html: String?,
        imageGetter: ActivityImageGetter? = null,
        isHtmlString: Boolean = false
    ): Spanned? {
        if (html.isNullOrEmpty()) return null

        // Plain text gets HTML line breaks, so "a\r\nb" becomes "a<br />b". When isHtmlString is
        // true, the input passes through unchanged.
        val htmlText = if (isHtmlString) html else html.replace("\r", "").replace("\n", "<br />")

        var spanned: Spanned? = null
        spanned = android.text.Html.fromHtml(htmlText, android.text.Html.FROM_HTML_MODE_LEGACY, imageGetter, null)

        val builder = spanned
        // Each URLSpan is replaced with an OwnerURLSpan over the same range, so taps open
        // ElvoLiaWebViewActivity. This happens only when the result is a SpannableStringBuilder.
        if (builder is SpannableStringBuilder) {
            val urlSpans = builder.getSpans(0, builder.length, URLSpan::class.java)
            if (urlSpans.isNullOrEmpty().not()) {
                for (urlSpan in urlSpans) {
                    val start = builder.getSpanStart(urlSpan)
                    val end = builder.getSpanEnd(urlSpan)
                    builder.removeSpan(urlSpan)

                    // 重新设置Span
                    val ownerURLSpan = OwnerURLSpan(urlSpan)
                    builder.setSpan(ownerURLSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        }
        return spanned
    }

    class ActivityImageGetter(
        @JvmField val activity: androidx.fragment.app.FragmentActivity
    ): android.text.Html.ImageGetter {
        override fun getDrawable(source: String?): android.graphics.drawable.Drawable? {
            return if (source.isNullOrEmpty()) null else loadDrawable(activity, source)
        }
    }

    class OwnerURLSpan(
        urlSpan: URLSpan
    ) : URLSpan(urlSpan.url) {
        override fun onClick(widget: android.view.View) {
            ElvoLiaWebViewActivity.start(AppContext.getContext(), url)
        }
    }

    fun loadDrawable(
        activity: androidx.fragment.app.FragmentActivity,
        url: String
    ): android.graphics.drawable.Drawable?{
        // submit().get() blocks the calling thread until Glide finishes, and any throwable gives
        // null, so that image is left out. Bounds are set to the intrinsic size because a drawable
        // with empty bounds draws nothing.
        try {
            return Glide.with(activity)
                .asDrawable()
                .load(url)
                .submit()
                .get()
                .also { it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight) }
        } catch (e: Throwable) {
            return null
        }
    }

    fun stripHtml(html: String?): String? {
        if (html.isNullOrEmpty()) return null

        // The non-greedy pattern removes each tag on its own, so "<b>Hi</b>&nbsp;x" becomes "Hi
        // x".
        return html.replace("</?.+?>".toRegex(), "")
            .replace("&nbsp;", " ")
            .trim()
    }

    fun maskPhone(phone: String?): String? {
        // Only 11-character input is masked, so "12345678901" becomes "123****8901". Other lengths
        // and null come back unchanged.
        if (phone.isNullOrEmpty().not() && phone!!.length == 11) {
            val startStr = phone.substring(0, 3)
            val endStr = phone.substring(7, 11)
            return "$startStr****$endStr"
        }
        return phone
    }
}
