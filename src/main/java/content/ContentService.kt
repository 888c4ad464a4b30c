// stand-in: the virtual-app engine's server side is not part of this build
package content

import android.os.Binder

/** The engine server's content service ("content"), which no client in this build asks anything of. */
class ContentService : Binder() {
    /** Loads the service's saved sync state; the stand-in keeps none. */
    fun initialize() = Unit

    companion object {
        @JvmField
        val sInstance = ContentService()
    }
}
