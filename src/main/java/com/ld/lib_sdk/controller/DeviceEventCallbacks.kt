/*
 * An open base class of device event hooks in which every method does nothing, so a subclass
 * overrides only the events it needs.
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
 * Camera and record start or stop hooks also receive a Long deviceHandle beside the payload, while
 * the other hooks get only the event data or codes.
 */
open class DeviceEventCallbacks {
    open fun onCameraStart(deviceHandle: Long, start: CameraStart) = Unit
    open fun onCameraStop(deviceHandle: Long, stop: CameraStop) = Unit
    open fun onClipboardChanged(clipData: ClipData) = Unit
    open fun onDeviceError(code: Long, message: String?) = Unit
    open fun onDeviceReady() = Unit
    open fun onDeviceStatus(status: Long, message: String?) = Unit
    open fun onImeStatus(imeStatus: IMEStatus) = Unit
    open fun onKickOut(kickOut: KickOut) = Unit
    open fun onOrientationChanged(rotation: Int) = Unit
    open fun onRecordStart(deviceHandle: Long, start: RecordStart) = Unit
    open fun onRecordStop(deviceHandle: Long, stop: RecordStop) = Unit
    open fun onScreenChanged(width: Int, height: Int) = Unit
    open fun onServerPushMessage(json: String) = Unit

}
