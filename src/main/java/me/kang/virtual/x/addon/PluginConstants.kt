package me.kang.virtual.x.addon

/** Facts about the engine plugin the host was built against. */
object PluginConstants {
    /** The plugin protocol version the host speaks. */
    const val version = 1
}
