package me.kang.virtual.x.server

import android.app.Notification
import android.content.ComponentName
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ProviderInfo
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import me.kang.virtual.remote.ClientRequest
import me.kang.virtual.remote.ParcelableData
import me.kang.virtual.remote.ProcessInfo
import me.kang.virtual.remote.ResolvedService
import me.kang.virtual.remote.SessionInfo
import me.kang.virtual.remote.ProviderRecord

/**
 * The virtual activity manager service ("activity", descriptor me.kang.virtual.x.server.IActivityManager),
 * as the client (app.process.ActivityManagerProxy2) calls it. In-process it is the service itself
 * (app.ipc.ActivityManagerStub); across processes the binder proxy app.ipc.ActivityManagerProxy2.
 */
interface IActivityManager : IInterface {

    /** Starts [intent] resolved to [info] for [userId]; returns a result code of app.packer.ResultCodes. */
    @Throws(RemoteException::class)
    fun startActivity(
        intent: Intent,
        info: ActivityInfo?,
        resultTo: IBinder?,
        options: Bundle?,
        resultWho: String?,
        requestCode: Int,
        userId: Int
    ): Int

    @Throws(RemoteException::class)
    fun getCurrentUserId(userId: Int): Int

    /** A host request from [hostPackage] named [name], with two integer arguments. */
    @Throws(RemoteException::class)
    fun requestForHost(hostPackage: String, name: String?, first: Int, second: Int): Int

    /** The process record the service starts (or finds) for [packageName]/[processName] of [userId]. */
    @Throws(RemoteException::class)
    fun getContentProvider(packageName: String?, processName: String?, userId: Int): ProviderRecord?

    /** The provider binder for [info] in [userId], or null when none could be started. */
    @Throws(RemoteException::class)
    fun acquireProvider(userId: Int, info: ProviderInfo): IBinder?

    @Throws(RemoteException::class)
    fun killPackage(packageName: String, userId: Int)

    @Throws(RemoteException::class)
    fun serviceDoneExecuting(token: IBinder?, type: Int, startId: Int, res: Int, userId: Int)

    @Throws(RemoteException::class)
    fun publishService(token: IBinder?, intent: Intent?, rebind: Boolean, userId: Int)

    @Throws(RemoteException::class)
    fun isAppRunning(packageName: String, userId: Int, foreground: Boolean): Boolean

    /** Hands a badge request (package, class, count) to the service. */
    @Throws(RemoteException::class)
    fun registerObserver(request: ClientRequest?)

    @Throws(RemoteException::class)
    fun isUserRunning(userId: Int): Boolean

    /** Whether [processName] is a virtual app process the service started (transaction 17). */
    @Throws(RemoteException::class)
    fun isVirtualProcess(processName: String?): Boolean

    // The calls of the binder proxy app.ipc.ActivityManagerProxy2 (each its own transaction code there).

    @Throws(RemoteException::class)
    fun getProcessInfo(pid: Int): ProcessInfo?

    @Throws(RemoteException::class)
    fun getProcessName(pid: Int): String?

    @Throws(RemoteException::class)
    fun forceStopPackage(packageName: String?, userId: Int)

    @Throws(RemoteException::class)
    fun unregisterPackage(packageName: String?, userId: Int)

    @Throws(RemoteException::class)
    fun setServiceToken(serviceToken: Int, serviceBinder: IBinder?)

    @Throws(RemoteException::class)
    fun getUidState(uid: Int): Int

    @Throws(RemoteException::class)
    fun getComponentForToken(userId: Int, token: IBinder?): ComponentName?

    @Throws(RemoteException::class)
    fun isActivityAlive(aliveIBinder: IBinder?): Boolean

    @Throws(RemoteException::class)
    fun isBindingActive(serviceToken: Int, serviceBinder: IBinder?): Boolean

    @Throws(RemoteException::class)
    fun getContentProviderHolder(userId: Int, providerInfo: ProviderInfo?): IBinder?

    @Throws(RemoteException::class)
    fun getCallingPackage(type: Int, token: IBinder?): String?

    @Throws(RemoteException::class)
    fun getTaskTopComponent(taskId: Int, token: IBinder?): ComponentName?

    @Throws(RemoteException::class)
    fun isTokenRegistered(serviceToken: Int, serviceBinder: IBinder?): Boolean

    @Throws(RemoteException::class)
    fun isPackageSuspended(packageName: String?, userId: Int): Boolean

    @Throws(RemoteException::class)
    fun getPackageNameForToken(type: Int, token: IBinder?): String?

    @Throws(RemoteException::class)
    fun getConfigurationForToken(token: IBinder?): ParcelableData?

    @Throws(RemoteException::class)
    fun setTaskConfiguration(config: ParcelableData?, taskId: Int)

    @Throws(RemoteException::class)
    fun resolveService(serviceInfo: String?, resolvedType: String?, flags: Int): ResolvedService?

    @Throws(RemoteException::class)
    fun isUserUnlocked(userId: Int): Boolean

    @Throws(RemoteException::class)
    fun setForegroundNotification(component: ComponentName?, token: IBinder?, id: Int, notification: Notification?, remove: Boolean, extra: Int)

    @Throws(RemoteException::class)
    fun getRunningPackages(userId: Int): java.util.ArrayList<*>?

    @Throws(RemoteException::class)
    fun getTaskDescription(packageName: String?, taskId: Int, type: Int, userId: Int): SessionInfo?

    @Throws(RemoteException::class)
    fun isPackageInstalledForUser(packageName: String?, userId: Int, nullable: Boolean): Boolean

    @Throws(RemoteException::class)
    fun isPackageEnabled(packageName: String?): Boolean

    @Throws(RemoteException::class)
    fun bindTokens(outerToken: IBinder?, innerToken: IBinder?, flags: Int)

    @Throws(RemoteException::class)
    fun setTokenState(state: Int, token: IBinder?)

    @Throws(RemoteException::class)
    fun grantPackagePermission(packageName: String?, classLoader: String?, userId: Int)

    @Throws(RemoteException::class)
    fun startActivityForToken(callerToken: IBinder?, intent: Intent?, outerToken: IBinder?, flags: Int)

    @Throws(RemoteException::class)
    fun setWindowBounds(token: IBinder?, left: Int, top: Int, right: Int, bottom: Int)

    @Throws(RemoteException::class)
    fun setPackageHidden(packageName: String?, system: Boolean, userId: Int)

    @Throws(RemoteException::class)
    fun startActivities(intents: Array<Intent>?, strings: Array<String>?, iBinder: IBinder?, bundle: Bundle?, extra: Int): Int

    @Throws(RemoteException::class)
    fun broadcastIntent(iBinder: IBinder?, intent: Intent?, nullable: Boolean, userId: Int)

    @Throws(RemoteException::class)
    fun checkPermissionForPackage(flag: Boolean, packageName: String?, userId: Int, uid: Int): Int
}
