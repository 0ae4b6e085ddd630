/*
 * Every extension forwards to ImageLoader with the view itself; a null url is passed on unchanged,
 * and the two loadImageUrl overloads differ only in whether a url comes first.
 */
package image

import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.image.ImageLoader

/** Loads the url into this view. */
fun ImageView.load(url: String?) {
    ImageLoader.load(this, url)
}

/** Shows the drawable resource. */
fun ImageView.loadImageUrl(@DrawableRes resId: Int) {
    ImageLoader.loadResource(this, resId)
}

/** Loads the url; [placeholder] shows while loading and on failure. */
fun ImageView.loadImageUrl(url: String?, @DrawableRes placeholder: Int) {
    ImageLoader.load(this, url, placeholder, placeholder)
}
