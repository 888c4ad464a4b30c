/*
 * Runs one standalone preview session for a single cloud device. It receives the SDK dialog
 * listener callbacks, logs some of them, and hands most to small action objects that run on the UI
 * thread through runOnUi. The activity is held weakly and counts only while it is not finishing or
 * destroyed, and isActive also requires that release has not run. release is a one-way teardown
 * that sets finished, dismisses the callback dialog, stops the virtual camera and audio recorder,
 * unregisters deviceListener and drops both weak references. The callback dialog's dismiss
 * listener, and dismissPreview when no preview dialog remains, run release and then
 * onPreviewClosed.
 */
package app.sync.preview

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.ld.cloudsdk.capture.VirtualAudioRecorder
import com.ld.cloudsdk.capture.VirtualCamera
import com.ld.cloudsdk.entity.CameraStart
import com.ld.cloudsdk.entity.CameraStop
import com.ld.cloudsdk.entity.ClipData
import com.ld.cloudsdk.entity.FrameRateStatistic
import com.ld.cloudsdk.entity.KickOut
import com.ld.cloudsdk.entity.NetStatistic
import com.ld.cloudsdk.entity.RecordStart
import com.ld.cloudsdk.entity.RecordStop
import com.ld.cloudsdk.entity.StreamVideoInfo
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import com.ld.common.ui.SelectDialog
import com.ld.lib_sdk.helper.DeviceController
import com.ld.lib_sdk.manager.DeviceListenerManager
import com.ld.lib_sdk.preview.ObdeZaDialog
import com.ld.obdeza.sync.SyncOperationSdkBridge
import com.ld.obdeza.sync.preview.SyncFollowerPreviewDialog
import app.callbacks.DialogSupplier
import app.callbacks.DispatchKickOutFunction
import app.callbacks.MultiDialogFunction0
import app.callbacks.MultiTaskFunction0
import app.callbacks.MultiViewFunction0
import app.dispatch.ResultSupplier
import app.log.ServiceLocator
import app.util.DialogUtils
import java.lang.ref.WeakReference

class StandaloneSyncPreview(
    activity: FragmentActivity,
    @JvmField val deviceData: PhoneRsp.RecordsBean,
    @JvmField val onDeviceRestartNotified: (Long) -> Unit,
    @JvmField val onDeviceRestartRequested: (PhoneRsp.RecordsBean) -> Unit,
    val onPreviewClosed: () -> Unit,
) : ObdeZaDialog.Listener() {

    /**
     * Held weakly and cleared in release, so the session does not keep the activity alive.
     */
    val activityRef = WeakReference(activity)

    /**
     * Stays empty until a preview dialog is set. dismissPreview treats an empty reference as
     * nothing left to dismiss.
     */
    var previewDialogRef: WeakReference<SyncFollowerPreviewDialog> = WeakReference(null)

    @JvmField var callbackDialog: SelectDialog? = null

    var cameraStartTime = 0L

    var streamStartTime = 0L

    /**
     * Blocks re-entry into dismissPreview. It is cleared when dismissal throws or when the
     * callback dialog is dismissed.
     */
    var restartInProgress = false

    /**
     * Set only by release, which makes release run once and keeps isActive false from then on.
     */
    var finished = false

    /**
     * release unregisters deviceListener only while this is true, then clears it.
     */
    var listenerRegistered = false

    var streamStatus = 0

    var sessionState = -1

    var cameraRunning = false
    /** Consecutive 9001 stream statuses seen (StandaloneReconnectAction toasts on the fourth) and whether that toast is muted. */
    @JvmField var reconnectErrorCount = 0
    @JvmField var reconnectNoticeMuted = false
    var audioRecording = false
    var recording = false

    var startTime = 0L

    @JvmField var cameraStart: CameraStart? = null

    @JvmField var recordStart: RecordStart? = null

    /** Task ids of the latest camera and record start requests (CameraPermissionAction, RecordPermissionAction). */
    @JvmField var cameraRequestId = 0L
    @JvmField var recordRequestId = 0L

    /**
     * release removes this same instance from DeviceListenerManager under the device id.
     */
    val deviceListener = DeviceNotifyForwarder(this)

    /**
     * Returns null once the activity is finishing, destroyed or cleared by release, so UI work is
     * skipped.
     */
    val activity: FragmentActivity?
        get() = activityRef.get()?.takeIf { !it.isFinishing && !it.isDestroyed }

    val isActive: Boolean
        get() = !finished && activity != null

    fun isDialogShowing(): Boolean = callbackDialog?.isAdded == true

    /**
     * Does nothing without a live activity, or while an earlier callback dialog is still added.
     */
    fun showCallbackDialog(message: String) {
        val activity = activity ?: return
        if (isDialogShowing()) return
        // Only the right button is shown, so the dialog has no close or cancel choice.
        val dialog = SelectDialog(false, true).apply {
            title = activity.getString(R.string.tip)
            content = message
            rightText = activity.getString(R.string.common_ok)
            setCancelable(false)
            // Any dismissal of this dialog ends the session: it releases and then notifies
            // onPreviewClosed.
            dismissListener = SelectDialog.SelectDialogDismissListener {
                restartInProgress = false
                release()
                onPreviewClosed()
            }
        }
        dialog.show(activity.supportFragmentManager, "standalone_sync_preview_callback_dialog")
        callbackDialog = dialog
    }

    fun dismissPreview() {
        // Ignored while a dismissal is already under way or after release.
        if (restartInProgress || finished) return
        restartInProgress = true
        val dialog = previewDialogRef.get()
        // With no preview dialog, the session closes at once instead of waiting for a dismissal.
        if (dialog == null) {
            release()
            onPreviewClosed()
            return
        }
        try {
            dialog.dismissAllowingStateLoss()
        } catch (t: Throwable) {
            restartInProgress = false
            ToastUtils.showShort(t.message ?: "云机预览关闭失败")
        }
    }

    fun release() {
        if (finished) return
        finished = true
        val dialog = callbackDialog
        callbackDialog = null
        // Only a dialog that is still added is dismissed.
        if (dialog?.isAdded == true) {
            dialog.dismissSafely()
        }
        // Stops the shared virtual audio recorder and camera instances.
        VirtualAudioRecorder.getInstance().stop()
        VirtualCamera.getInstance().stop()
        if (listenerRegistered) {
            DeviceListenerManager.removeListener(deviceData.deviceId.toString(), deviceListener)
            listenerRegistered = false
        }
        previewDialogRef.clear()
        activityRef.clear()
    }

    // Runs the action on the UI thread while the activity is still alive.
    fun runOnUi(function: () -> Any?) {
        activity?.runOnUiThread { function() }
    }

    override fun onCameraStart(taskID: Long, cameraStart: CameraStart) {
        runOnUi(CameraPermissionAction(this, taskID, cameraStart))
    }

    override fun onCameraStop(taskID: Long, cameraStop: CameraStop) {
        runOnUi(MultiTaskFunction0(this, 2))
    }

    override fun onClipboardChanged(clipData: ClipData) {
        runOnUi(CopyClipAction(this, clipData))
    }

    override fun onClosed() {
        runOnUi(MultiDialogFunction0(this, 2))
    }

    /**
     * Only the error code reaches SyncErrorAction; errMsg is not passed on.
     */
    override fun onDeviceError(code: Long, errMsg: String?) {
        runOnUi(SyncErrorAction(this, code, 0))
    }

    /**
     * A log-only callback that changes no session state.
     */
    override fun onDeviceReady() {
        ServiceLocator.log("StandaloneSyncPreview", "onDeviceReady")
    }

    override fun onDeviceStatus(status: Long, message: String?) {
        ServiceLocator.log("StandaloneSyncPreview", "onDeviceStatus->status: $status, message: $message")
    }

    override fun onFrameRate(frameRateStatistic: FrameRateStatistic) {
        ServiceLocator.log("StandaloneSyncPreview", "onFrameRate->statistic: $frameRateStatistic")
    }

    override fun onKickOut(kickOut: KickOut) {
        runOnUi(DispatchKickOutFunction(1, this, kickOut))
    }

    override fun onNetStatistic(netStatistic: NetStatistic) {
        ServiceLocator.log(
            "StandaloneSyncPreview",
            "onNetStatistic->loss: ${netStatistic.peer_loss_rate}, rtt: ${netStatistic.rtt}"
        )
    }

    override fun onNetworkStuck() {
        ServiceLocator.log("StandaloneSyncPreview", "onNetworkStuck")
    }

    override fun onNoOperation() {
        runOnUi(MultiViewFunction0(this, 2))
    }

    override fun onOrientationChanged(rotation: Int) {
        ServiceLocator.log("StandaloneSyncPreview", "onOrientationChanged->rotation: $rotation")
    }

    override fun onRecordStart(taskID: Long, recordStart: RecordStart) {
        runOnUi(RecordPermissionAction(this, taskID, recordStart))
    }

    override fun onRecordStop(taskID: Long, recordStop: RecordStop) {
        runOnUi(DispatchThunk(this, 0))
    }

    override fun onScreenChanged(width: Int, height: Int) {
        ServiceLocator.log("StandaloneSyncPreview", "onScreenChanged->width: $width, height: $height")
    }

    override fun onServerPushMessage(message: String) {
        runOnUi(ResultSupplier(1, this, message))
    }

    /**
     * The message is only logged; ShowConnectErrorAction receives the code alone.
     */
    override fun onStreamError(code: Long, errMsg: String?) {
        ServiceLocator.log("StandaloneSyncPreview", "onStreamError->code: $code, message: $errMsg")
        runOnUi(ShowConnectErrorAction(this, code))
    }

    override fun onStreamReady() {
        runOnUi(DialogSupplier(this, 1))
    }

    /**
     * Every status, not only errors, is passed to StandaloneReconnectAction.
     */
    override fun onStreamStatus(status: Long, message: String?) {
        ServiceLocator.log("StandaloneSyncPreview", "onStreamStatus->status: $status, message: $message")
        runOnUi(StandaloneReconnectAction(this, status))
    }

    /**
     * Runs directly on the callback thread, not through runOnUi. The bitrate falls back to 3072
     * when the selected quality has none.
     */
    override fun onVideoInfoChange(streamVideoInfo: StreamVideoInfo) {
        val quality = SyncOperationSdkBridge.selectVideoQuality(
            deviceData.cardType,
            deviceData.deviceId
        )
        DeviceController.switchVideoQuality(
            deviceData.deviceId.toString(),
            quality.bitrate ?: 3072
        )
    }
}

/**
 * Returns without showing anything if the activity is gone. Each getString reads activity again,
 * and it can become null between calls.
 */
internal fun StandaloneSyncPreview.showTipDialog(message: String) {
    val title = activity?.getString(R.string.tip) ?: return
    val cancelText = activity?.getString(R.string.cancel) ?: return
    val confirmText = activity?.getString(R.string.security_lock_setting) ?: return
    DialogUtils.showSelectDialog(
        title,
        message,
        cancelText,
        confirmText,
        0,
        0,
        0f,
        SyncDialogAction(0)
    )
}
