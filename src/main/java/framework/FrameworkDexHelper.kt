// stand-in: the virtual-app engine's server side is not part of this build
package framework

import java.util.zip.ZipOutputStream

/**
 * The engine server's rebuild of the location provider's dex from the device's framework oat/vdex
 * files (/system/framework), which the engine's apps load. That rebuild is not part of this
 * build: [isAndroid8] answers true, so XBinderProvider skips it, and the members it would use
 * (these and the oat package's readers) refuse to run.
 */
object FrameworkDexHelper {
    @JvmStatic
    fun isAndroid8(): Boolean = true

    @JvmField
    val primaryAbis: Array<String> = emptyArray()

    @JvmField
    val secondaryAbis: Array<String> = emptyArray()

    @JvmStatic
    fun writeDexEntry(stream: ZipOutputStream, index: Int, dexFile: ByteArray) {
        throw UnsupportedOperationException(NOT_BUILT)
    }

    const val NOT_BUILT = "the framework dex rebuild is not part of this build"
}
