/*
 * Runs one of two actions chosen by type. Type 0 asks the fragment in data to uninstall the apps
 * in the target list. Any other type handles a KickOut for a sync preview. It drops the call while
 * the preview is inactive, and it suppresses a repeat of the last reason within 3 seconds, using
 * sessionState and streamStartTime stored on the preview. Depending on the reason, it then shows a
 * dialog, shows a toast and dismisses the preview, or only logs.
 */
package app.callbacks

import android.os.SystemClock
import com.blankj.utilcode.util.ToastUtils
import com.ld.cloudsdk.entity.KickOut
import com.ld.common.R
import com.ld.mine.fragment.MineFragment
import com.ld.library.virtual.LocaleApp
import app.sync.preview.StandaloneSyncPreview
import app.device4.DeviceNameHelper
import app.log.ServiceLocator
import event.EventCenter

/**
 * Zero-argument callback: [type] 0 runs a [MineFragment] action on a list, any other value
 * handles a [KickOut] delivered to a [StandaloneSyncPreview].
 */
class DispatchKickOutFunction(
    val type: Int,
    val target: Any?,
    val data: Any?
) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = target as ArrayList<LocaleApp>
                val fragment = data as MineFragment
                fragment.uninstallSelectedApps(list)
            }
            else -> {
                val preview = target as StandaloneSyncPreview
                val kickOut = data as KickOut

                // Ignore callbacks once the preview is no longer active.
                if (!preview.isActive) return Unit

                val deviceData = preview.deviceData

                // Skip the same reason repeated within 3 s.
                val now = SystemClock.elapsedRealtime()
                val reason = kickOut.reason
                // Example: reason 2 handled at 10,000 ms and repeated at 12,500 ms is dropped,
                // since 2,500 < 3,000. At 13,000 ms it is handled again. A different reason is
                // always handled.
                if (reason == preview.sessionState && now - preview.streamStartTime < 3000L) {
                    return Unit
                }
                // Both fields change only on handled calls, so the 3 s window counts from the last
                // handled kick-out.
                preview.sessionState = reason
                preview.streamStartTime = now

                when (reason) {
                    1 -> { // kicked out by another client
                        // If the preview has no activity, the message is empty but the dialog is
                        // still shown.
                        val msg = preview.activity
                            ?.getString(R.string.phone_tip_kickout_by_other)
                            ?.format(DeviceNameHelper.getDisplayName(deviceData)).orEmpty()
                        preview.showCallbackDialog(msg)
                    }
                    2 -> { // sharing cancelled
                        val msg = preview.activity?.getString(R.string.phone_tip_cancel_share).orEmpty()
                        preview.showCallbackDialog(msg)
                    }
                    3 -> {
                        // Device is restarting.
                        ToastUtils.showShort(R.string.restarting)
                        // Event code 28 is posted with the device id before the preview is
                        // dismissed.
                        EventCenter.getInstance().post(
                            28,
                            deviceData.deviceId
                        )
                        preview.dismissPreview()
                    }
                    else -> ServiceLocator.logBusinessWithTag("StandaloneSyncPreview", "onKickOut->ignore reason: $reason")
                }
                Unit
            }
        }
    }
}
