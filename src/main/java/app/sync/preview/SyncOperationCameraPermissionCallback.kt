/*
 * Handles the result of a camera permission request for the sync preview. On denial it sets the
 * controller's paused flag and shows the camera permission error dialog; on grant, while the
 * controller is active and has an activity, it builds CameraData from the CameraStart's video info
 * and starts the shared VirtualCamera with the controller's start time.
 */
package app.sync.preview

import com.hjq.permissions.OnPermissionCallback
import com.ld.cloudsdk.Constants
import com.ld.cloudsdk.capture.CameraData
import com.ld.cloudsdk.capture.VirtualCamera
import com.ld.cloudsdk.entity.CameraStart
import com.ld.common.R
import com.ld.obdeza.sync.SyncOperationPreviewEventController
import kotlin.math.min

class SyncOperationCameraPermissionCallback(
    val controller: SyncOperationPreviewEventController,
    val cameraStart: CameraStart,
    val fragment: androidx.fragment.app.FragmentActivity,
) : OnPermissionCallback {
    override fun onDenied(permissions: MutableList<String>, all: Boolean) {
        controller.paused = true
        SyncOperationPreviewEventController.showErrorDialog(controller, fragment.getString(R.string.camera_permission_dialog))
    }

    override fun onGranted(permissions: MutableList<String>, all: Boolean) {
        if (!controller.isActive()) {
            return
        }
        val activity = controller.activity ?: return
        val cameraData = CameraData().apply {
            cameraType = cameraStart.CameraType
            val videoInfo = cameraStart.info
            cameraWidth = videoInfo.video_size.width
            cameraHeight = videoInfo.video_size.height
            codecId = videoInfo.codec_id
            codecName = videoInfo.codec
            // The frame rate is fixed at 30 whatever the incoming info says.
            frameRate = 30.0f
            // First bitrate whose size threshold fits the shorter side, 1024 if none does.
            val minSide = min(cameraWidth, cameraHeight)
            var videoBitRate = 1024
            // The loop stops at the first match, so the order of Constants.VIDEO_BITRATE decides
            // the rate; a 720x1280 camera is tested against 720.
            for ((size, rate) in Constants.VIDEO_BITRATE) {
                if (size <= minSide) {
                    videoBitRate = rate
                    break
                }
            }
            bitRate = videoBitRate
        }
        VirtualCamera.getInstance().start(activity, controller.startTime, cameraData)
    }
}
