/*
 * Wraps a sink so that the first IOException from write, flush or close goes to onException
 * instead of being thrown. After that failure, every later call does nothing. Writes still consume
 * their bytes from the source, so callers carry on as if each write had succeeded.
 */
package app.httpcache

import java.io.IOException
import okio.Sink
import util.bytes.Buffer2
import util.bytes.DelegatingSink

class ExceptionCatchingSink(delegate: Sink, val onException: (IOException) -> Unit) :
    DelegatingSink(delegate) {

    /**
     * Set on the first failure and never cleared.
     */
    var hasErrored: Boolean = false

    override fun close() {
        if (hasErrored) return

        try {
            super.close()
        } catch (IOException: IOException) {
            hasErrored = true
            onException(IOException)
        }
    }

    override fun flush() {
        if (hasErrored) return

        try {
            super.flush()
        } catch (IOException: IOException) {
            hasErrored = true
            onException(IOException)
        }
    }

    override fun write(source: Buffer2, byteCount: Long) {
        if (hasErrored) {
            // Skipping the bytes advances the source as a real write would, so callers never see
            // unconsumed data.
            source.skip(byteCount)
            return
        }

        try {
            super.write(source, byteCount)
        } catch (IOException: IOException) {
            hasErrored = true
            onException(IOException)
        }
    }
}
