/*
 * Reports the sync screen's selected device ids to DeviceSyncTracker as select_device, along with
 * the constructed device id, which may be null.
 */
package app.callbacks2

import com.ld.obdeza.activity.SelectSyncDeviceActivity
import app.device2.DeviceSyncTracker

class SelectDeviceReportFunction0(
    @JvmField val activity: SelectSyncDeviceActivity,
    @JvmField val deviceId: Int?
) : Function0<Unit> {
    override fun invoke() {
        val selectedIds = activity.selectedDeviceIds
        DeviceSyncTracker.reportDeviceSelection(
            "select_device",
            selectedIds,
            deviceId
        )
    }
}
