/*
 * Holds one process-wide network runner, event-config repository and lazily built Gson, created on
 * the first call to the synchronized getter.
 */
package app.tracking2

import app.network.NetworkTaskRunner
import com.google.gson.Gson

internal class EventConfigManager(
    internal val tracker: NetworkTaskRunner,
    val repository: EventConfigRepository,
) {

    internal val gsonLazy: Lazy<Gson> = lazy { Gson() }

    companion object {
        @Volatile
        private lateinit var instance: EventConfigManager

        @JvmStatic
        @Synchronized
        fun getInstance(): EventConfigManager {
            // The getter is synchronized, so concurrent first calls still build only one instance.
            if (!::instance.isInitialized) {
                instance = EventConfigManager(NetworkTaskRunner(), EventConfigRepository())
            }
            return instance
        }
    }
}
