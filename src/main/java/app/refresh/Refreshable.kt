/*
 * Contract for a screen that continues its flow when refresh is called.
 */
package app.refresh

/**
 * A screen that can continue its flow on request (the splash enters home through it).
 */
interface Refreshable {
    fun refresh()
}
