/*
 * Closes a Closeable while swallowing any Exception, so cleanup code can pass null or a broken
 * stream without a try block.
 */
package com.dordenia.common.utils

import java.io.Closeable

object IOUtils {

    @JvmStatic
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: Exception) {
        }
    }
}

/** Closes the stream, ignoring any failure. */
fun closeQuietly(closeable: Closeable?) {
    IOUtils.closeQuietly(closeable)
}
