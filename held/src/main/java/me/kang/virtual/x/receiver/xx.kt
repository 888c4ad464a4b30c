/*
 * Receives broadcasts for one statically declared receiver, described by activityInfo, and hands
 * matching ones to the VM controller. Registered-only and initial sticky broadcasts are ignored.
 * The packed extra is read back. When the extra is missing or unreadable, a fallback is built with
 * userId -1 and no package around the incoming intent. If the package and user match, the async
 * token's binder is recorded in host.pendingReceivers, a delayed message carrying it is posted to
 * host.handler, and the data is dispatched. Otherwise the async result is finished at once.
 */
package me.kang.virtual.x.receiver

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Message
import broadcast.PendingReceiver
import broadcast.StaticReceiverHost
import common.ErrorCodes
import controller.ReceiverData
import vm.VMController
import me.kang.virtual.remote.xxo

class xx(
    private val host: StaticReceiverHost,
    private val activityInfo: ActivityInfo
) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.flags and Intent.FLAG_RECEIVER_REGISTERED_ONLY != 0 || isInitialStickyBroadcast) {
            return
        }
        intent.setExtrasClassLoader(xxo::class.java.classLoader)
        val data = try {
            intent.getParcelableExtra("_VA_|_data_") as? xxo
        } catch (e: Throwable) {
            null
        } ?: xxo(-1, null, intent.apply { setPackage(null) })
        val token = goAsync()
        val packageName = data.packageName
        if (packageName == null || packageName == activityInfo.packageName){
            val userId = data.userId
            // A userId of -1, as in the fallback, matches any host user.
            if (userId == -1 || userId == host.userId) {
                val componentName = ComponentName(activityInfo.packageName, activityInfo.name)
                val pendingReceiver = PendingReceiver(token)
                mirror.android.content.BroadcastReceiver.PendingResult.mToken?.let { mToken ->
                    val binder = mToken[token]
                    synchronized(host.pendingReceivers){
                        host.pendingReceivers[binder] = pendingReceiver
                    }
                    host.handler.sendMessageDelayed(Message().apply {
                        this.obj = binder
                    }, 8500)

                    VMController.get().dispatch(
                        2,
                        ReceiverData(
                            token,
                            data.intent,
                            componentName,
                            activityInfo.processName,
                            ErrorCodes("VM-STATIC-RECEIVER")
                        )
                    )
                    return
                }
            }
        }

        // Every path that does not dispatch ends here, so the token from goAsync is always
        // finished.
        token.finish()
    }

}
