/*
 * Turns a ReceiverData into an onReceive call inside the virtual process. It creates the receiver
 * through the bound app's class loader, attaches the pending result, and then reports completion
 * through ActivityManagerProxy2's finishReceiver. On any failure it logs the error and still calls
 * finishReceiver with the token from receiverData.pendingResult, so completion is reported either
 * way.
 */
package vm

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.os.IBinder
import app.process.ActivityManagerProxy2
import mirror.android.app.LoadedApk
import util.IntentUtils

internal class ReceiverDispatchAction(val service: VMController,
                                      val receiverData: ReceiverData?) : () -> Unit {

    /**
     * Instantiates the target receiver with the app's class loader and delivers the broadcast to it.
     */
    override fun invoke() {
        val component: ComponentName = receiverData!!.component
        runCatching {
            val baseContext =
                    service.application!!.baseContext;
            // The receiver is given the restricted receiver context derived from the app's base
            // context, not the base context itself.
            val context = mirror.android.app.ContextImpl.getReceiverRestrictedContext.call(
                    baseContext);
            val intent = receiverData.intent
            val className = component.className;
            val result = receiverData.pendingResult
            val loader = LoadedApk.getClassLoader.call(
                    service.mBoundApplication?.loadedApk)
            val receiver =
                    loader.loadClass(className).newInstance() as BroadcastReceiver;
            mirror.android.content.BroadcastReceiver.setPendingResult.call(receiver, result);
            // The extras loader is set to the base context's loader first, and IntentUtils then
            // applies the app's loader to the intent.
            intent?.setExtrasClassLoader(baseContext.classLoader)
            IntentUtils.setIntentClassLoader(intent, loader)
            // The target component is filled in only when the intent has none, so a component set
            // by the sender is kept.
            if (intent!!.component == null) {
                intent.component =component
            }
            receiver.onReceive(context, intent);

            // A receiver that called goAsync has its pending result cleared and finishes on its
            // own, so it is skipped here.
            if (mirror.android.content.BroadcastReceiver.getPendingResult.call(receiver) != null) {
                val mToken: IBinder = mirror.android.content.BroadcastReceiver.PendingResult.mToken.get(
                        result)
                runCatching {
                    ActivityManagerProxy2.instance.activityManager.finishReceiver(mToken)
                }
            }
        }.onFailure {
            it.printStackTrace();
            runCatching {
                val mToken: IBinder = mirror.android.content.BroadcastReceiver.PendingResult.mToken.get(
                        receiverData.pendingResult)
                ActivityManagerProxy2.instance.activityManager.finishReceiver(mToken)
            }
        }

    }

}
