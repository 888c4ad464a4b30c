package report

import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.activity.SyncOperationActivity

// Told by the sync device adapter when a card is tapped while sync runs: the device and its
// position; kind picks the page it runs on.
class DeviceActionHandler(private val target: Any, private val kind: Int) : (PhoneRsp.RecordsBean, Int) -> Unit {
    override fun invoke(device: PhoneRsp.RecordsBean, position: Int) {
        when (kind) {
            4 -> {
                val activity = target as SyncOperationActivity
                // Tapping the master card brings its preview back; other cards only mirror the master.
                val s = activity.session ?: return
                if (device.deviceId == activity.masterDeviceId) activity.checkPermissionAndStart(s)
            }
        }
    }
}
