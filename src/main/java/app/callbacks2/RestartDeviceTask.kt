/*
 * Runnable that reports a restart outcome on the activity and then calls onSuccess or onFailure to
 * match restarted.
 */
package app.callbacks2

import app.event.EventCenter
import app.util.DelayedTaskScheduler
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.activity.SyncOperationActivity

/**
 * Shows the restart result and runs the matching callback
 */
class RestartDeviceTask(
    val activity: SyncOperationActivity,
    val restarted: Boolean,
    val record: PhoneRsp.RecordsBean,
    val onSuccess: () -> Unit,
    val onFailure: () -> Unit
) : Runnable {

    override fun run() {
        // Does nothing once the activity is finishing or destroyed, so neither callback runs then.
        if (!activity.isFinishing && !activity.isDestroyed) {
            if (restarted) {
                // On success, the device id is both scheduled and posted with event 28 before the
                // toast.
                DelayedTaskScheduler.schedule(record.deviceId.toString())
                EventCenter.getInstance().post(28, record.deviceId)
                activity.showToast(activity.getString(R.string.restarting))
                onSuccess()
            } else {
                activity.showToast(activity.getString(R.string.toast_restart_failed))
                onFailure()
            }
        }
    }
}
