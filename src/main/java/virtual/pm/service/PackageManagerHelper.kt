/*
 * Provides client-side access to the virtual package manager. It caches an IPackageManager behind
 * a lock and fetches the "package" service from ServiceHelper again whenever the cached one is
 * null or its binder is dead, then wraps individual queries around it. Failure handling differs by
 * method: most turn a RemoteException into ErrorCodes, getPermissionInfo uses
 * ServiceHelper.wrapException, and getPackageInfo, getApplicationInfo and getPackageList catch any
 * throwable and return null.
 */
package virtual.pm.service

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PermissionInfo
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.os.RemoteException
import app.binder.ErrorCodes
import app.inject.ServiceHelper
import app.ipc.PackageManagerProxy2
import locator.ServiceLocator
import app.packer.BinderDeathRecipient
import me.kang.virtual.x.server.IPackageManager
import me.kang.vm.interfaces.LogService
import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

object PackageManagerHelper {

    @JvmField
    var pms: IPackageManager? = null

    @JvmField
    val pmsLock = ReentrantLock()

    /**
     * Get the virtual package manager service (try getting localInterface at first, or using
     * PackageManagerProxy if failed)
     *
     * @return package manager instance
     */
    @JvmStatic
    fun getPackageManager(): IPackageManager {
        // The lock makes concurrent callers share one lookup and one death link instead of racing
        // to replace pms.
        pmsLock.withLock {
            // Comparing with true treats a null pms, a null binder and a dead binder alike as
            // needing a fresh lookup.
            if (pms?.asBinder()?.isBinderAlive != true) {
                val binder = ServiceHelper.getService("package")
                pms = if (binder == null) {
                    null
                } else {
                    // try using localInterface
                    val localInterface = binder.queryLocalInterface("me.kang.virtual.x.server.IPackageManager")
                    // When the service lives in the same process, queryLocalInterface returns the
                    // implementation itself and calls skip the parcel round trip. Otherwise the
                    // raw binder is wrapped in PackageManagerProxy2.
                    if (localInterface != null && localInterface is IPackageManager) {
                        localInterface
                    } else PackageManagerProxy2(binder)
                    // using PackageManagerProxy if localInterface == null
                }
                // A death recipient is linked to every newly obtained binder.
                pms?.asBinder()?.let {
                    it.linkToDeath(BinderDeathRecipient(it), 0)
                }
            }
            // If the service lookup returned null, this throws a NullPointerException. Methods
            // that catch only RemoteException pass it on unchanged, while the runCatching and
            // Exception-catching methods below absorb it.
            return pms!!
        }
    }

    @JvmStatic
    fun resolveContentProvider(
        authority: String?,
        flag: Long,
        userId: Int
    ): ProviderInfo? {
        try {
            return getPackageManager().getProviderInfoByAuthority(authority, flag, userId)
        } catch (e: RemoteException) {
            e.printStackTrace()
            // Unlike the other RemoteException handlers here, this one keeps the original
            // exception as the cause of the ErrorCodes.
            throw ErrorCodes("pms resolveContentProvider case:${e.message}", e)
        }
    }

    @JvmStatic
    fun resolveService(
        intent: Intent,
        resolvedType: String?,
        flags: Long,
        userId: Int
    ): ResolveInfo? {
        try {
            return getPackageManager().resolveActivity(intent, resolvedType, flags, userId)
        } catch (e: RemoteException) {
            e.printStackTrace()
            throw ErrorCodes("pms resolveService case:${e.message}")
        }
    }

    @JvmStatic
    fun getActivityInfo(
        name: ComponentName,
        flags: Long,
        userId: Int
    ): ActivityInfo? {
        try {
            return getPackageManager().getActivityInfo(name, flags, userId)
        } catch (e: RemoteException) {
            e.printStackTrace()
            throw ErrorCodes("pms getActivityInfo case:${e.message}")
        }
    }

    @JvmStatic
    fun getPackageInfo(packageName: String, flag: Long, userId: Int): PackageInfo? {
        // runCatching catches every throwable, including the NullPointerException from
        // getPackageManager, logs it through LogService with tag "i1" and level 8, and yields
        // null.
        val result = runCatching {
            (getPackageManager().getPackageInfo(packageName, flag, userId))
        }
        result.onFailure { cause ->
            ServiceHelper.log(
                ServiceLocator.get(LogService::class.java),
                "i1",
                "VM_PM: getPackageInfo has crash: ${cause.message}",
                cause,
                8
            )
        }
        return result.getOrNull()
    }

    @JvmStatic
    fun resolveIntent(
        intent: Intent,
        resolvedType: String?,
        flags: Long,
        userId: Int
    ): ResolveInfo? {
        try {
            return getPackageManager().resolveIntent(intent, resolvedType, flags, userId)
        } catch (e: RemoteException) {
            e.printStackTrace()
            throw ErrorCodes("pms resolveIntent case:${e.message}")
        }
    }

    /**
     * 查找指定 action 的所有组件
     *
     * @param intent       调用方的 Intent
     * @param resolvedType MIME 类型
     * @param flags        标志位
     * @param userId       用户 ID
     *
     * @return 匹配的 ResolveInfo 列表
     */
    @JvmStatic
    fun queryIntentActivities(
        intent: Intent,
        resolvedType: String?,
        flags: Long,
        userId: Int
    ): ArrayList<ResolveInfo>? {
        try {
            @Suppress("UNCHECKED_CAST")
            return getPackageManager().queryIntentActivities(intent, resolvedType, flags, userId) as ArrayList<ResolveInfo>?
        } catch (e: Exception) {
            throw ErrorCodes("pms queryIntentActivities case:${e.message}", e)
        }
    }

    @JvmStatic
    fun getPermissionInfo(name: String?, flags: Long): PermissionInfo? {
        try {
            return getPackageManager().getPermissionInfo(name, flags)
        } catch (e: RemoteException) {
            throw ServiceHelper.wrapException(e)
        }
    }

    @JvmStatic
    fun getApplicationInfo(packageName: String, flags: Long, userId: Int): ApplicationInfo? {
        // Handles failure like getPackageInfo but also prints the stack trace before logging.
        return runCatching {
            val applicationInfo = getPackageManager().getApplicationInfo(packageName, flags, userId)
            applicationInfo
        }.onFailure { cause ->
            cause.printStackTrace()
            ServiceHelper.log(
                ServiceLocator.get(LogService::class.java),
                "i1",
                "VM_PM: getApplication has crash: ${cause.message}",
                cause,
                8
            )
        }.getOrNull()
    }

    @JvmStatic
    fun getPackageList(
        flags: Int,
        userId: Long,
        callingPkg: String?,
    ): List<*>? {
        // Returns the items of the returned object, or null when that object is null or anything
        // throws.
        val result = runCatching {
            val session = getPackageManager().getInstalledAppInfo(callingPkg, flags, userId)
            session?.items
        }
        result.onFailure {
            it.printStackTrace()
        }
        return result.getOrNull()
    }
}
