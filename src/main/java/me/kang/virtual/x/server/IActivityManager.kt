package me.kang.virtual.x.server

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ProviderInfo
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import me.kang.virtual.remote.ClientRequest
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
}
