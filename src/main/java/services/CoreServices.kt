// stand-in: the virtual-app engine's server side is not part of this build
package services

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Parcel
import app.packer.ResultCodes
import ipc.ServiceManager
import java.io.File

/** The engine server's core services, as XBinderProvider registers them. */
object CoreServices {
    private val appService = AppService()
    private val activityService = ActivityService()
    private val notificationService = NotificationService()

    /** The app service ("app"). */
    @JvmStatic
    fun getVirtualInstance(): AppService = appService

    /** The activity service ("activity"). */
    @JvmStatic
    fun getCoreInstance(): ActivityService = activityService

    @JvmStatic
    fun getNotificationService(): NotificationService = notificationService

    @JvmStatic
    fun moveFile(from: String, to: String) {
        File(from).renameTo(File(to))
    }
}

/**
 * The engine's activity service ("activity", IActivityManager). It answers the transactions
 * app.ipc.ActivityManagerProxy2 sends for the calls this build makes: startActivity (12) starts
 * the app's own launch intent on the host, as nothing here can run it inside the space, and counts
 * the copy as running until it is stopped (killPackage 9, or its copy removed); isAppRunning (13).
 */
class ActivityService : Binder() {
    private val running = HashSet<String>()

    /** Stops [packageName] for [userId], or for every user when it is -1. */
    fun stop(packageName: String, userId: Int) {
        synchronized(running) {
            running.removeAll { it == "$packageName:$userId" || userId == -1 && it.startsWith("$packageName:") }
        }
    }

    fun isRunning(packageName: String?, userId: Int): Boolean = synchronized(running) { "$packageName:$userId" in running }

    private fun start(info: ActivityInfo?, userId: Int): Int {
        val context: Context = ServiceManager.getEnvironment().getContext2()
        val launch = info?.let { context.packageManager.getLaunchIntentForPackage(it.packageName) }
            ?: return ResultCodes.ACTIVITY_NOT_RESOLVED
        context.startActivity(launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        synchronized(running) { running.add("${info.packageName}:$userId") }
        return 0
    }

    override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        if (code == IBinder.INTERFACE_TRANSACTION) {
            reply!!.writeString(DESCRIPTOR)
            return true
        }
        when (code) {
            12 -> {
                data.enforceInterface(DESCRIPTOR)
                data.readTypedObject(Intent.CREATOR)
                val info = data.readTypedObject(ActivityInfo.CREATOR)
                data.readStrongBinder()
                data.readTypedObject(Bundle.CREATOR)
                data.readString()
                data.readInt()
                val result = start(info, data.readInt())
                reply!!.writeNoException()
                reply.writeInt(result)
            }
            13 -> {
                data.enforceInterface(DESCRIPTOR)
                val running = isRunning(data.readString(), data.readInt())
                reply!!.writeNoException()
                reply.writeInt(if (running) 1 else 0)
            }
            9 -> {
                data.enforceInterface(DESCRIPTOR)
                val packageName = data.readString()
                stop(packageName.orEmpty(), data.readInt())
                reply!!.writeNoException()
            }
            else -> return super.onTransact(code, data, reply, flags)
        }
        return true
    }

    companion object {
        private const val DESCRIPTOR = "me.kang.virtual.x.server.IActivityManager"
    }
}

/** The engine's notification service ("notification"), which no client in this build asks anything of. */
class NotificationService : Binder() {
    var context: Context? = null
    var notificationManager: NotificationManager? = null
}
