/*
 * A two-way result callback for API calls, carrying either typed data or an error code and
 * message.
 */
package elvolia.api

/**
 * Result of an ElvoLiaApi call, delivered on the main thread: the response data, or the error
 * code and message (server code for envelope errors, -1 for a request refused before sending).
 */
interface ApiCallback<T> {

    fun onSuccess(data: T)

    fun onFailure(code: Int, message: String?)
}
