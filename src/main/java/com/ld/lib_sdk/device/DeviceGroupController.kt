/*
 * Mirrors input from one main device's player view onto a group of follower devices. A touch
 * callback registered on the attached AVPlayerView forwards touch and move events, and the public
 * send methods forward keys and text; all of them funnel into dispatch, which resolves each
 * follower id to a Device and calls it. Forwarding needs start() to have been called, release()
 * not yet called, and the sync switch on. Per-device problems go to Callbacks, and the success
 * callback fires only when every follower returns 0.
 */
package com.ld.lib_sdk.device

import android.view.KeyEvent
import com.ld.cloudsdk.Device
import com.ld.cloudsdk.entity.FunctionKey
import com.ld.cloudsdk.entity.MoveEvent
import com.ld.cloudsdk.entity.TouchEvent
import com.ld.cloudsdk.view.AVPlayerView
import com.ld.lib_sdk.log.BrireRiaLog
import com.ld.lib_sdk.manager.DeviceManager
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * 设备联动控制器。
 */
class DeviceGroupController(
    private val deviceResolver: (deviceId: String) -> Device? = { deviceId -> DeviceManager.getDevice(deviceId) },
) {

    // Every method has an empty default body, so a subclass overrides only the events it cares
    // about.
    open class Callbacks {
        /**
         * 当前设备无法解析（解析结果为空），设备不可用。
         */
        open fun onDeviceUnavailable(deviceId: String) {}

        /**
         * 设备指令返回业务错误码。
         */
        open fun onDispatchFailed(deviceId: String, operation: String, code: Long) {}

        /**
         * 设备指令调用抛出异常。
         */
        open fun onDispatchException(deviceId: String, operation: String, error: Throwable) {}
    }

    /**
     * 所有跟随设备某项操作都成功后的回调。
     * 多台跟随设备全部返回 0 才会触发。
     */
    fun interface OperationSuccessCallback {
        fun onSuccess()
    }

    // The whole set is swapped at once, so dispatch iterates one consistent snapshot even if the
    // followers are replaced during a send.
    private val followerIds = AtomicReference<Set<String>>(emptySet())
    // Holds ids already reported as unavailable, so onDeviceUnavailable fires once per outage
    // instead of on every forwarded event.
    private val unavailableDeviceIds = ConcurrentHashMap.newKeySet<String>()
    // Starts true, so a started controller forwards right away unless pauseSync is called.
    private val syncEnabled = AtomicBoolean(true)
    private var sourceView: AVPlayerView? = null
    // Both started and released are checked before every send, so events are dropped before
    // start() and after release().
    private var started = false
    private var released = false
    private var callbacks: Callbacks? = null
    private var operationSuccessCallback: OperationSuccessCallback? = null

    // Kept in a field so detach can remove exactly the instance that attach added.
    private val touchCallback = object : AVPlayerView.OnTouchCallback {
        override fun onTouchEvent(event: TouchEvent) {
            BrireRiaLog.d(
                TAG,
                "onTouchEvent received, started=$started, released=$released, followers=${followerIds.get()}",
            )
            dispatchTouch(event)
        }

        override fun onMoveEvent(moveEvents: Array<MoveEvent>?) {
            // Null or empty batches are dropped before logging or dispatching.
            if (moveEvents == null || moveEvents.isEmpty()) return
            BrireRiaLog.d(
                TAG,
                "onMoveEvent received, started=$started, released=$released, " +
                    "count=${moveEvents.size}, followers=${followerIds.get()}",
            )
            dispatchMove(moveEvents)
        }
    }

    /**
     * 绑定主设备画面。
     */
    fun attach(view: AVPlayerView) {
        checkNotReleased()
        // Re-attaching the same view returns early, so the callback is not removed and added
        // again.
        if (sourceView === view) {
            BrireRiaLog.d(TAG, "attach skipped: source view is already attached")
            return
        }
        // Unhooks any previous view first, so only one view feeds events at a time.
        detach()
        sourceView = view
        view.addOnTouchCallback(touchCallback)
        BrireRiaLog.i(TAG, "source view attached")
    }

    /**
     * 解绑主设备画面。
     */
    fun detach() {
        if (sourceView != null) {
            BrireRiaLog.i(TAG, "source view detached")
        }
        // The safe call makes detach a no-op when nothing is attached; it has no release check, so
        // release() can call it.
        sourceView?.removeOnTouchCallback(touchCallback)
        sourceView = null
    }

    fun setCallbacks(callbacks: Callbacks?) {
        checkNotReleased()
        this.callbacks = callbacks
    }

    fun setOperationSuccessCallback(callback: OperationSuccessCallback?) {
        checkNotReleased()
        operationSuccessCallback = callback
    }

    fun start() {
        checkNotReleased()
        started = true
        BrireRiaLog.i(TAG, "started, followers=${followerIds.get()}")
    }

    // Has no release check and can be called at any time.
    fun stop() {
        started = false
        BrireRiaLog.i(TAG, "stopped")
    }

    /**
     * 暂停同步。暂停期间事件检测继续进行，但不会跟随发送到跟随设备。
     */
    fun pauseSync() {
        checkNotReleased()
        // getAndSet returns the old value, so changed is true only if sync was on before this
        // call.
        val changed = syncEnabled.getAndSet(false)
        BrireRiaLog.i(TAG, "sync paused, changed=$changed, started=$started, followers=${followerIds.get()}")
    }

    /**
     * 恢复同步。重新打开开关后，后续事件会继续发送到当前跟随设备列表。
     */
    fun resumeSync() {
        checkNotReleased()
        // Negated, so changed is true only if sync was paused before this call.
        val changed = !syncEnabled.getAndSet(true)
        BrireRiaLog.i(TAG, "sync resumed, changed=$changed, started=$started, followers=${followerIds.get()}")
    }

    fun isSyncEnabled(): Boolean = syncEnabled.get()

    fun setFollowerDeviceIds(deviceIds: Collection<String>?) {
        checkNotReleased()
        // Null becomes empty, ids are trimmed, blanks are dropped, and duplicates collapse in
        // first-seen order; for example [" a", "a", "", "b"] becomes {a, b}.
        val safeIds = deviceIds
            .orEmpty()
            .asSequence()
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .toCollection(linkedSetOf())
        followerIds.set(Collections.unmodifiableSet(safeIds))
        // Forgets unavailable marks for ids no longer followed, so an id that is removed and added
        // again is reported afresh.
        unavailableDeviceIds.retainAll(safeIds)
        BrireRiaLog.i(TAG, "followers updated: ${followerIds.get()}")
    }

    fun setFollowerDeviceIds(vararg deviceIds: String) {
        setFollowerDeviceIds(deviceIds.asList())
    }

    fun getFollowerDeviceIds(): Set<String> = followerIds.get()

    fun sendFunctionKey(functionKey: FunctionKey) {
        BrireRiaLog.i(
            TAG,
            "function key requested: key=$functionKey, value=${functionKey.value}, " +
                "started=$started, released=$released, followers=${followerIds.get()}",
        )
        // Unlike the setters, the send methods do not throw after release; they log and return.
        if (!started || released) {
            BrireRiaLog.w(TAG, "sendFunctionKey skipped: controller is not active, key=$functionKey")
            return
        }
        dispatch("sendFunctionKey") { device -> device.sendFunctionKey(functionKey) }
    }

    fun sendDeleteKey() {
        BrireRiaLog.i(
            TAG,
            "delete key requested: started=$started, released=$released, followers=${followerIds.get()}",
        )
        if (!started || released) {
            BrireRiaLog.w(TAG, "sendDeleteKey skipped: controller is not active")
            return
        }
        // Delete is sent as the backspace function key.
        dispatch("sendDeleteKey") { device ->
            device.sendFunctionKey(FunctionKey.kBackspace)
        }
    }

    fun sendText(text: String) {
        // Empty text returns before logging and before the activity check.
        if (text.isEmpty()) return
        BrireRiaLog.i(
            TAG,
            "text requested: length=${text.length}, started=$started, released=$released, followers=${followerIds.get()}",
        )
        if (!started || released) {
            BrireRiaLog.w(TAG, "sendText skipped: controller is not active")
            return
        }
        dispatch("sendText") { device -> device.sendText(text) }
    }

    fun sendSystemKey(systemKey: Int) {
        // The key name is used only in log messages; the raw code is what is sent.
        val keyName = KeyEvent.keyCodeToString(systemKey)
        BrireRiaLog.i(
            TAG,
            "system key requested: keyCode=$systemKey, keyName=$keyName, started=$started, " +
                "released=$released, followers=${followerIds.get()}",
        )
        if (!started || released) {
            BrireRiaLog.w(
                TAG,
                "sendSystemKey skipped: controller is not active, keyCode=$systemKey, keyName=$keyName",
            )
            return
        }
        dispatch("sendSystemKey") { device -> device.sendSystemKey(systemKey) }
    }

    fun release() {
        // Returning early makes repeated release calls harmless.
        if (released) return
        BrireRiaLog.i(TAG, "release, followers=${followerIds.get()}")
        stop()
        detach()
        callbacks = null
        operationSuccessCallback = null
        followerIds.set(emptySet())
        unavailableDeviceIds.clear()
        // Set last; after this, attach, start, the setters and the sync switches throw
        // IllegalStateException.
        released = true
    }

    private fun dispatchTouch(event: TouchEvent) {
        if (!started || released) return
        dispatch("sendTouchEvent") { device -> device.sendTouchEvent(event) }
    }

    private fun dispatchMove(moveEvents: Array<MoveEvent>) {
        if (!started || released) return
        dispatch("sendMoveEvent") { device -> device.sendMoveEvent(moveEvents) }
    }

    private fun dispatch(operation: String, sender: (Device) -> Long) {
        // The pause check sits here, so touch events and explicit sends are both dropped while
        // paused, even though events are still received and logged.
        if (!syncEnabled.get()) {
            BrireRiaLog.d(TAG, "$operation skipped: group sync is paused")
            return
        }
        // Read once per dispatch; later follower changes apply to the next operation.
        val ids = followerIds.get()
        // With no followers, nothing is sent and the success callback does not fire.
        if (ids.isEmpty()) {
            BrireRiaLog.w(TAG, "$operation skipped: no follower devices")
            return
        }
        // 所有跟随设备返回 0 才算整个操作成功，任何一台异常或返回错误码都不会触发成功回调，其余设备仍会继续发送。
        var dispatchSucceeded = true
        // Iterates in insertion order; a failure on one follower never stops sending to the rest.
        ids.forEach { deviceId ->
            val resolvedDevice = try {
                // An exception thrown by the resolver is reported through onDispatchException, the
                // same as a send exception.
                deviceResolver(deviceId)
            } catch (throwable: Throwable) {
                dispatchSucceeded = false
                BrireRiaLog.e(TAG, "$operation resolver failed, deviceId=$deviceId, error=$throwable")
                callbacks?.onDispatchException(deviceId, operation, throwable)
                return@forEach
            }
            val device = resolvedDevice
            if (device == null) {
                dispatchSucceeded = false
                BrireRiaLog.w(TAG, "$operation skipped: device unavailable, deviceId=$deviceId")
                // add returns true only when the id was not already marked, which keeps the
                // callback to one report per outage.
                if (unavailableDeviceIds.add(deviceId)) {
                    callbacks?.onDeviceUnavailable(deviceId)
                }
                return@forEach
            }
            // A successful resolve clears the mark, so the next outage of this device is reported
            // again.
            unavailableDeviceIds.remove(deviceId)
            try {
                BrireRiaLog.d(TAG, "$operation send start, deviceId=$deviceId")
                val result = sender(device)
                BrireRiaLog.d(TAG, "$operation send result, deviceId=$deviceId, code=$result")
                // Any non-zero code counts as failure; for example, a code of 5 goes to
                // onDispatchFailed with that value.
                if (result != 0L) {
                    dispatchSucceeded = false
                    callbacks?.onDispatchFailed(deviceId, operation, result)
                }
            } catch (throwable: Throwable) {
                dispatchSucceeded = false
                BrireRiaLog.e(TAG, "$operation send exception, deviceId=$deviceId, error=$throwable")
                callbacks?.onDispatchException(deviceId, operation, throwable)
            }
        }
        // With two followers where one returns 0 and the other returns 5, this stays false and
        // onSuccess is not called.
        if (dispatchSucceeded) {
            BrireRiaLog.i(TAG, "$operation completed successfully for all followers")
            operationSuccessCallback?.onSuccess()
        }
    }

    // Guards the setup and configuration methods; the send paths check released themselves and
    // skip instead of throwing.
    private fun checkNotReleased() {
        if (released) {
            throw IllegalStateException("DeviceGroupController is already released")
        }
    }

    companion object {
        private const val TAG = "DeviceGroupController"
    }
}
