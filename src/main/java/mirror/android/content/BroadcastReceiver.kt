package mirror.android.content

import android.os.IBinder
import boxenv.XRefMethod
import boxenv.XRefObject

/** Mirror of android.content.BroadcastReceiver. */
object BroadcastReceiver {
    @JvmField
    val getPendingResult = XRefMethod<android.content.BroadcastReceiver.PendingResult?>(
        "android.content.BroadcastReceiver", "getPendingResult"
    )

    @JvmField
    val setPendingResult = XRefMethod<Unit?>(
        "android.content.BroadcastReceiver", "setPendingResult", "android.content.BroadcastReceiver\$PendingResult"
    )

    object PendingResult {
        @JvmField
        val mToken = XRefObject<IBinder>("android.content.BroadcastReceiver\$PendingResult", "mToken")
    }
}
