// stand-in: the virtual-app engine is not part of this build
package app.util

import android.content.Context

/**
 * Entry to the engine's native library (I/O redirection and cleanup of virtual app data).
 * The native engine is not part of this build, so init only records the context.
 */
object NativeCleaner {

    @Volatile
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext ?: context
    }
}
