/*
 * Relays one follower device's SDK notifications to the sync preview controller. Each error,
 * status or kick-out callback becomes a new action object, which is invoked on the UI thread.
 */
package com.ld.obdeza.sync

import app.sync.preview.FollowerDeviceStatusAction
import app.sync.preview.FollowerExpiredAction
import app.sync.preview.FollowerKickOutAction
import com.ld.cloudsdk.callback.DeviceNotifies
import com.ld.cloudsdk.entity.KickOut

/**
 * deviceIndex is fixed per adapter, so each follower needs its own instance; the device_id passed
 * to each callback plays no part in choosing it.
 */
class SyncDeviceNotifyAdapter(
    private val controller: SyncOperationPreviewEventController,
    private val deviceIndex: Int,
) : DeviceNotifies {

    override fun onDeviceError(device_id: Long, error: Long, message: String?) {
        controller.runOnUiThread { FollowerExpiredAction(controller, error, deviceIndex).invoke() }
    }

    override fun onDeviceStatus(device_id: Long, status: Long, message: String?) {
        controller.runOnUiThread { FollowerDeviceStatusAction(controller, status, deviceIndex).invoke() }
    }

    override fun onKickOut(device_id: Long, kickOut: KickOut) {
        controller.runOnUiThread { FollowerKickOutAction(controller, kickOut, deviceIndex).invoke() }
    }
}
