/*
 * Handles the result of a record permission request for the sync preview. On denial it sets
 * recordingActive to true and shows the record permission error dialog; on grant, while the
 * controller is active and has an activity, it starts the shared VirtualAudioRecorder with
 * cameraStartTime and the record start info, which may be null.
 */
package app.sync.preview

import com.hjq.permissions.OnPermissionCallback
import com.ld.cloudsdk.capture.VirtualAudioRecorder
import com.ld.common.R
import com.ld.obdeza.sync.SyncOperationPreviewEventController

class SyncOperationRecordPermissionCallback(
    val controller: SyncOperationPreviewEventController,
    val fragment: androidx.fragment.app.FragmentActivity,
) :
    OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, all: Boolean) {
        controller.recordingActive = true
        SyncOperationPreviewEventController.showErrorDialog(controller, fragment.getString(R.string.record_permission_dialog))
    }

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (!controller.isActive()) {
            return
        }
        val activity = controller.activity ?: return
        VirtualAudioRecorder.getInstance().start(
            activity, controller.cameraStartTime, controller.recordStart?.info
        )
    }
}
