/*
 * Reports follower failures from the device group to the controller. Unavailability, dispatch
 * failure codes and dispatch exceptions all end in onSyncFollowerUnavailable on the UI thread,
 * with a reason string that tells the three cases apart.
 */
package com.ld.obdeza.sync

import com.ld.lib_sdk.device.DeviceGroupController

class SyncGroupCallbacks(private val controller: SyncOperationPreviewEventController) : DeviceGroupController.Callbacks() {

    override fun onDeviceUnavailable(deviceId: String) {
        // An id that does not parse as an Int, such as "abc" or a number beyond Int range, is
        // dropped, and the controller is never told.
        deviceId.toIntOrNull()?.let { did ->
            controller.runOnUiThread {
                controller.onSyncFollowerUnavailable(did, "onFollowerUnavailable")
            }
        }
    }

    override fun onDispatchFailed(deviceId: String, operation: String, code: Long) {
        deviceId.toIntOrNull()?.let { did ->
            val reason = "onDispatchFailed: $operation, code: $code"
            controller.runOnUiThread {
                controller.onSyncFollowerUnavailable(did, reason)
            }
        }
    }

    override fun onDispatchException(deviceId: String, operation: String, error: Throwable) {
        deviceId.toIntOrNull()?.let { did ->
            val reason = "onDispatchException: $operation, message: ${error.message}"
            controller.runOnUiThread {
                controller.onSyncFollowerUnavailable(did, reason)
            }
        }
    }
}
