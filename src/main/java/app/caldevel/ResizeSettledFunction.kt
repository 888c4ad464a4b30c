/*
 * Marks resize settling as finished by clearing resizeSettleTask on the dialog and logging
 * "resizeSettled".
 */
package app.caldevel

import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog

class ResizeSettledFunction(private val receiver: SyncMasterPreviewDialog) : Function0<Unit> {

    override fun invoke() {
        receiver.resizeSettleTask = null
        receiver.log("resizeSettled")
    }
}
