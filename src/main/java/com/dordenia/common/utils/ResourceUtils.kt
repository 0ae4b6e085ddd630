/*
 * Reads strings, colors, drawables and raw text through the context AppContext holds, so callers
 * need no context of their own; AppContext must be set up before any call.
 */
package com.dordenia.common.utils

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.RawRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dordenia.common.app.AppContext

/**
 * Reads resources through the application context.
 */
object ResourceUtils {

    @JvmStatic
    fun getString(@StringRes id: Int): String {
        return AppContext.getContext().getString(id)
    }

    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String {
        // The arguments are spread into the platform format call, so placeholders like %1$s take
        // them in order.
        return AppContext.getContext().getString(id, *args)
    }

    @JvmStatic
    fun getColor(@ColorRes id: Int): Int {
        // ContextCompat picks the right platform call per version; an unknown id throws
        // Resources.NotFoundException.
        return ContextCompat.getColor(AppContext.getContext(), id)
    }

    @JvmStatic
    fun getDrawable(@DrawableRes id: Int): Drawable? {
        return ContextCompat.getDrawable(AppContext.getContext(), id)
    }

    /**
     * @return the raw resource read as UTF-8 text, or null when it cannot be read
     */
    @JvmStatic
    fun readRawString(context: Context?, @RawRes id: Int): String? {
        // A null context falls back to the application context from AppContext.
        val ctx = context ?: AppContext.getContext()
        return try {
            // The whole resource is read into one string and use closes the reader; a missing
            // resource or read error gives null.
            ctx.resources.openRawResource(id).bufferedReader(Charsets.UTF_8).use { it.readText() }
        } catch (e: Exception) {
            null
        }
    }
}
