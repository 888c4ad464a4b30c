/*
 * Subscribes to one device's SDK notifications through DeviceListenerManager and passes each one
 * to a replaceable DeviceEventCallbacks on the main thread. start registers the single
 * deviceNotifies object under the device ID, stop removes it, and release stops the controller and
 * blocks any further use. Every notification goes through deliver, which checks started and
 * released only when the block actually runs. Callbacks can be swapped at any time without
 * touching the registration.
 */
package com.ld.lib_sdk.device

import android.os.Handler
import android.os.Looper

import com.ld.cloudsdk.Device
import com.ld.cloudsdk.callback.DeviceNotifies
import com.ld.cloudsdk.entity.CameraStart
import com.ld.cloudsdk.entity.CameraStop
import com.ld.cloudsdk.entity.ClipData
import com.ld.cloudsdk.entity.IMEStatus
import com.ld.cloudsdk.entity.KickOut
import com.ld.cloudsdk.entity.RecordStart
import com.ld.cloudsdk.entity.RecordStop
import com.ld.cloudsdk.entity.Size
import com.ld.lib_sdk.controller.DeviceEventCallbacks
import com.ld.lib_sdk.log.BrireRiaLog
import com.ld.lib_sdk.manager.DeviceListenerManager
import com.ld.lib_sdk.manager.DeviceManager

/**
 * 管理一个设备事件订阅的控制器。
 *
 * 触发的 [DeviceEventCallbacks] 回调将始终在主线程上执行，
 * 因此处理器如果需要操作视图或 Compose 状态，无需再切线程。
 */
internal class DeviceEventController(
    device: Device,
) {
    private companion object {
        private const val TAG = "DeviceEventController"
    }

    /** Android [Looper] 主线程的处理器；回调始终经由这里投递。 */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * May be null; register and unregister then only log a warning, so a started controller
     * receives nothing.
     */
    private val deviceId = DeviceManager.getDeviceId(device)
    private var callbacks: DeviceEventCallbacks? = null
    private var started = false
    /**
     * One-way flag: once true, start and setCallbacks throw IllegalStateException.
     */
    private var released = false

    /**
     * 将每个 SDK 回调强制切到主线程：已在主线程时内联执行，否则通过 [mainHandler] post，
     * 方便处理器直接访问视图/Compose 状态。
     */
    private fun deliver(block: (DeviceEventCallbacks) -> Unit) {
        // The flags are read when run executes, not when it is posted, so an event posted from a
        // worker thread is dropped if stop or release runs on the main thread first.
        val run = { if (started && !released) callbacks?.let(block) }
        if (Looper.myLooper() == Looper.getMainLooper()) run() else mainHandler.post { run() }
    }

    /**
     * One instance is created per controller, so addListener and removeListener receive the same
     * reference.
     */
    private val deviceNotifies = object : DeviceNotifies {
        override fun onDeviceStatus(handle: Long, status: Long, statusMsg: String?) {
            deliver { it.onDeviceStatus(status, statusMsg) }
        }

        override fun onCLipData(deviceHandle: Long, clipData: ClipData) {
            deliver { it.onClipboardChanged(clipData) }
        }

        override fun onScreenChange(deviceHandle: Long, screen: Size) {
            // Sizes with a zero or negative side are discarded; for example, 0x1920 never reaches
            // onScreenChanged.
            deliver { if (screen.width > 0 && screen.height > 0) it.onScreenChanged(screen.width, screen.height) }
        }

        override fun onDeviceReady(deviceHandle: Long) {
            deliver { it.onDeviceReady() }
        }

        override fun onImeStatus(deviceHandle: Long, imeStatus: IMEStatus) {
            deliver { it.onImeStatus(imeStatus) }
        }

        override fun onOrientationChange(deviceHandle: Long, rotation: Int) {
            deliver { it.onOrientationChanged(rotation) }
        }

        override fun onDeviceError(deviceHandle: Long, code: Long, msg: String?) {
            deliver { it.onDeviceError(code, msg) }
        }

        override fun onServerPushMsg(deviceHandle: Long, json: String) {
            deliver { it.onServerPushMessage(json) }
        }

        // Only camera and record events pass the SDK deviceHandle on to the callbacks; the others
        // drop it.
        override fun onCameraStart(deviceHandle: Long, start: CameraStart) {
            deliver { it.onCameraStart(deviceHandle, start) }
        }

        override fun onCameraStop(deviceHandle: Long, stop: CameraStop) {
            deliver { it.onCameraStop(deviceHandle, stop) }
        }

        override fun onRecordStart(deviceHandle: Long, start: RecordStart) {
            deliver { it.onRecordStart(deviceHandle, start) }
        }

        override fun onRecordStop(deviceHandle: Long, stop: RecordStop) {
            deliver { it.onRecordStop(deviceHandle, stop) }
        }

        override fun onKickOut(deviceHandle: Long, kick: KickOut) {
            deliver { it.onKickOut(kick) }
        }
    }

    /** 切换回调投递，不影响当前订阅。*/
    fun setCallbacks(callbacks: DeviceEventCallbacks?) {
        check(!released) { "DeviceEventController is already released" }
        // Passing null silences delivery while the SDK subscription stays registered.
        this.callbacks = callbacks
        BrireRiaLog.d(TAG, "setCallbacks: deviceId=$deviceId, present=${callbacks != null}")
    }

    fun start() {
        check(!released) { "DeviceEventController is already released" }
        // A repeated start returns here, so the listener is not added a second time.
        if (started) {
            BrireRiaLog.d(TAG, "start skipped: already started, deviceId=$deviceId")
            return
        }
        BrireRiaLog.i(TAG, "start: deviceId=$deviceId")
        // The flag is set before register, so an event delivered inline during registration
        // already passes the check in deliver.
        started = true
        register()
    }

    fun stop() {
        // Calling stop before start, twice, or after release does nothing and does not throw.
        if (!started) {
            BrireRiaLog.d(TAG, "stop skipped: not started, deviceId=$deviceId")
            return
        }
        BrireRiaLog.i(TAG, "stop: deviceId=$deviceId")
        started = false
        unregister()
    }

    /** 永久释放：移除 SDK 订阅并丢弃回调。此后不可再次启动或设置回调。*/
    fun release() {
        if (released) {
            BrireRiaLog.d(TAG, "release skipped: already released, deviceId=$deviceId")
            return
        }
        BrireRiaLog.i(TAG, "release: deviceId=$deviceId")
        // stop runs first while the controller is still usable; any blocks already posted then
        // find released set and do nothing.
        stop()
        callbacks = null
        released = true
    }

    private fun register() {
        BrireRiaLog.d(TAG, "register listener: deviceId=$deviceId")
        if (deviceId == null) BrireRiaLog.w(TAG, "register listener skipped: device ID is unavailable")
        deviceId?.let { DeviceListenerManager.addListener(it, deviceNotifies) }
    }

    private fun unregister() {
        BrireRiaLog.d(TAG, "unregister listener: deviceId=$deviceId")
        if (deviceId == null) BrireRiaLog.w(TAG, "unregister listener skipped: device ID is unavailable")
        deviceId?.let { DeviceListenerManager.removeListener(it, deviceNotifies) }
    }
}
