/*
 * Wraps a lambda as a DataStore CorruptionHandler, so the replacement data after corruption comes
 * from that function, which is given the error.
 */
package data.corruption

import androidx.datastore.core.CorruptionHandler
import data.CorruptionException
import java.io.IOException

class CorruptionHandlerFunction<T>(val produceNewData: (error: CorruptionException) -> T) :
    CorruptionHandler<T> {
    @Throws(IOException::class)
    override suspend fun handleCorruption(ex: CorruptionException): T {
        return produceNewData(ex)
    }
}
