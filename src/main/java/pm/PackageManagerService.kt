// stand-in: the virtual-app engine's server side is not part of this build
package pm

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.os.Binder
import android.os.IBinder
import android.os.Parcel
import ipc.ServiceManager
import me.kang.virtual.remote.InstalledAppInfo

/**
 * The engine's package service ("package", IPackageManager). The space's packages are kept here in
 * memory, as the app service (services.AppService) records them: per package its apk, version and
 * the users that have a copy. It answers the transactions app.ipc.PackageManagerProxy2 sends for
 * the calls this build makes (queryIntentActivities 13, getActivityInfo 8, getPackageInfo 5,
 * getApplicationInfo 25) for the packages a user has a copy of, from the host's package manager:
 * the stand-in runs no app inside the space, so an app's components are the host app's.
 */
class PackageManagerService private constructor() : Binder() {
    @JvmField
    val packages = HashMap<String, InstalledAppInfo>()

    fun isInstalled(packageName: String?, userId: Int): Boolean = synchronized(packages) {
        packages[packageName]?.installedUsers?.any { it.userId == userId } == true
    }

    private val hostPackageManager: PackageManager
        get() = ServiceManager.getEnvironment().getContext2().packageManager

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply!!.writeString(DESCRIPTOR)
            return true
        }
        if (code != 13 && code != 8 && code != 5 && code != 25) {
            return super.onTransact(code, data, reply, flags)
        }
        data.enforceInterface(DESCRIPTOR)
        when (code) {
            13 -> {
                val intent = data.readTypedObject(Intent.CREATOR)
                data.readString()
                data.readLong()
                val userId = data.readInt()
                val found = intent?.let { hostPackageManager.queryIntentActivities(it, 0) }.orEmpty()
                reply!!.writeNoException()
                reply.writeTypedList(found.filter { isInstalled(it.activityInfo.packageName, userId) })
            }
            8 -> {
                val component = data.readTypedObject(ComponentName.CREATOR)
                data.readLong()
                val userId = data.readInt()
                val info: ActivityInfo? = component?.takeIf { isInstalled(it.packageName, userId) }
                    ?.let { runCatching { hostPackageManager.getActivityInfo(it, 0) }.getOrNull() }
                reply!!.writeNoException()
                reply.writeTypedObject(info, 0)
            }
            5 -> {
                val packageName = data.readString()
                data.readLong()
                val userId = data.readInt()
                val info = packageName?.takeIf { isInstalled(it, userId) }
                    ?.let { runCatching { hostPackageManager.getPackageInfo(it, 0) }.getOrNull() }
                reply!!.writeNoException()
                reply.writeTypedObject(info, 0)
            }
            25 -> {
                val packageName = data.readString()
                data.readLong()
                val userId = data.readInt()
                val info = packageName?.takeIf { isInstalled(it, userId) }
                    ?.let { runCatching { hostPackageManager.getApplicationInfo(it, 0) }.getOrNull() }
                reply!!.writeNoException()
                reply.writeTypedObject(info, 0)
            }
        }
        return true
    }

    companion object {
        private const val DESCRIPTOR = "me.kang.virtual.x.server.IPackageManager"

        private val singleton = PackageManagerService()

        @JvmStatic
        fun getSingleton(): PackageManagerService = singleton
    }
}
