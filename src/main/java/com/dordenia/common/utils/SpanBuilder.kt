/*
 * Accumulates styled text into one SpannableStringBuilder, where each append adds a piece of text
 * and attaches the chosen spans to exactly that piece. Every append method funnels into appendSpan
 * and returns this, so calls chain. build, getBuilder and the builder property all return the same
 * live object.
 */
package com.dordenia.common.utils

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.annotation.ColorInt

class SpanBuilder {
    /**
     * JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getBuilder() below.
     */
    @get:JvmName("builderValue") val builder = SpannableStringBuilder()

    fun appendText(text: String?): SpanBuilder {
        return appendSpan(text, null, null, null, null)
    }

    fun appendClickable(text: String?, span: ClickableSpan?): SpanBuilder {
        return appendSpan(text, null, null, null, span)
    }

    fun appendColor(text: String?, @ColorInt color: Int): SpanBuilder {
        return appendSpan(text, null, color, null, null)
    }

    fun appendSize(text: String?, size: Int): SpanBuilder {
        return appendSpan(text, size, null, null, null)
    }

    fun appendSizeAndColor(text: String?, size: Int, @ColorInt color: Int): SpanBuilder {
        return appendSpan(text, size, color, null, null)
    }

    fun appendBold(text: String?, bold: Boolean): SpanBuilder {
        return appendSpan(text, null, null, bold, null)
    }

    fun appendSpan(
        text: String?,
        size: Int?,
        @ColorInt color: Int?,
        bold: Boolean?,
        span: ClickableSpan?): SpanBuilder {
        // Null or empty text adds nothing, so no zero-length spans are created. With "ab" already
        // built, appending "cd" styles range 2 to 4, and EXCLUSIVE_EXCLUSIVE keeps text appended
        // later outside that range.
        if(!text.isNullOrEmpty()) {
            val start = builder.length
            builder.append(text)
            // The true flag makes size a dp value rather than pixels.
            size?.let { builder.setSpan(AbsoluteSizeSpan(it, true), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            color?.let { builder.setSpan(ForegroundColorSpan(it), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
            if(bold == true) builder.setSpan(StyleSpan(Typeface.BOLD), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            span?.let { builder.setSpan(it, start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        }
        return this
    }

    fun length(): Int {
        return builder.length
    }

    fun getBuilder(): SpannableStringBuilder {
        return builder
    }

    /** The text built so far (the live builder). */
    fun build(): CharSequence = builder
}
