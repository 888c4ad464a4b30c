package com.ld.obdeza.sync

import com.ld.cloudsdk.callback.DeviceNotifies
import com.ld.cloudsdk.entity.KickOut

/**
 * Adapts one follower device's notifications to the controller. The callback's device_id is
 * ignored, so the fixed deviceIndex given at construction identifies the follower.
 */
class SyncDeviceNotifyAdapter(
    private val controller: SyncOperationPreviewEventController,
    private val deviceIndex: Int,
) : DeviceNotifies {

    override fun onDeviceError(device_id: Long, error: Long, message: String?) {
        controller.runOnUiThread { controller.applyFollowerExpired(deviceIndex, error) }
    }

    override fun onDeviceStatus(device_id: Long, status: Long, message: String?) {
        controller.runOnUiThread { controller.applyFollowerDeviceStatus(deviceIndex, status) }
    }

    override fun onKickOut(device_id: Long, kickOut: KickOut) {
        controller.runOnUiThread { controller.handleFollowerKickOut(kickOut, deviceIndex) }
    }
}
