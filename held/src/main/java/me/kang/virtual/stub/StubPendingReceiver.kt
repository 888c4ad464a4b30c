/*
 * Turns a received broadcast into IntentSenderInfo and rebroadcasts the intent rebuilt for its
 * userId; a parse failure or a userId of -1 ends it silently.
 */
package me.kang.virtual.stub

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import intents.IntentUtils
import proxy.IntentSenderInfo

class StubPendingReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        var info: IntentSenderInfo? = null
        try {
            // Any throwable while parsing is printed and treated as no info.
            info = IntentUtils.parseIntentSenderInfo(intent, false)
        } catch (e: Throwable) {
            e!!.printStackTrace()
            info = null
        }
        if (info != null) {
            val userId: Int = info.userId
            if (userId != -1) {
                val targetIntent: Intent = IntentUtils.createIntent(userId, info.intent)
                context!!.sendBroadcast(targetIntent)
            }
        }
    }
}
