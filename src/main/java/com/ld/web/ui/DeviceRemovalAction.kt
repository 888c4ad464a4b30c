/*
 * Wraps three untyped arguments and a kind selector as a no-argument function, casting the
 * arguments by kind when invoked. Kind 0 hands two strings to
 * WebInterface.shareWithActiveStrategy. Every other kind removes a preview controller from the
 * activity's deviceSessions and may clear the selection.
 */
package com.ld.web.ui

import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.activity.SyncOperationActivity
import app.sync.preview.StandaloneSyncPreview
import java.io.Serializable
import kotlin.jvm.internal.Ref

class DeviceRemovalAction(
    val firstArg: Any,
    val secondArg: Serializable,
    val thirdArg: Any,
    val kind: Int,
) : () -> Any {
    // kind 0 forwards to WebInterface; any other kind releases the device controller
    override fun invoke(): Any = when (kind) {
        0 -> (thirdArg as WebInterface).shareWithActiveStrategy(thirdArg, firstArg as String, secondArg as String)
        else -> {
            val activity = firstArg as SyncOperationActivity
            val ref = secondArg as Ref.ObjectRef<StandaloneSyncPreview?>
            val record = thirdArg as PhoneRsp.RecordsBean
            val controller = ref.element
                ?: throw UninitializedPropertyAccessException("lateinit property controller has not been initialized")
            activity.deviceSessions.remove(controller)
            // Selection resets to -1 only when the record's deviceId equals selectedIndex, for
            // example 7 and 7.
            if (activity.selectedIndex == record.deviceId) activity.selectedIndex = -1
            Unit
        }
    }
}
