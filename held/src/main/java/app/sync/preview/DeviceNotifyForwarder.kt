package app.sync.preview

import app.sync.route.DeviceNotifyRouter
import com.ld.cloudsdk.callback.DeviceNotifies
import com.ld.cloudsdk.entity.CameraStart
import com.ld.cloudsdk.entity.CameraStop
import com.ld.cloudsdk.entity.ClipData
import com.ld.cloudsdk.entity.IMEStatus
import com.ld.cloudsdk.entity.KickOut
import com.ld.cloudsdk.entity.RecordStart
import com.ld.cloudsdk.entity.RecordStop
import com.ld.cloudsdk.entity.Size

/**
 * Sends every device notification to DeviceNotifyRouter with this forwarder as the source, so the
 * router can reach the controller.
 */
class DeviceNotifyForwarder(val controller: StandaloneSyncPreview) : DeviceNotifies {
    /**
     * The entity may be null; the router receives it as is.
     */
    override fun onCameraStart(deviceId: Long, cameraStart: CameraStart?) {
        DeviceNotifyRouter.routeCameraStart(this, deviceId, cameraStart)
    }

    override fun onCameraStop(deviceId: Long, cameraStop: CameraStop?) {
        DeviceNotifyRouter.routeCameraStop(this, deviceId, cameraStop)
    }

    override fun onRecordStart(deviceId: Long, recordStart: RecordStart?) {
        DeviceNotifyRouter.routeRecordStart(this, deviceId, recordStart)
    }

    override fun onRecordStop(deviceId: Long, recordStop: RecordStop?) {
        DeviceNotifyRouter.routeRecordStop(this, deviceId, recordStop)
    }

    override fun onCLipData(deviceId: Long, clipData: ClipData?) {
        DeviceNotifyRouter.routeClipData(this, deviceId, clipData)
    }

    override fun onDeviceStatus(deviceId: Long, status: Long, message: String?) {
        DeviceNotifyRouter.routeDeviceStatus(this, deviceId, status, message)
    }

    override fun onDeviceError(deviceId: Long, code: Long, message: String?) {
        DeviceNotifyRouter.routeDeviceError(this, deviceId, code, message)
    }

    override fun onServerPushMsg(deviceId: Long, message: String?) {
        DeviceNotifyRouter.routeServerPushMsg(this, deviceId, message)
    }

    override fun onScreenChange(deviceId: Long, size: Size?) {
        DeviceNotifyRouter.routeScreenChange(this, deviceId, size)
    }

    override fun onImeStatus(deviceId: Long, status: IMEStatus?) {
        DeviceNotifyRouter.routeImeStatus(this, deviceId, status)
    }

    /**
     * Kick-out skips the router and goes straight to the controller; its entity is non-null.
     */
    override fun onKickOut(deviceId: Long, kickOut: KickOut) {
        controller.onKickOut(kickOut)
    }

    override fun onOrientationChange(deviceId: Long, orientation: Int) {
        DeviceNotifyRouter.routeOrientationChange(this, deviceId, orientation)
    }

    override fun onDeviceReady(deviceId: Long) {
        DeviceNotifyRouter.routeDeviceReady(this, deviceId)
    }
}
