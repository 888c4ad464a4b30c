/*
 * Routes calls from client code to an activity-manager service through one IActivityManager cached
 * in a volatile field. All methods except sendActivityResult go through getActivityManager. It
 * returns the cached manager while its binder is alive. Otherwise it looks up the "activity"
 * service, prefers an in-process interface over a binder proxy, and links a BinderDeathRecipient.
 * Methods differ in failure handling: some rethrow as ErrorCodes, RuntimeException or via
 * ServiceHelper.wrapException, while others print or drop the error. sendActivityResult works
 * locally on the host ActivityThread through mirror fields instead of the manager.
 */
package app.process

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ProviderInfo
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException

import app.binder.ErrorCodes
import app.inject.ServiceHelper
import locator.ServiceLocator
import app.packer.BinderDeathRecipient
import app.packer.ResultCodes
import app.ipc.ActivityManagerProxy2 as ActivityManagerBinderProxy
import app.virtual.Logger2
import app.virtual.VirtualCore

import me.kang.virtual.os.VUserHandle
import me.kang.virtual.remote.ClientRequest
import me.kang.virtual.remote.ProviderRecord
import me.kang.virtual.x.server.IActivityManager
import me.kang.vm.interfaces.HostContextProvider
import me.kang.vm.interfaces.LogService

import mirror.android.app.ActivityThread
import mirror.android.content.ContentProviderNative

object ActivityManagerProxy2 {
    @JvmField
    @Volatile
    var activityManager: IActivityManager? = null

    // Reconnects when the cached manager is no longer alive and watches the new binder for death
    @Throws(RemoteException::class)
    fun getActivityManager(): IActivityManager {

        // Fast path skips the lock while the cached manager passes the s_2.y check; threads that
        // enter the block re-check under the lock, so only one reconnects and links a recipient.
        if (activityManager?.asBinder()?.isBinderAlive != true) {
            synchronized(this) {
                if (activityManager?.asBinder()?.isBinderAlive == true) return activityManager!!
                val localBinder =
                    ServiceHelper.getService("activity")
                // A null service lookup leaves manager null, so the assignment below throws
                // NullPointerException instead of caching null.
                val manager: IActivityManager? = if (localBinder == null) {
                    null
                } else {
                    // queryLocalInterface yields the service object itself when it lives in this
                    // process, which avoids marshalling. A result that is not an IActivityManager
                    // falls back to wrapping the binder in ActivityManagerBinderProxy.
                    val iInterface =
                        localBinder.queryLocalInterface("me.kang.virtual.x.server.IActivityManager")
                    if (iInterface != null && iInterface is IActivityManager) iInterface else ActivityManagerBinderProxy(
                        localBinder
                    )
                }
                activityManager = manager!!
                // linkToDeath throws RemoteException if the binder is already dead, and that
                // propagates to the caller as declared by @Throws.
                activityManager?.asBinder()?.let { binder ->
                    binder.linkToDeath(
                        BinderDeathRecipient(
                            binder
                        ), 0
                    )
                }
            }
        }
        return activityManager!!
    }

    /**
     * Rejects bad input before any IPC and returns ResultCodes values instead of throwing. For
     * example, userId -1 returns INVALID_USER, and an intent that VirtualCore cannot resolve
     * returns ACTIVITY_NOT_RESOLVED.
     */
    fun startActivityForUser(userId: Int, intent: Intent): Int {
        if (userId < 0) {
            (ServiceLocator.get(LogService::class.java) as Logger2)
                .log(
                    "ActivityManager",
                    "startActivity userId[$userId] is invalid return"
                )
            return ResultCodes.INVALID_USER
        }
        val app = ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
        val info = VirtualCore.resolveActivity(userId, intent)
        if (info == null) {
            (ServiceLocator.get(LogService::class.java) as Logger2)
                .log("ActivityManager", "startActivity info is null return")
            return ResultCodes.ACTIVITY_NOT_RESOLVED
        }

        // Catches every Exception, not only RemoteException, so failures inside getActivityManager
        // also pass through ServiceHelper.wrapException.
        try {
            return getActivityManager().startActivity(
                intent,
                info,
                null,
                null,
                null,
                0,
                userId
            )
        } catch (e: Exception) {
            throw ServiceHelper.wrapException(e)
        }
    }

    @JvmStatic
    fun startActivity(
        intent: Intent,
        info: ActivityInfo?,
        resultTo: IBinder?,
        options: Bundle?,
        resultWho: String?,
        requestCode: Int,
        userId: Int
    ): Int {
        // Only RemoteException is converted into ErrorCodes carrying its message; other exceptions
        // propagate unchanged.
        try {
            return getActivityManager().startActivity(
                intent,
                info,
                resultTo,
                options,
                resultWho,
                requestCode,
                userId
            )
        } catch (e: RemoteException) {
            e.printStackTrace()
            throw ErrorCodes("am-startActivity fail case:" + e.message)
        }
    }

    @JvmStatic
    fun getCurrentUserId(userId: Int): Int {
        return try {
            getActivityManager().getCurrentUserId(userId)
        } catch (e: RemoteException) {
            throw ServiceHelper.wrapException(e)
        }
    }

    @JvmStatic
    fun requestForHost(first: Int, second: Int, name: String?): Int {
        // Adds the host package name from VirtualCore's context. The remote call takes name before
        // first and second, unlike this method's parameter order.
        try {
            return getActivityManager().requestForHost(
                (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).requireContext().packageName,
                name,
                first,
                second
            )
        } catch (e: RemoteException) {
            throw RuntimeException("transact remote server failed", e)
        }
    }

    @JvmStatic
    fun getContentProvider(
        ver: Int,
        name: String?,
        nmd: String?
    ): ProviderRecord? {
        try {

            // The version moves from the first parameter to the last argument of the remote call.
            return getActivityManager().getContentProvider(name, nmd, ver)
        } catch (e: RemoteException) {
            throw RuntimeException("transact remote server failed", e)
        }
    }

    @JvmStatic
    fun acquireProvider(
        userId: Int,
        info: ProviderInfo
    ): IInterface? {
        try {
            // The service returns a raw binder, which is turned into a provider interface through
            // the mirrored ContentProviderNative.asInterface. The result is null when the binder
            // is null or the mirror method is unavailable.
            val binder = getActivityManager().acquireProvider(userId, info)
            var `object`: Any? = null
            if (binder != null) {
                val method = ContentProviderNative.asInterface
                if (method != null) `object` = method.call(
                    binder
                )
            }
            return `object` as IInterface?
        } catch (e: RemoteException) {
            throw ErrorCodes("am-acquireProvider fail case: " + e.message)
        }
    }


    @JvmStatic
    fun forceStopPackage(userId: Int, pkg: String) {
        // Any Throwable is printed and swallowed, so the caller cannot tell whether the package
        // was stopped.
        try {
            getActivityManager().killPackage(pkg, userId)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun serviceDoneExecuting(
        token: IBinder?,
        type: Int,
        startId: Int,
        res: Int
    ) {
        try {
            // The user id comes from VUserHandle.myUserId for the calling process, not from a
            // parameter.
            getActivityManager().serviceDoneExecuting(
                token,
                type,
                startId,
                res,
                VUserHandle.myUserId()
            )
        } catch (e: Throwable) {
            // failures are ignored
        }
    }

    @JvmStatic
    fun publishService(
        token: IBinder?,
        intent: Intent?,
        rebind: Boolean
    ) {
        // Uses the same calling-process user id as serviceDoneExecuting; errors are printed, not
        // rethrown.
        try {
            getActivityManager().publishService(
                token,
                intent,
                rebind,
                VUserHandle.myUserId()
            )
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun isAppRunning(
        packageName: String,
        userId: Int,
        foreground: Boolean
    ): Boolean {
        try {
            return this.getActivityManager().isAppRunning(
                packageName,
                userId,
                foreground
            )
        } catch (e: RemoteException) {
            // Unlike startActivity, this keeps the RemoteException as the cause of the ErrorCodes.
            throw ErrorCodes(
                "am-getAppRunning fail case:" + e.message,
                e
            )
        }
    }

    @JvmStatic
    fun sendActivityResult(
        resultTo: IBinder,
        resultWho: String,
        requestCode: Int
    ) {
        // Finds the ActivityClientRecord keyed by the resultTo token in the host ActivityThread's
        // mActivities map. The result is sent only when that record holds a non-null Activity;
        // otherwise the call does nothing.
        var activity: Activity? = null
        val vc = ServiceLocator.get(HostContextProvider::class.java) as VirtualCore
        val objRecord = ActivityThread.mActivities[vc.activityThread][resultTo]

        if (objRecord != null) activity =
            ActivityThread.ActivityClientRecord.activity[objRecord] as Activity?

        if (activity != null) {
            // Passes null and 0 as the trailing arguments of the mirrored sendActivityResult, so
            // no result data reaches the activity.
            ActivityThread.sendActivityResult
                .call(
                    (ServiceLocator.get(HostContextProvider::class.java) as VirtualCore).activityThread,
                    resultTo,
                    resultWho,
                    requestCode,
                    null,
                    0
                )
        }
    }
    @JvmStatic
    fun registerObserver(activityObserver: ClientRequest?) {
        try {
            // Registration errors are printed and dropped, leaving no observer registered.
            this.getActivityManager().registerObserver(activityObserver)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
    @JvmStatic
    fun isUserRunning(userId: Int): Boolean {
        // Any Throwable, including a failed connection, becomes null. That null is then replaced
        // by ErrorCodes("VM-AMS"), so the original cause is lost.
        val isUserRun: Boolean? = try {
            getActivityManager().isUserRunning(userId)
        } catch (e: Throwable) {
            null
        }
        isUserRun ?: throw ErrorCodes("VM-AMS")
        return isUserRun
    }
}
