package vm

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Intent
import app.binder.ErrorCodes

/**
 * A broadcast to be delivered to a single receiver component.
 */
data class ReceiverData(
        val pendingResult: BroadcastReceiver.PendingResult?,
        val intent: Intent?,
        val component: ComponentName,
        val processName: String,
        val stacktrace: ErrorCodes
)
