/*
 * Callbacks from the feedback edit view to its host. onAddImage defaults to opening the picker,
 * and onSubmitSuccess defaults to doing nothing.
 */
package helper

/**
 * Actions the feedback edit view asks of its host page.
 */
interface FeedbackActionListener {

    /**
     * The user tapped an empty image slot: the host opens its image picker.
     */
    fun onAddImage() {
        openImagePicker()
    }

    fun openImagePicker()

    /**
     * The feedback was submitted.
     */
    fun onSubmitSuccess() {}
}
