/*
 * Client-side access to the virtual user manager service: a cached IUserManager binder looked up
 * lazily, and two query helpers that turn failures into empty or null results. The service getter
 * reuses the cached binder while it is alive. Otherwise it looks it up again under a lock and
 * throws when no binder is found.
 */
package user.service

import android.os.RemoteException
import app.inject.ServiceHelper
import app.ipc.UserManagerProxy
import locator.ServiceLocator
import me.kang.virtual.remote.UserInfo2
import me.kang.virtual.x.server.IUserManager
import me.kang.vm.interfaces.LogService

object UserManagerClient {
    @Volatile
    @JvmField
    var cachedService: IUserManager? = null

    @JvmStatic
    fun getUsers(flag: Boolean): MutableList<UserInfo2> {
        // Any failure yields a new empty list, whether a null result hits !! or the service getter
        // throws.
        return runCatching {
            service.getUsers(flag)!!
        }.getOrNull() ?: mutableListOf()
    }

    fun getUserInfo(userId: Int): UserInfo2? {
        // Only RemoteException is caught here; an exception from the service getter itself
        // propagates.
        return try {
            service.getUserInfo(userId)
        } catch (e: RemoteException) {
            e.printStackTrace()
            ServiceHelper.log(
                ServiceLocator.get<LogService?>(LogService::class.java as Class<LogService?>),
                "xoxo",
                "getUserInfo case:${e.message}"
            )
            null
        }
    }

    val service: IUserManager
        get() {
            // The lock is taken only when s_2.y rejects the cached binder; inside it the binder
            // is checked again, so only one thread looks the service up.
            if (cachedService?.asBinder()?.isBinderAlive != true) {
                synchronized(this) {
                    if (cachedService?.asBinder()?.isBinderAlive == true) return cachedService!!
                    val binder = ServiceHelper.getService("user")
                    // A binder whose queryLocalInterface returns an IUserManager lives in this
                    // process and is used directly; otherwise calls go through UserManagerProxy.
                    cachedService = if (binder == null) null else {
                        (binder.queryLocalInterface("me.kang.virtual.x.server.IUserManager") as? IUserManager
                            ?: UserManagerProxy(binder))
                    }
                    // When getService returns null the cache stays null, so every later call
                    // retries the lookup and throws again until a binder appears.
                    if (cachedService == null) {
                        throw ServiceHelper.wrapException(NullPointerException("Local proxy user is null.."))
                    }
                }
            }
            return cachedService!!
        }

}
