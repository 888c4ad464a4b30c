package com.ld.obdeza.sync

import androidx.activity.g_2
import androidx.fragment.app.FragmentActivity
import app.dispatch.CallbackSwitch
import app.dispatch.ResultSupplier
import app.sync.preview.ClickActionListener
import app.sync.preview.DispatchConsumer
import app.sync.preview.PermissionResultAction
import app.sync.preview.PriceFormatter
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
     * Weak references keep this controller from holding the activity or callback alive after they
     * go away.
     */
    val activityRef = java.lang.ref.WeakReference(activity)
    val callbackRef = java.lang.ref.WeakReference(callback)

    var pendingAction: (() -> Unit)? = null
    var dialog: BaseDialogFragment? = null
    var startTime = 0L
    var cameraStart: CameraStart? = null
    var cameraStartTime = 0L
    var recordStart: RecordStart? = null
    var paused = false
    var recordingActive = false
    var destroyed = false
    var finished = false
    var lastOrientation = -1
    var lastDeviceId = 0L
    var lastStreamTime = -1L
    var lastRecordTime = 0L
    var lastEvent = "other"

    val deviceListener: DeviceNotifies = object : DeviceNotifies {
        override fun onDeviceError(deviceId: Long, errorCode: Long, errorMsg: String?) {
            handleDeviceError(errorCode, errorMsg)
        }

        override fun onKickOut(deviceId: Long, kickOut: KickOut) {
            handleKickOut(kickOut)
        }
    }

    val deviceNotifiers = LinkedHashMap<Int, DeviceNotifies>()

    var waiting = false
    var muted = false
    var dismissing = false
    var resumed = false
    var retryCount = 0
    var restarting = false
    var pendingMessage: String? = null

    /**
     * A finishing or destroyed activity is treated as absent, so no UI work is started on it.
     */
    val activity: FragmentActivity? get() = activityRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }

    fun isActive(): Boolean = !destroyed && !finished && activity != null

    fun finishSession() {
        // Guards against reporting onSessionFinished more than once.
        if (finished) return
        finished = true
        callbackRef.get()?.onSessionFinished()
    }

    fun handleDeviceError(errorCode: Long, errorMsg: String?) {
        // SDK callbacks are handed to the UI thread; they are dropped if no live activity exists.
        runOnUiThread(PriceFormatter(this, errorCode, 1))
    }

    fun handleKickOut(kickOut: KickOut) {
        runOnUiThread(ResultSupplier(2, this, kickOut))
    }

    fun registerListeners() {
        DeviceListenerManager.addListener(session.masterDeviceId.toString(), deviceListener)
        session.followerDeviceIds.forEach { deviceId ->
            val followerId = deviceId.toInt()
            // One notifier per follower is reused, so calling this again registers the same object
            // instead of creating a new one.
            val notifier = deviceNotifiers.getOrPut(followerId) {
                SyncDeviceNotifyAdapter(this, followerId)
            }
            DeviceListenerManager.addListener(followerId.toString(), notifier)
        }
    }

    fun showCallbackDialog() {
        if (!isActive()) return
        // Shows only a message queued by closePreview; the message and action are cleared once
        // shown so the same dialog is not shown twice.
        val message = pendingMessage ?: return
        val action = pendingAction
        val currentActivity = activity ?: return
        // Only one callback dialog at a time; a still-added dialog blocks a new one.
        if (dialog?.isAdded == true) return

        val selectDialog = SelectDialog(false, true).apply {
            showIcon = false
            title = currentActivity.getString(R.string.tip)
            content = message
            rightText = currentActivity.getString(R.string.common_ok)
            setCancelable(false)
            rightClickListener = ClickActionListener(0, action)
            dismissListener = CallbackSwitch(this@SyncOperationPreviewEventController, 5)
        }
        selectDialog.show(currentActivity.supportFragmentManager, "sync_operation_callback_dialog")
        dialog = selectDialog
        pendingMessage = null
        pendingAction = null
    }

    fun runOnUiThread(block: () -> Unit) {
        val currentActivity = activity ?: return
        currentActivity.runOnUiThread(g_2(block, 4))
    }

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
            // dismissing is set once and never reset here, so a preview is closed at most once per
            // controller.
            if (controller.dismissing || !controller.isActive()) return
            controller.dismissing = true
            controller.pendingMessage = pendingMessage
            controller.pendingAction = pendingAction
            toast?.takeIf { it.isNotBlank() }?.let { ToastUtils.c(it) }
            // Removing the dialog from the shared map first means a concurrent close finds nothing
            // and only reports success.
            val dialog = SyncOperationSdkBridge.previewDialogs.remove(controller.session.sessionId)
            if (dialog == null) {
                controller.runOnUiThread(PermissionResultAction(true, controller, null, callback))
                return
            }
            // Dismissal failures are caught and reported with the throwable message, falling back
            // to a fixed text when it has none.
            runCatching {
                dialog.dismissAllowingStateLoss()
            }.onSuccess {
                controller.runOnUiThread(PermissionResultAction(true, controller, null, callback))
            }.onFailure { throwable ->
                controller.runOnUiThread(
                    PermissionResultAction(
                        false,
                        controller,
                        throwable.message ?: "同步预览关闭失败",
                        callback
                    )
                )
            }
        }

        fun showErrorDialog(controller: SyncOperationPreviewEventController, message: String?) {
            // Each getString returns early if the activity is gone, so no dialog is shown without
            // a live activity.
            DialogUtils.showSelectDialog(
                controller.activity?.getString(R.string.tip) ?: return,
                message,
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
