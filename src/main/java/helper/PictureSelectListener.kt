/*
 * Image hand-over callback; onImagePicked forwards to onPictureSelected, so implementers handle
 * only that one.
 */
package helper

import android.net.Uri

/**
 * Receives the image the user picked for the feedback form.
 */
interface PictureSelectListener {

    fun onPictureSelected(imageUri: Uri?)

    /**
     * The host's name for the same hand-over.
     */
    fun onImagePicked(imageUri: Uri?) {
        onPictureSelected(imageUri)
    }
}
