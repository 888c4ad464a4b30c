/*
 * Answers the camera permission prompt: a grant builds a CameraData from the CameraStart payload
 * and starts the shared VirtualCamera on the controller's activity with controller.startTime. A
 * denial sets the controller's cameraRunning flag and shows a tip dialog. The fragment field is
 * used only for the denial text.
 */
package app.sync.preview

import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.ld.cloudsdk.Constants
import com.ld.cloudsdk.capture.CameraData
import com.ld.cloudsdk.capture.VirtualCamera
import com.ld.cloudsdk.entity.CameraStart
import com.ld.common.R

class CameraPermissionCallback(
    val controller: StandaloneSyncPreview,
    val cameraStart: CameraStart,
    val fragment: FragmentActivity,
) : OnPermissionCallback {
    override fun onGranted(permissions: List<String?>, allGranted: Boolean) {
        // A grant that arrives after the preview stops being active, or while controller.activity
        // is null, is dropped without starting the camera or reporting anything.
        if (controller.isActive) {
            controller.activity?.let { activity: FragmentActivity ->
                VirtualCamera.getInstance().start(
                    activity,
                    controller.startTime,
                    CameraData().also { data ->
                        data.cameraType = cameraStart.CameraType
                        cameraStart.info.let { info ->
                            val width: Int = info.video_size.width
                            val height: Int = info.video_size.height
                            data.cameraWidth = width
                            data.cameraHeight = height
                            data.codecId = info.codec_id
                            data.codecName = info.codec
                        }
                        data.frameRate = 30f
                        // The bit rate is keyed on the shorter side. For 1280x720, min is 720, and
                        // the loop takes the value of the first VIDEO_BITRATE entry, in the map's
                        // iteration order, whose key is at most 720; if no key qualifies, 1024
                        // stays.
                        val min: Int = minOf(data.cameraWidth, data.cameraHeight)
                        data.bitRate = 1024
                        for ((key, value) in Constants.VIDEO_BITRATE) {
                            if (key <= min) {
                                data.bitRate = value
                                break
                            }
                        }
                    }
                )
            }
        }
    }

    override fun onDenied(permissions: List<String?>, doNotAskAgain: Boolean) {
        controller.cameraRunning = true
        controller.showTipDialog(fragment.getString(R.string.camera_permission_dialog))
    }
}
