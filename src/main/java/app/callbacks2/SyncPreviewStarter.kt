/*
 * Opens the master-device preview dialog for a sync session after dropping stale calls. It reuses
 * or creates the activity's preview controller and resets its tracking fields. It then reports an
 * existing preview, reports an error, or builds, wires and registers a new dialog, with
 * SyncMessageAction receiving the outcome in each branch. Dialogs are keyed by session id in
 * SyncOperationSdkBridge.previewDialogs, which is what stops duplicates. Controller listeners are
 * registered at the end unless the controller has no activity.
 */
package app.callbacks2

import app.dispatch.ObserverDispatcher3
import app.config.KeyValueStore
import app.log.ServiceLocator
import app.sync.preview.MultiActionCallback
import app.sync.preview.SyncMessageAction
import app.sync.preview.SyncOperationSession
import app.sync.preview.SyncPlaybackAction
import com.ld.common.R
import com.ld.lib_sdk.controller.RotationMode
import com.ld.lib_sdk.manager.DeviceManager
import com.ld.obdeza.R as ObdeZaR
import com.ld.obdeza.activity.SyncOperationActivity
import com.ld.obdeza.sync.SyncGroupCallbacks
import com.ld.obdeza.sync.SyncMasterBackInterceptor
import com.ld.obdeza.sync.SyncOperationPreviewEventController
import com.ld.obdeza.sync.SyncOperationSdkBridge
import com.ld.obdeza.sync.SyncPreviewListener
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog
import com.ld.obdeza.sync.preview.SyncPreviewDialog

class SyncPreviewStarter(
    private val activity: SyncOperationActivity,
    private val session: SyncOperationSession,
) : (Boolean) -> Unit {
    override fun invoke(nonWifi: Boolean) {
        // These returns leave all state untouched when the activity is going away, the session has
        // been replaced, or a preview is being dismissed.
        if (activity.isFinishing || activity.isDestroyed) return
        if (activity.session?.sessionId != session.sessionId) return
        if (activity.previewController?.dismissing == true) return

        val sessionId = session.sessionId
        if (SyncOperationSdkBridge.previewDialogs.containsKey(sessionId)) return

        if (nonWifi) {
            activity.showToast(activity.getString(R.string.yun_phone_non_wifi_tip))
        }

        val controller = activity.previewController ?: SyncOperationPreviewEventController(activity, session, activity).also {
            activity.previewController = it
        }

        val ctx = controller.activity ?: return
        // The tracking fields are reset so the new preview does not start from values left by an
        // earlier one.
        controller.lastOrientation = -1
        controller.lastDeviceId = 0L
        controller.lastStreamTime = -1L
        controller.lastRecordTime = 0L
        controller.retryCount = 0

        // Mute is false when the key was never stored, and it is passed into the master stream's
        // play parameters.
        val mute = KeyValueStore.getInstance().getBoolean("key_is_silence", false)
        ServiceLocator.logWarn("SyncOperationPreviewEvent", "attach->mute: $mute")
        val fragmentManager = ctx.supportFragmentManager
        val previewSession = controller.session
        val onResult = SyncMessageAction(controller, ctx)
        val previewSessionId = previewSession.sessionId
        val masterDeviceId = previewSession.masterDeviceId
        // previewSession comes from the controller, which may be an existing one, so the duplicate
        // check is repeated under its id.
        if (SyncOperationSdkBridge.previewDialogs.containsKey(previewSessionId)) {
            // 预览已存在，直接回调成功
            onResult.invoke(true, null)
        } else if (!previewSession.readyDeviceIds.contains(masterDeviceId)) {
            onResult.invoke(false, "主控设备未准备完成")
        } else {
            val device = DeviceManager.getDevice(masterDeviceId.toString())
            if (device == null) {
                onResult.invoke(false, "主控设备不可用")
            } else {
                try {
                    // The sync preview dialogs have no title bar or float ball, so the options
                    // carry only rotation and the virtual keys.
                    val config = SyncPreviewDialog.PreviewOptions.Builder()
                        .rotationMode(RotationMode.DISABLED)
                        .virtualKeyboard(
                            ObdeZaR.layout.view_sync_operation_virtual_keys,
                            ObdeZaR.id.sync_operation_key_task,
                            ObdeZaR.id.sync_operation_key_home,
                            ObdeZaR.id.sync_operation_key_back
                        ).build()
                    // This is null when no device entry matches the master id, and it is passed on
                    // as is.
                    val masterRecord = previewSession.devices.firstOrNull { it.deviceId == masterDeviceId }
                    val dialog = SyncMasterPreviewDialog.show(
                        fragmentManager,
                        device,
                        config,
                        SyncOperationSdkBridge.buildRealPlayParam(masterRecord, mute)
                    )
                    dialog.backInterceptor = SyncMasterBackInterceptor(controller, dialog)
                    // A back press goes to SyncMasterBackInterceptor instead of closing the
                    // dialog.
                    dialog.dismissOnBack = false
                    dialog.setGroupFollowerDeviceIds(previewSession.followerDeviceIds.map { it.toString() })
                    dialog.controlCallback = ObserverDispatcher3(controller, 1)
                    dialog.actionCallback = MultiActionCallback(controller, 0)
                    dialog.playbackCallback = SyncPlaybackAction(0)
                    val groupCallbacks = SyncGroupCallbacks(controller)
                    dialog.setGroupCallbacks(groupCallbacks)
                    val previewListener = SyncPreviewListener(controller, previewSession, dialog)
                    // 替换监听前先关闭旧的监听
                    val oldListener = dialog.listener
                    // Any listener already on the dialog is told it closed before the new one
                    // takes its place.
                    if (oldListener !== previewListener && oldListener != null) {
                        oldListener.onClosed()
                    }
                    dialog.listener = previewListener
                    SyncOperationSdkBridge.previewDialogs[previewSessionId] = dialog
                    val syncStates = SyncOperationSdkBridge.sessionSyncing
                    // putIfAbsent keeps a sync state already stored for this session, so only a
                    // new session takes isGroupSyncing. A stored false pauses group sync on the
                    // new dialog.
                    syncStates.putIfAbsent(previewSessionId, previewSession.isGroupSyncing)
                    if (syncStates[previewSessionId] == false) {
                        dialog.pauseGroupSync()
                    }
                    onResult.invoke(true, null)
                } catch (e: Throwable) {
                    onResult.invoke(false, e.message ?: "同步预览启动失败")
                }
            }
        }

        controller.registerListeners()
    }
}
