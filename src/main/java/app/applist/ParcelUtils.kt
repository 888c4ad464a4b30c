// stand-in: the virtual-app engine's server side is not part of this build
package app.applist

import android.os.Binder
import android.os.IBinder

/**
 * The engine server's outlined helpers under this name, with the member XBinderProvider calls: the
 * location service it registers ("location"), which no client in this build asks anything of.
 */
object ParcelUtils {
    private val locationService = Binder()

    @JvmStatic
    fun getLocationService(): IBinder = locationService
}
