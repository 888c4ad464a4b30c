/*
 * Handles a one-shot start that carries a wrapped intent and a virtual user id. The service stops
 * itself and unwraps the intent; parse failures and user -1 are ignored. In the server process the
 * intent is restarted directly, tagged with the user id. Elsewhere the service is resolved for
 * that user and started through a proxy intent built for the owning process. Every path returns
 * START_NOT_STICKY, and binding is not supported.
 */
package me.kang.virtual.stub

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.process.ActivityManagerProxy2
import app.virtual.VirtualCore
import locator.ServiceLocator
import me.kang.vm.interfaces.HostContextProvider
import proxy.DeviceFetchJob
import util.IntentUtils

open class ShadowPendingService : Service() {

    final override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Stopping is requested first; the work below still runs within this call.
        stopSelf()
        var intentSenderInfo = try {
            IntentUtils.toIntentSenderInfo(intent, false)
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
        if (intentSenderInfo != null) {
            val userId = intentSenderInfo.userId
            if (userId != -1) {
                var newIntent = intentSenderInfo.intent
                // The server process can start the wrapped intent itself and only needs the user
                // id attached as an extra.
                if ((ServiceLocator.get(HostContextProvider::class.java) as HostContextProvider as VirtualCore).isServerProcess) {
                    newIntent.putExtra("_VA_|_user_id_", userId)
                    startService(newIntent)
                    return Service.START_NOT_STICKY
                }

                val serviceInfo = (ServiceLocator.get(HostContextProvider::class.java) as HostContextProvider as VirtualCore).resolveService(
                    userId,
                    newIntent
                )
                if (serviceInfo != null) {
                    // The lookup must return a record for the service's package and process, since
                    // the non-null assertion throws otherwise.
                    val process =
                        ActivityManagerProxy2.getContentProvider(
                            userId, serviceInfo.packageName, serviceInfo.processName
                        )!!
                    val proxyIntent = DeviceFetchJob.createStartProxyServiceIntent(process.processName, process.packageName,
                        serviceInfo,
                        newIntent,
                        userId
                    )
                    startService(proxyIntent)
                }
            }
        }
        return Service.START_NOT_STICKY
    }

    final override fun onBind(intent: Intent?): IBinder? {
        return null
    }
}
