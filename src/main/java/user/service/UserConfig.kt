// stand-in: the virtual-app engine's server side is not part of this build
package user.service

import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import me.kang.virtual.remote.InstalledAppInfo
import pm.PackageManagerService
import java.io.File

/**
 * The engine's user service ("user", IUserManager), which XBinderProvider makes over the package
 * service and the space's directories. It answers the transactions app.ipc.UserManagerProxy sends
 * for the calls this build makes (getMaxUsers 13, setMaxUsers 10): the most users the space may
 * have, with no maximum until one is set; the app service gives a new copy of an app a user below it.
 */
class UserConfig(
    pms: PackageManagerService,
    lock: CharArray,
    packages: Map<String, InstalledAppInfo>,
    dataDir: File,
    userDir: File,
) : Binder() {
    @Volatile
    var maxUsers = Int.MAX_VALUE

    fun exists(userId: Int): Boolean = userId in 0 until maxUsers

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply!!.writeString(DESCRIPTOR)
            return true
        }
        when (code) {
            13 -> {
                data.enforceInterface(DESCRIPTOR)
                reply!!.writeNoException()
                reply.writeInt(maxUsers)
            }
            10 -> {
                data.enforceInterface(DESCRIPTOR)
                maxUsers = data.readInt()
                reply!!.writeNoException()
            }
            else -> return super.onTransact(code, data, reply, flags)
        }
        return true
    }

    companion object {
        private const val DESCRIPTOR = "me.kang.virtual.x.server.IUserManager"

        @JvmField
        var sInstance: UserConfig? = null
    }
}
