package operation

import com.ld.common.bean.PhoneRsp
import com.ld.obdeza.activity.SyncOperationActivity

// Told by the sync device adapter when a bound card shows a state other than normal; kind picks the
// page it runs on.
class DeviceStateHandler(private val target: Any, private val kind: Int) : (PhoneRsp.RecordsBean, Int) -> Unit {
    override fun invoke(device: PhoneRsp.RecordsBean, stateRes: Int) {
        when (kind) {
            1 -> {
                val activity = target as SyncOperationActivity
                // A card caught mid reset/restart stays pending, so polling keeps running until it
                // sees the result.
                if (activity.isDeviceTransitioning(device) && activity.pendingOperationIds.add(device.deviceId)) {
                    activity.startPolling()
                }
            }
        }
    }
}
