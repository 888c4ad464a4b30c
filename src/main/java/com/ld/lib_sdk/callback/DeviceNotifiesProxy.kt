/*
 * Forwards every event from the cloud SDK for one device to the listener that
 * DeviceListenerManager holds for that device id, then logs it, except server push messages, which
 * are only forwarded. The listener is looked up again on each event, so one registered or removed
 * later takes effect on the next event, and with no listener the event is just logged. Ready,
 * error and kick-out events also invoke the callbacks given to the constructor, and these run
 * before the listener is reached.
 */
package com.ld.lib_sdk.callback

import com.ld.cloudsdk.callback.DeviceNotifies
import com.ld.cloudsdk.entity.CameraStart
import com.ld.cloudsdk.entity.CameraStop
import com.ld.cloudsdk.entity.ClipData
import com.ld.cloudsdk.entity.IMEStatus
import com.ld.cloudsdk.entity.KickOut
import com.ld.cloudsdk.entity.RecordStart
import com.ld.cloudsdk.entity.RecordStop
import com.ld.cloudsdk.entity.Size
import com.ld.lib_sdk.log.BrireRiaLog
import com.ld.lib_sdk.manager.DeviceListenerManager

/**
 * deviceId selects the listener and appears in some log lines; the deviceHandle from the SDK is
 * passed through to the listener unchanged and is never used for the lookup.
 */
class DeviceNotifiesProxy(
    private val deviceId: String,
    private val onDeviceReady: () -> Unit,
    private val kickout: (kick: KickOut) -> Unit,
    private val onDeviceError: (code: Long, msg: String?) -> Unit,
) : DeviceNotifies {

    private val tag = "DeviceNotifiesProxy"


    /**
     * With no listener the safe call skips forwarding but the log line still runs; if the listener
     * throws, the log line is skipped, and the same holds for every event below.
     */
    override fun onCLipData(deviceHandle: Long, clipData: ClipData) {
        DeviceListenerManager.getListener(deviceId)?.onCLipData(deviceHandle, clipData)
        BrireRiaLog.d(tag, "onCLipData deviceHandle: $deviceHandle, clipData: $clipData")
    }

    override fun onCameraStart(deviceHandle: Long, start: CameraStart) {
        DeviceListenerManager.getListener(deviceId)?.onCameraStart(deviceHandle, start)
        BrireRiaLog.d(tag, "onCameraStart deviceHandle: $deviceHandle, start: $start")
    }

    override fun onCameraStop(deviceHandle: Long, stop: CameraStop) {
        DeviceListenerManager.getListener(deviceId)?.onCameraStop(deviceHandle, stop)
        BrireRiaLog.d(tag, "onCameraStop deviceHandle: $deviceHandle, stop: $stop")
    }

    override fun onDeviceError(deviceHandle: Long, code: Long, msg: String?) {
        // The owner's error callback gets only the code and message, without the handle, and runs
        // before the listener is told.
        onDeviceError.invoke(code, msg)
        DeviceListenerManager.getListener(deviceId)?.onDeviceError(deviceHandle, code, msg)
        BrireRiaLog.d(tag, "onDeviceError deviceId: $deviceId, code: $code, msg $msg")
    }

    override fun onDeviceReady(deviceHandle: Long) {
        // Runs before the listener, so whatever the owner does on ready is finished by the time
        // the listener hears of it.
        onDeviceReady.invoke()
        DeviceListenerManager.getListener(deviceId)?.onDeviceReady(deviceHandle)
        BrireRiaLog.d(tag, "onDeviceReady deviceHandle: $deviceHandle")
    }

    override fun onDeviceStatus(deviceHandle: Long, status: Long, statusMsg: String?) {
        DeviceListenerManager.getListener(deviceId)?.onDeviceStatus(deviceHandle, status, statusMsg)
        BrireRiaLog.d(tag, "onDeviceStatus deviceId: $deviceId, OnStatus: ${status}, statusMsg $statusMsg")
    }

    override fun onImeStatus(deviceHandle: Long, imeStatus: IMEStatus) {
        DeviceListenerManager.getListener(deviceId)?.onImeStatus(deviceHandle, imeStatus)
        BrireRiaLog.d(tag, "onImeStatus deviceHandle: $deviceHandle, imeStatus: $imeStatus")
    }

    override fun onKickOut(deviceHandle: Long, kick: KickOut) {
        // The owner sees the kick-out first, with the KickOut object but not the handle.
        kickout.invoke(kick)
        DeviceListenerManager.getListener(deviceId)?.onKickOut(deviceHandle, kick)
        BrireRiaLog.d(tag, "onKickOut deviceHandle: $deviceHandle, kick: $kick")
    }

    override fun onOrientationChange(deviceHandle: Long, rotation: Int) {
        DeviceListenerManager.getListener(deviceId)?.onOrientationChange(deviceHandle, rotation)
        BrireRiaLog.d(tag, "onOrientationChange deviceHandle: $deviceHandle, rotation: $rotation")
    }

    override fun onRecordStart(deviceHandle: Long, start: RecordStart) {
        DeviceListenerManager.getListener(deviceId)?.onRecordStart(deviceHandle, start)
        BrireRiaLog.d(tag, "onRecordStart deviceHandle: $deviceHandle, start: $start")
    }

    override fun onRecordStop(deviceHandle: Long, stop: RecordStop) {
        DeviceListenerManager.getListener(deviceId)?.onRecordStop(deviceHandle, stop)
        BrireRiaLog.d(tag, "onRecordStop deviceHandle: $deviceHandle, stop: $stop")
    }

    override fun onScreenChange(deviceHandle: Long, screen: Size) {
        DeviceListenerManager.getListener(deviceId)?.onScreenChange(deviceHandle, screen)
        BrireRiaLog.d(tag, "onScreenChange deviceHandle: $deviceHandle, screen: $screen")
    }

    override fun onServerPushMsg(deviceHandle: Long, message: String) {
        DeviceListenerManager.getListener(deviceId)?.onServerPushMsg(deviceHandle, message)
    }

}
