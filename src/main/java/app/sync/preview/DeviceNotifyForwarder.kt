/*
 * Connects a StandaloneSyncPreview to the SDK's DeviceNotifies interface, and the controller is
 * reached from just one callback. Any other device event the preview must react to needs its
 * override changed from the super call to a controller call, as the kick-out does.
 */
package app.sync.preview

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
 * Leaves every device notification but the kick-out to DeviceNotifies' own default handling (the
 * compiled form called its default implementations with this forwarder as the receiver).
 */
class DeviceNotifyForwarder(val controller: StandaloneSyncPreview) : DeviceNotifies {
    /**
     * Calling super from an override runs the interface's default body, so these pass-through
     * overrides behave as if they were absent. They must keep their exact parameter types, or they
     * stop overriding and fail to compile.
     */
    override fun onCameraStart(deviceId: Long, cameraStart: CameraStart?) {
        super.onCameraStart(deviceId, cameraStart)
    }

    override fun onCameraStop(deviceId: Long, cameraStop: CameraStop?) {
        super.onCameraStop(deviceId, cameraStop)
    }

    override fun onRecordStart(deviceId: Long, recordStart: RecordStart?) {
        super.onRecordStart(deviceId, recordStart)
    }

    override fun onRecordStop(deviceId: Long, recordStop: RecordStop?) {
        super.onRecordStop(deviceId, recordStop)
    }

    /**
     * The capitalised onCLipData matches the interface's spelling; changing it here would break
     * the override.
     */
    override fun onCLipData(deviceId: Long, clipData: ClipData?) {
        super.onCLipData(deviceId, clipData)
    }

    override fun onDeviceStatus(deviceId: Long, status: Long, message: String?) {
        super.onDeviceStatus(deviceId, status, message)
    }

    override fun onDeviceError(deviceId: Long, code: Long, message: String?) {
        super.onDeviceError(deviceId, code, message)
    }

    override fun onServerPushMsg(deviceId: Long, message: String?) {
        super.onServerPushMsg(deviceId, message)
    }

    override fun onScreenChange(deviceId: Long, size: Size?) {
        super.onScreenChange(deviceId, size)
    }

    override fun onImeStatus(deviceId: Long, status: IMEStatus?) {
        super.onImeStatus(deviceId, status)
    }

    /**
     * kickOut is non-null here, unlike the other payloads, and deviceId is dropped, so the
     * controller receives the KickOut alone and cannot tell which device sent it.
     */
    override fun onKickOut(deviceId: Long, kickOut: KickOut) {
        controller.onKickOut(kickOut)
    }

    override fun onOrientationChange(deviceId: Long, orientation: Int) {
        super.onOrientationChange(deviceId, orientation)
    }

    override fun onDeviceReady(deviceId: Long) {
        super.onDeviceReady(deviceId)
    }
}
