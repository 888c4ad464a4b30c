/*
 * Keeps named BinderHolder entries in a shared map, and reads each entry while holding the map's
 * lock.
 */
package app.inject

import android.util.ArrayMap
import ok.BinderHolder

object ServiceRegistry {
    @JvmField
    val services = ArrayMap<String, BinderHolder>()

    @JvmStatic
    fun lookup(name: String): BinderHolder? {
        synchronized(services) {
            return services[name]
        }
    }
}
