/*
 * Tears down the preview's drag helper and resumes playback. Any dragController is dismissed, and
 * the field is cleared even if it was already null. The coordinator, if present, then resumes
 * playback.
 */
package app.caldevel

import com.ld.lib_sdk.controller.ControllerCoordinator
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog

class PreviewResumeFunction(private val receiver: SyncMasterPreviewDialog) : Function0<Unit> {

    override fun invoke() {
        val dragController = receiver.dragController
        if (dragController != null) {
            dragController.dismiss()
        }
        receiver.dragController = null
        val coordinator: ControllerCoordinator? = receiver.coordinator
        if (coordinator != null) {
            coordinator.resumePlayback()
        }
    }
}
