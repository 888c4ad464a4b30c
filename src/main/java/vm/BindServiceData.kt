/*
 * Payload for the handler's bind and unbind messages; rebind selects onRebind instead of onBind.
 */
package vm

import android.content.Intent
import android.os.IBinder

data class BindServiceData(
    val token: IBinder?,
    val intent: Intent?,
    val rebind: Boolean
)
