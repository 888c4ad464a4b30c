// stand-in: the virtual-app engine's server side is not part of this build
package androidx.work

import java.io.Closeable
import java.io.File
import user.service.UserConfig

/**
 * The engine server's outlined helpers under their R8 name (the held androidx.work.ServiceUtils
 * holds them under theirs, beside engine pieces this build lacks), with the members that
 * XBinderProvider and app.storage3.VirtualPaths call.
 */
object s_2 {
    /** Opens [file] and its direct children to the apps of the space (read and search: 0755). */
    @JvmStatic
    fun A(file: File) {
        (listOf(file) + file.listFiles().orEmpty()).forEach { open(it) }
    }

    /** As [A], over the whole tree under [file]. */
    @JvmStatic
    fun i(file: File) {
        file.walkTopDown().forEach { open(it) }
    }

    private fun open(file: File) {
        file.setReadable(true, false)
        file.setExecutable(true, false)
    }

    @JvmStatic
    fun u(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (e: Exception) {
        }
    }

    /** The user service (XBinderProvider registers it as "user" once it has made it). */
    @JvmStatic
    fun q(): UserConfig = UserConfig.sInstance ?: throw IllegalStateException("the user service is not made yet")
}
