/*
 * Forwards the master preview dialog's SDK callbacks to the sync operation controller, one
 * controller method per callback. Stream-ready, push-message, no-operation, record, camera,
 * clipboard, group-sync and close events are posted with runOnUiThread. The rest call the
 * controller directly on the calling thread. Only group-sync changes and closing also touch the
 * shared maps in SyncOperationSdkBridge, keyed by this session's id.
 */
package com.ld.obdeza.sync

import app.sync.preview.SyncOperationSession

import com.ld.cloudsdk.entity.CameraStart
import com.ld.cloudsdk.entity.CameraStop
import com.ld.cloudsdk.entity.ClipData
import com.ld.cloudsdk.entity.FrameRateStatistic
import com.ld.cloudsdk.entity.KickOut
import com.ld.cloudsdk.entity.NetStatistic
import com.ld.cloudsdk.entity.RecordStart
import com.ld.cloudsdk.entity.RecordStop
import com.ld.cloudsdk.entity.StreamVideoInfo
import com.ld.lib_sdk.preview.ObdeZaDialog
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog

/**
 * 同操作预览回调 — 将 SDK 回调转发到 Controller 方法
 */
class SyncPreviewListener(
    private val controller: SyncOperationPreviewEventController,
    private val session: SyncOperationSession,
    private val dialog: SyncMasterPreviewDialog,
) : ObdeZaDialog.Listener() {

    override fun onDeviceReady() {
        controller.onSyncPreviewDeviceReady()
    }

    override fun onStreamReady() {
        controller.runOnUiThread { controller.onSyncPreviewStreamReady() }
    }

    override fun onStreamError(code: Long, message: String?) {
        controller.onSyncPreviewStreamError(code, message)
    }

    override fun onStreamStatus(status: Long, message: String?) {
        controller.onSyncPreviewStreamStatus(status, message)
    }

    override fun onServerPushMessage(json: String) {
        controller.runOnUiThread {
            controller.onSyncPreviewServerPushMessage(json)
        }
    }

    override fun onNoOperation() {
        controller.runOnUiThread { controller.onSyncPreviewNoOperation() }
    }

    override fun onRecordStart(status: Long, start: RecordStart) {
        controller.runOnUiThread {
            controller.onSyncPreviewRecordStart(status, start)
        }
    }

    override fun onRecordStop(status: Long, stop: RecordStop) {
        // The status and RecordStop payload are dropped; the controller only learns that recording
        // stopped.
        controller.runOnUiThread { controller.onSyncPreviewRecordStop() }
    }

    override fun onGroupSyncChanged(isGroupSync: Boolean) {
        // The map is written on the calling thread before the UI hop, so anything reading
        // sessionSyncing sees the new flag before the controller's handler runs.
        SyncOperationSdkBridge.sessionSyncing[session.sessionId] = isGroupSync
        controller.runOnUiThread {
            controller.onSyncPreviewGroupSyncChanged(isGroupSync)
        }
    }

    override fun onClosed() {
        // remove(key, value) only deletes the entry if this session still maps to this very
        // dialog. If a newer dialog was registered for the same session, closing the old one
        // leaves the newer entry in place.
        SyncOperationSdkBridge.previewDialogs.remove(session.sessionId, dialog)
        controller.runOnUiThread { controller.onSyncPreviewClosed() }
    }

    override fun onNetworkStuck() {
        controller.onSyncPreviewNetworkStuck()
    }

    override fun onNetStatistic(statistic: NetStatistic) {
        controller.onSyncPreviewNetStatistic(statistic)
    }

    override fun onVideoInfoChange(info: StreamVideoInfo) {
        controller.onSyncPreviewVideoInfoChange(info)
    }

    override fun onDeviceStatus(status: Long, message: String?) {
        controller.onSyncPreviewDeviceStatus(status, message)
    }

    override fun onKickOut(kickOut: KickOut) {
        // Kick-outs go straight to handleKickOut without a UI-thread post, unlike the follower
        // adapter, which wraps them in an action.
        controller.handleKickOut(kickOut)
    }

    override fun onDeviceError(error: Long, message: String?) {
        controller.onSyncPreviewDeviceError(error, message)
    }

    override fun onOrientationChanged(rotation: Int) {
        controller.onSyncPreviewOrientationChanged(rotation)
    }

    override fun onFrameRate(statistic: FrameRateStatistic) {
        controller.onSyncPreviewFrameRate(statistic)
    }

    override fun onScreenChanged(w: Int, h: Int) {
        controller.onSyncPreviewScreenChanged(w, h)
    }

    override fun onClipboardChanged(clipData: ClipData) {
        controller.runOnUiThread { controller.onSyncPreviewClipboardChanged(clipData) }
    }

    override fun onCameraStart(status: Long, start: CameraStart) {
        controller.runOnUiThread {
            controller.onSyncPreviewCameraStart(status, start)
        }
    }

    override fun onCameraStop(status: Long, stop: CameraStop) {
        controller.runOnUiThread { controller.onSyncPreviewCameraStop() }
    }
}
