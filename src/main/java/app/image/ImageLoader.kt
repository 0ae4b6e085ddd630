/*
 * Every method takes a nullable view and returns at once when the view is null or canLoad rejects
 * its context; otherwise it builds a Glide request bound to the view. Placeholder and error
 * resources go through withPlaceholders, which skips each one that is 0. In the url and file
 * loaders, error defaults to the placeholder.
 */
package app.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import java.io.File

/**
 * Glide facade: loads urls, files, uris and resources into image views. Resource ids of 0 mean
 * "none". A view whose context is a destroyed activity is skipped.
 */
object ImageLoader {

    @JvmStatic
    fun load(imageView: ImageView?, @DrawableRes resId: Int) {
        loadResource(imageView, resId)
    }

    @JvmStatic
    @JvmOverloads
    fun load(
        imageView: ImageView?, url: String?,
        @DrawableRes placeholder: Int = 0, @DrawableRes error: Int = placeholder
    ) {
        val view = imageView ?: return
        if (!canLoad(view.context)) return
        Glide.with(view).load(url).withPlaceholders(placeholder, error).into(view)
    }

    @JvmStatic
    fun loadResource(imageView: ImageView?, @DrawableRes resId: Int) {
        val view = imageView ?: return
        if (!canLoad(view.context)) return
        Glide.with(view).load(resId).into(view)
    }

    /** Loads the url center-cropped with rounded corners of [radius] pixels. */
    @JvmStatic
    @JvmOverloads
    fun loadRounded(
        imageView: ImageView?, url: String?, radius: Int,
        @DrawableRes placeholder: Int = 0, @DrawableRes error: Int = placeholder
    ) {
        val view = imageView ?: return
        if (!canLoad(view.context)) return
        val request = Glide.with(view).load(url).withPlaceholders(placeholder, error)
        // A radius of 0 or below skips both transforms, so the image is neither cropped nor
        // rounded; with radius 12, the image is cropped to the view and its corners are rounded by
        // 12 px.
        if (radius > 0) {
            request.transform(CenterCrop(), RoundedCorners(radius)).into(view)
        } else {
            request.into(view)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun loadFile(
        imageView: ImageView?, path: String?,
        @DrawableRes placeholder: Int = 0, @DrawableRes error: Int = placeholder
    ) {
        val view = imageView ?: return
        if (!canLoad(view.context)) return
        // An empty path becomes a null model rather than File(""), so it is handled like a missing
        // path.
        val file = if (path.isNullOrEmpty()) null else File(path)
        Glide.with(view).load(file).withPlaceholders(placeholder, error).into(view)
    }

    @JvmStatic
    @JvmOverloads
    fun loadUriIntoImageView(
        imageView: ImageView?, uri: Uri?,
        placeholder: Drawable? = null, @DrawableRes error: Int = 0
    ) {
        val view = imageView ?: return
        if (!canLoad(view.context)) return
        var request = Glide.with(view).load(uri)
        if (placeholder != null) request = request.placeholder(placeholder)
        // Here error 0 means no error image, while the placeholder is a Drawable and is checked
        // for null instead.
        if (error != 0) request = request.error(error)
        request.into(view)
    }

    private fun <T> RequestBuilder<T>.withPlaceholders(placeholder: Int, error: Int): RequestBuilder<T> {
        var request = this
        if (placeholder != 0) request = request.placeholder(placeholder)
        if (error != 0) request = request.error(error)
        return request
    }

    private fun canLoad(context: Context?): Boolean {
        // A non-Activity context passes whenever it is not null, for example the application
        // context; an Activity passes only while it is neither finishing nor destroyed.
        val activity = context as? android.app.Activity ?: return context != null
        return !activity.isFinishing && !activity.isDestroyed
    }
}

/** Loads the url; [loadingRes] shows while loading and on failure. */
fun ImageView.loadImage(url: String?, @DrawableRes loadingRes: Int = 0) {
    // Uses loadingRes for both placeholder and error, and a value of 0 leaves both unset.
    ImageLoader.load(this, url, loadingRes, loadingRes)
}
