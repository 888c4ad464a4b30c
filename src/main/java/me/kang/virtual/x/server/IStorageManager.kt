// stand-in: the virtual-app engine's server side is not part of this build
package me.kang.virtual.x.server

import android.os.IInterface

/**
 * The engine's storage service ("storage", descriptor me.kang.virtual.x.server.IStorageManager),
 * with the member app.storage2.StorageManagerService answers; no client in this build calls it.
 */
interface IStorageManager : IInterface {
    fun isVirtualStorageEnabled(packageName: String?, userId: Int): Boolean
}
