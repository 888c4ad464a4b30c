// stand-in: the virtual-app engine's server side is not part of this build
package me.kang.virtual.x.server.sm

/** One app's storage setting in the engine's storage service: redirected or not, and where to. */
class VirtualStorageConfig {
    var enabled = false
    var path: String? = null
}
