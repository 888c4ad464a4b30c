/*
 * Hands out one cached IStorageManager, which is resolved from the "storage" service under the
 * object's lock. When queryLocalInterface returns an in-process implementation it is used
 * directly; otherwise the binder is wrapped in a StorageManagerProxy.
 */
package app.storage2

import androidx.work.s_2
import app.inject.ServiceHelper
import me.kang.virtual.x.server.IStorageManager
import pn.ErrorCodes
import app.ipc.StorageManagerProxy

object StorageManagerHolder {

    @JvmField
    var storage: IStorageManager? = null

    fun getStorage(): IStorageManager = synchronized(this) {
        // When the s_2.y check on the cached value fails, the service is looked up again and the
        // cache is replaced.
        if (!s_2.y(storage)) {
            val service = ServiceHelper.getService("storage")
            val manager = StorageManagerService.defaultInstance
            storage = if (service == null) null
            else service.queryLocalInterface("me.kang.virtual.x.server.IStorageManager")
                .let { local -> if (local is IStorageManager) local else StorageManagerProxy(service) }

            val result = storage
            if (result == null) {
                val code = ErrorCodes.code
                // A missing "storage" service leaves storage null, so the call ends here with a
                // wrapped NullPointerException.
                throw ServiceHelper.wrapError(NullPointerException("Local proxy storage is null.."))
            }
            result
        } else storage!!
    }
}
