/*
 * Answers the record permission prompt. A grant starts the shared VirtualAudioRecorder with
 * controller.cameraStartTime and the record request's info, which may be null, but only while the
 * preview is active and has an activity. A denial sets recording and shows a tip dialog.
 */
package app.sync.preview

import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.ld.cloudsdk.capture.VirtualAudioRecorder
import com.ld.common.R

class RecordPermissionCallback(
    val controller: StandaloneSyncPreview,
    val fragment: FragmentActivity,
) : OnPermissionCallback {
    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
        if (controller.isActive) {
            controller.activity?.let { activity: FragmentActivity ->
                VirtualAudioRecorder.getInstance().start(activity, controller.cameraStartTime, controller.recordStart?.info)
            }
        }
    }

    override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
        controller.recording = true
        controller.showTipDialog(fragment.getString(R.string.record_permission_dialog))
    }
}
