/*
 * Receives events from a synchronized-operation preview session, one master device and its
 * followers, and turns them into actions, dialogs and page callbacks. It holds the activity and
 * the page callback only through weak references, and isActive gates most work on the activity
 * still being alive and the session not destroyed or finished. Device errors, kick-outs and stream
 * status changes are posted through runOnUiThread, which silently drops them once the activity is
 * gone. Closing goes through closePreview, which uses the dismissing flag so the preview closes
 * once, stores a pending message and action for showCallbackDialog, and reports the outcome on the
 * UI thread.
 */
package com.ld.obdeza.sync

import androidx.fragment.app.FragmentActivity
import app.callback.SyncActionFunction
import app.callback.SyncCallback0
import app.dispatch2.ThunkInvoker
import app.log.ServiceLocator
import app.sync.preview.CameraStartAction
import app.sync.preview.PreviewActionDispatcher
import app.sync.preview.ReconnectAction
import app.sync.preview.SyncFollowerUnavailableAction
import app.sync.preview.SyncGroupChangedAction
import app.sync.preview.SyncRecordAction
import app.util.ClipboardUtils
import com.ld.cloudsdk.capture.VirtualAudioRecorder
import com.ld.cloudsdk.capture.VirtualCamera
import com.ld.cloudsdk.entity.ClipData
import com.ld.cloudsdk.entity.FrameRateStatistic
import com.ld.cloudsdk.entity.NetStatistic
import com.ld.cloudsdk.entity.StreamVideoInfo
import com.ld.lib_sdk.helper.DeviceController
import app.dispatch.CallbackSwitch
import app.dispatch.ResultSupplier
import app.sync.preview.ClickActionListener
import app.sync.preview.DispatchConsumer
import app.sync.preview.PermissionResultAction
import app.sync.preview.SyncErrorAction
import app.sync.preview.SyncDialogAction
import app.sync.preview.SyncOperationSession
import app.util.DialogUtils
import com.blankj.utilcode.util.ToastUtils
import com.ld.base.arch.base.android.BaseDialogFragment
import com.ld.cloudsdk.callback.DeviceNotifies
import com.ld.cloudsdk.entity.CameraStart
import com.ld.cloudsdk.entity.KickOut
import com.ld.cloudsdk.entity.RecordStart
import com.ld.common.R
import com.ld.common.ui.SelectDialog
import com.ld.lib_sdk.manager.DeviceListenerManager
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog

class SyncOperationPreviewEventController(
    activity: FragmentActivity,
    val session: SyncOperationSession,
    callback: Callback
) : SyncOperationSdkBridge.Listener {

    /**
     * Page-level hooks the controller reports to; because the callback is held weakly, events are
     * lost silently once it has been collected.
     */
    interface Callback {
        fun onPreviewStartFailed(message: String)
        fun onGroupSyncChanged(isSyncing: Boolean)
        fun onMasterDeviceRestartRequested()
        fun onMasterDeviceRestartNotified(deviceId: Int)
        fun onFollowerUnavailable(deviceId: Int, reason: String)
        fun onFollowerExpired(deviceId: Int)
        fun onFollowerDeviceOffline(deviceId: Int)
        fun onFollowerDeviceReconnected(deviceId: Int)
        fun onFollowerUnauthorized(deviceId: Int)
        fun onBackRequested()
        fun onFullscreenRequested(preview: SyncMasterPreviewDialog)
        fun onMasterFullscreenChanged(isFullscreen: Boolean)
        fun onMasterPreviewVisibilityChanged(isVisible: Boolean)
        fun onSessionFinished()
    }

    /**
     * Weak so the controller does not keep the activity alive; the activity getter below also
     * hides one that is finishing or destroyed.
     */
    val activityRef = java.lang.ref.WeakReference(activity)
    @JvmField val callbackRef = java.lang.ref.WeakReference(callback)

    /**
     * Action bound to the next callback dialog's confirm button; showCallbackDialog clears it once
     * that dialog is shown.
     */
    var pendingAction: (() -> Unit)? = null
    var dialog: BaseDialogFragment? = null
    var startTime = 0L
    @JvmField var cameraStart: CameraStart? = null
    var cameraStartTime = 0L
    @JvmField var recordStart: RecordStart? = null
    /** Task ids of the latest camera and record start requests (CameraStartAction, SyncRecordAction). */
    @JvmField var cameraRequestId = 0L
    @JvmField var recordRequestId = 0L
    /** Code and elapsed-realtime stamp of the last device error handled (SyncErrorAction drops repeats within 3 s). */
    @JvmField var lastErrorCode = 0L
    @JvmField var lastErrorTime = 0L
    var paused = false
    var recordingActive = false
    var destroyed = false
    @JvmField var finished = false
    var lastOrientation = -1
    var lastDeviceId = 0L
    var lastStreamTime = -1L
    var lastRecordTime = 0L
    @JvmField var lastEvent = "other"

    val deviceListener: DeviceNotifies = object : DeviceNotifies {
        override fun onDeviceError(deviceId: Long, errorCode: Long, errorMsg: String?) {
            handleDeviceError(errorCode, errorMsg)
        }

        override fun onKickOut(deviceId: Long, kickOut: KickOut) {
            handleKickOut(kickOut)
        }
    }

    /**
     * One notifier per follower id, reused through getOrPut so registering again adds the same
     * adapter rather than a new one.
     */
    val deviceNotifiers = LinkedHashMap<Int, DeviceNotifies>()

    var waiting = false
    var muted = false
    @JvmField var dismissing = false
    var resumed = false
    var retryCount = 0
    var restarting = false
    var pendingMessage: String? = null

    /** The preview's top bar, once one is shown; while null its icon is not updated. */
    var toolbar: PreviewToolbar? = null
    /** Set once the master preview has started for this session. */
    var previewStarted = false
    /** Last known state and error text of each follower device, by device id. */
    val deviceStates = HashMap<Int, Int>()
    val deviceErrors = HashMap<Int, String>()

    val activity: FragmentActivity? get() = activityRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }

    fun isActive(): Boolean = !destroyed && !finished && activity != null

    fun finishSession() {
        if (finished) return
        // Set before the callback runs, so onSessionFinished reaches the page at most once even if
        // this is called again.
        finished = true
        callbackRef.get()?.onSessionFinished()
    }

    fun handleDeviceError(errorCode: Long, errorMsg: String?) {
        // Only the error code is passed on; errorMsg is not used by the action.
        runOnUiThread { SyncErrorAction(this, errorCode, 1).invoke() }
    }

    fun handleKickOut(kickOut: KickOut) {
        runOnUiThread { ResultSupplier(2, this, kickOut).invoke() }
    }

    fun registerListeners() {
        // The master shares deviceListener, while each follower gets its own adapter; both are
        // registered under the device id as a string.
        DeviceListenerManager.addListener(session.masterDeviceId.toString(), deviceListener)
        session.followerDeviceIds.forEach { deviceId ->
            val followerId = deviceId.toInt()
            val notifier = deviceNotifiers.getOrPut(followerId) {
                SyncDeviceNotifyAdapter(this, followerId)
            }
            DeviceListenerManager.addListener(followerId.toString(), notifier)
        }
    }

    fun showCallbackDialog() {
        // Shows at most one message dialog, and only with an active session, a pending message and
        // a usable activity.
        if (!isActive()) return
        val message = pendingMessage ?: return
        val action = pendingAction
        val currentActivity = activity ?: return
        // A dialog still attached blocks a new one and returns before the pending message is
        // cleared, so the message stays queued for a later call.
        if (dialog?.isAdded == true) return

        val selectDialog = SelectDialog(false, true).apply {
            showIcon = false
            title = currentActivity.getString(R.string.tip)
            content = message
            rightText = currentActivity.getString(R.string.common_ok)
            setCancelable(false)
            // The confirm button runs the action captured above, before pendingAction is cleared
            // below.
            rightClickListener = ClickActionListener(0, action)
            dismissListener = CallbackSwitch(this@SyncOperationPreviewEventController, 5)
        }
        selectDialog.show(currentActivity.supportFragmentManager, "sync_operation_callback_dialog")
        dialog = selectDialog
        pendingMessage = null
        pendingAction = null
    }

    /** The master restart the page asked for went through: the preview closes once to reconnect. */
    fun onMasterDeviceRestartSucceeded() {
        // Acts only while resumed is true and resets it, so repeated success reports close the
        // preview at most once.
        if (isActive() && resumed) {
            resumed = false
            closePreview(this)
        }
    }

    /** The master restart failed: the next restart push is handled again. */
    fun onMasterDeviceRestartFailed() {
        resumed = false
    }

    fun runOnUiThread(block: () -> Unit) {
        // The block is dropped, not queued, when the activity is gone, finishing or destroyed.
        val currentActivity = activity ?: return
        currentActivity.runOnUiThread { block() }
    }

    // region Master preview and group callbacks (SyncPreviewListener, SyncGroupCallbacks), like the
    // follower's in StandaloneSyncPreview; the UI ones arrive already posted to the UI thread.

    fun onSyncFollowerUnavailable(deviceId: Int, reason: String) {
        SyncFollowerUnavailableAction(this, deviceId, reason).invoke()
    }

    fun onSyncPreviewDeviceReady() {
        ServiceLocator.log("SyncOperationPreviewEvent", "onDeviceReady")
    }

    fun onSyncPreviewStreamReady() {
        SyncActionFunction(this, 3).invoke()
    }

    fun onSyncPreviewStreamError(code: Long, message: String?) {
        ServiceLocator.log("SyncOperationPreviewEvent", "onStreamError->code: $code, message: $message")
        // Stream errors take the same path as device errors and are handled on the UI thread the
        // same way.
        handleDeviceError(code, message)
    }

    fun onSyncPreviewStreamStatus(status: Long, message: String?) {
        ServiceLocator.log("SyncOperationPreviewEvent", "onStreamStatus->status: $status, message: $message")
        runOnUiThread { ReconnectAction(this, status).invoke() }
    }

    fun onSyncPreviewServerPushMessage(json: String) {
        PreviewActionDispatcher(0, this, json).invoke()
    }

    fun onSyncPreviewNoOperation() {
        ServiceLocator.log("SyncOperationPreviewEvent", "onNoOperation")
        // Shows the no-operation dialog once; its buttons route back here.
        SyncCallback0(this, 3).invoke()
    }

    fun onSyncPreviewRecordStart(taskId: Long, start: RecordStart) {
        SyncRecordAction(this, taskId, start).invoke()
    }

    fun onSyncPreviewRecordStop() {
        // The recorder is stopped only for an active session, but recordingActive is cleared in
        // either case.
        if (isActive()) VirtualAudioRecorder.getInstance().stop()
        recordingActive = false
    }

    fun onSyncPreviewGroupSyncChanged(isGroupSync: Boolean) {
        SyncGroupChangedAction(this, isGroupSync).invoke()
    }

    fun onSyncPreviewClosed() {
        ThunkInvoker(this, 2).invoke()
    }

    fun onSyncPreviewNetworkStuck() {
        ServiceLocator.log("SyncOperationPreviewEvent", "onNetworkStuck")
    }

    fun onSyncPreviewNetStatistic(statistic: NetStatistic) {
        ServiceLocator.log(
            "SyncOperationPreviewEvent",
            "onNetStatistic->loss: ${statistic.peer_loss_rate}, rtt: ${statistic.rtt}"
        )
    }

    fun onSyncPreviewVideoInfoChange(info: StreamVideoInfo) {
        // Quality is chosen from the master's card type and device; if it has no bitrate, 3072 is sent.
        val master = session.devices.firstOrNull { it.deviceId == session.masterDeviceId }
        val quality = SyncOperationSdkBridge.selectVideoQuality(master?.cardType ?: 0, session.masterDeviceId)
        DeviceController.switchVideoQuality(session.masterDeviceId.toString(), quality.bitrate ?: 3072)
    }

    fun onSyncPreviewDeviceStatus(status: Long, message: String?) {
        ServiceLocator.log("SyncOperationPreviewEvent", "onDeviceStatus->status: $status, message: $message")
    }

    fun onSyncPreviewDeviceError(code: Long, message: String?) {
        handleDeviceError(code, message)
    }

    fun onSyncPreviewOrientationChanged(rotation: Int) {
        ServiceLocator.log("SyncOperationPreviewEvent", "onOrientationChanged->rotation: $rotation")
    }

    fun onSyncPreviewFrameRate(statistic: FrameRateStatistic) {
        ServiceLocator.log("SyncOperationPreviewEvent", "onFrameRate->statistic: $statistic")
    }

    fun onSyncPreviewScreenChanged(width: Int, height: Int) {
        ServiceLocator.log("SyncOperationPreviewEvent", "onScreenChanged->width: $width, height: $height")
    }

    fun onSyncPreviewClipboardChanged(clipData: ClipData) {
        val currentActivity = activity
        // Empty clip content is ignored, so the local clipboard is not overwritten with an empty
        // string.
        if (isActive() && currentActivity != null && clipData.content.isNotEmpty()) {
            ClipboardUtils.copyTextQuietly(currentActivity, clipData.content)
        }
    }

    fun onSyncPreviewCameraStart(taskId: Long, start: CameraStart) {
        CameraStartAction(this, taskId, start).invoke()
    }

    fun onSyncPreviewCameraStop() {
        // The virtual camera is stopped only while the session is active.
        if (isActive()) VirtualCamera.getInstance().stop()
    }

    // endregion

    companion object {
        val previewTypes: Set<Int> = setOf(3, 1, 2)

        // Closes the master preview only once and reports the result on the UI thread
        fun closePreview(
            controller: SyncOperationPreviewEventController,
            toast: String? = null,
            pendingMessage: String? = null,
            pendingAction: (() -> Unit)? = null,
            callback: DispatchConsumer? = null
        ) {
            // This function never resets dismissing, so a second close on the same controller
            // returns early.
            if (controller.dismissing || !controller.isActive()) return
            controller.dismissing = true
            controller.pendingMessage = pendingMessage
            controller.pendingAction = pendingAction
            // Blank or null toast text is skipped.
            toast?.takeIf { it.isNotBlank() }?.let { ToastUtils.showShort(it) }
            // Removing the dialog from the shared map first means stopPreview and later lookups no
            // longer find it.
            val dialog = SyncOperationSdkBridge.previewDialogs.remove(controller.session.sessionId)
            // A session with no registered dialog still counts as a successful close.
            if (dialog == null) {
                controller.runOnUiThread { PermissionResultAction(true, controller, null, callback).invoke() }
                return
            }
            // A dismiss that throws is reported as a failure carrying the exception message, or a
            // fixed fallback text when the message is null.
            runCatching {
                dialog.dismissAllowingStateLoss()
            }.onSuccess {
                controller.runOnUiThread { PermissionResultAction(true, controller, null, callback).invoke() }
            }.onFailure { throwable ->
                controller.runOnUiThread {
                    PermissionResultAction(
                        false,
                        controller,
                        throwable.message ?: "同步预览关闭失败",
                        callback
                    ).invoke()
                }
            }
        }

        fun showErrorDialog(controller: SyncOperationPreviewEventController, message: String?) {
            // Returns without showing anything if the activity is gone when any of the three
            // strings is read.
            DialogUtils.showSelectDialog(
                controller.activity?.getString(R.string.tip) ?: return,
                message.orEmpty(),
                controller.activity?.getString(R.string.cancel) ?: return,
                controller.activity?.getString(R.string.security_lock_setting) ?: return,
                0,
                0,
                0f,
                SyncDialogAction(0)
            )
        }
    }
}
