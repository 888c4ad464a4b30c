// stand-in: the virtual-app engine's server side is not part of this build
package app.shortcut

import java.io.File

/** The engine server's uids of the space's apps, by package (or shared user id). */
class UidSystem {
    @JvmField
    val uidMap = HashMap<String, Int>()

    /** Reads a saved uid list; the stand-in keeps its space in memory and saves none, so false. */
    fun loadUidList(file: File): Boolean = false
}
