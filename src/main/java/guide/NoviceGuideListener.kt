/*
 * A callback interface for leaving the guide by skipping.
 */
package guide

/**
 * Told when the user leaves the novice guide by its skip control.
 */
interface NoviceGuideListener {
    fun onSkipNoviceGuideAction()
}
