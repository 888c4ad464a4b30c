/*
 * A zero-argument action for the cloud control screen. Kind 0 posts Unit to the view model's
 * resume event. Any other kind opens a device connection, after first recording a fresh attempt
 * id, start time and cleared failure flag in DeviceTrack under its lock, and wires success and
 * failure listeners back to the activity.
 */
package app.callbacks2

import android.os.SystemClock
import app.device2.DeviceTrack
import app.devicelist.CloudPlayViewModel
import com.ld.lib_sdk.DeviceConnector
import com.ld.obdeza.activity.ObdeZaControlActivity
import java.util.UUID

class ConnectDeviceAction(private val activity: ObdeZaControlActivity, private val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // its observer (ResultHandler1 case 4) takes Unit
                (activity.viewModel as CloudPlayViewModel).resumeEvent.value = Unit
            }
            else -> {
                // Starts a new tracked connect attempt unless tracking has stopped
                runCatching {
                    synchronized(DeviceTrack.lock) {
                        // This return leaves only the runCatching block. When unlinkSent is set,
                        // the attempt state stays as it was, but the connection below is still
                        // made.
                        if (DeviceTrack.unlinkSent) return@runCatching
                        DeviceTrack.linkAttemptId = UUID.randomUUID().toString()
                        DeviceTrack.linkStartTime = SystemClock.elapsedRealtime()
                        DeviceTrack.linkFailed = false
                    }
                }.exceptionOrNull()?.let { DeviceTrack.logTrackError("connectAttempt", it) }
                // The device id passed to the connector is the view model's frameCount as text.
                DeviceConnector()
                    .setDeviceId((activity.viewModel as CloudPlayViewModel).frameCount.toString())
                    .setSuccessListener(DeviceConnectSuccessListener(activity))
                    .setFailureListener(ConnectFailureListener(activity))
                    .connect()
            }
        }
    }
}
