/*
 * A single-method interface, so Kotlin callers can pass a lambda taking the success flag.
 */
package device

/**
 * Result of the statistics device registration.
 */
fun interface RegisterCallback {
    fun onResult(success: Boolean)
}
