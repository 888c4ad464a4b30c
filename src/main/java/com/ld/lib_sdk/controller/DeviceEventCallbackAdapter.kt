/*
 * Adapts SDK device events onto an optional external DeviceEventCallbacks by forwarding each
 * callback unchanged to the delegate. Orientation and IME status changes first go through host
 * hooks and only then reach the delegate, so host state is updated before outside code sees the
 * event. When the delegate is null, events are dropped, but the two hooks still run.
 */
package com.ld.lib_sdk.controller

import com.ld.cloudsdk.entity.CameraStart
import com.ld.cloudsdk.entity.CameraStop
import com.ld.cloudsdk.entity.ClipData
import com.ld.cloudsdk.entity.IMEStatus
import com.ld.cloudsdk.entity.KickOut
import com.ld.cloudsdk.entity.RecordStart
import com.ld.cloudsdk.entity.RecordStop

/**
 * Host 内部 SDK 适配层：保持外部 DeviceEventCallbacks 为单向输出接口。
 */
internal class DeviceEventCallbackAdapter(
    private val delegate: DeviceEventCallbacks?,
    private val beforeOrientationChanged: (Int) -> Unit,
    private val beforeImeStatus: (IMEStatus) -> Unit
) : DeviceEventCallbacks() {

    override fun onDeviceError(code: Long, message: String?) = dispatch {
        onDeviceError(code, message)
    }

    override fun onCameraStart(deviceHandle: Long, start: CameraStart) = dispatch {
        onCameraStart(deviceHandle, start)
    }

    override fun onCameraStop(deviceHandle: Long, stop: CameraStop) = dispatch {
        onCameraStop(deviceHandle, stop)
    }

    /**
     * The hook runs first, and if it throws, the delegate never receives the rotation.
     */
    override fun onOrientationChanged(rotation: Int) {
        beforeOrientationChanged(rotation)
        dispatch { onOrientationChanged(rotation) }
    }

    override fun onScreenChanged(width: Int, height: Int) = dispatch {
        onScreenChanged(width, height)
    }

    override fun onDeviceReady() = dispatch {
        onDeviceReady()
    }

    override fun onKickOut(kickOut: KickOut) = dispatch {
        onKickOut(kickOut)
    }

    /**
     * Same order as orientation: the host hook sees the IME status before the delegate, and an
     * exception in the hook stops forwarding.
     */
    override fun onImeStatus(imeStatus: IMEStatus) {
        beforeImeStatus(imeStatus)
        dispatch { onImeStatus(imeStatus) }
    }

    override fun onClipboardChanged(clipData: ClipData) = dispatch {
        onClipboardChanged(clipData)
    }

    override fun onRecordStart(deviceHandle: Long, start: RecordStart) = dispatch {
        onRecordStart(deviceHandle, start)
    }

    override fun onRecordStop(deviceHandle: Long, stop: RecordStop) = dispatch {
        onRecordStop(deviceHandle, stop)
    }

    override fun onDeviceStatus(status: Long, message: String?) = dispatch {
        onDeviceStatus(status, message)
    }

    override fun onServerPushMessage(json: String) = dispatch {
        onServerPushMessage(json)
    }

    /**
     * Runs the block with the delegate as receiver, and does nothing when no delegate was
     * supplied.
     */
    private inline fun dispatch(block: DeviceEventCallbacks.() -> Unit) {
        delegate?.block()
    }
}
