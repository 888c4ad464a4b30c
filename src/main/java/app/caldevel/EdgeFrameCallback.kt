/*
 * Forwards each edge, y and ball frame call unchanged to the dialog's onEdgeCollapse.
 */
package app.caldevel

import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog

class EdgeFrameCallback(
    val dialog: SyncMasterPreviewDialog
) : (Edge, Float, BallFrame) -> Unit {
    override fun invoke(edge: Edge, y: Float, ballFrame: BallFrame) {
        dialog.onEdgeCollapse(edge, y, ballFrame)
    }
}
