/*
 * Wraps a ResponseBody so that reading it goes through a ForwardingSource that counts bytes as
 * they pass. Content length and media type come straight from the wrapped body.
 */
package app.download

import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer
import okio.Source

class ProgressResponseBody(
    private val responseBody: ResponseBody
) : ResponseBody() {
    private var bufferedSource: BufferedSource? = null

    override fun contentLength(): Long = responseBody.contentLength()

    override fun contentType(): MediaType? = responseBody.contentType()

    override fun source(): BufferedSource {
        // The wrapped, buffered source is built on the first call and reused, so every caller
        // reads the same stream and the byte count keeps adding up.
        if (bufferedSource == null) {
            bufferedSource = wrapSource(responseBody.source()).buffer()
        }
        return bufferedSource!!
    }

    private fun wrapSource(source: Source): Source = ProgressSource(source)

    private class ProgressSource(source: Source) : ForwardingSource(source) {
        private var bytesRead = 0L
        override fun read(sink: Buffer, byteCount: Long): Long {
            val read = super.read(sink, byteCount)
            if (read != -1L) {
                bytesRead += read
            }
            return read
        }
    }

}
