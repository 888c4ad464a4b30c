package app.caldevel

import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog

// Places the dropped frame at the given edge
class EdgeDropAction(
    val dialog: SyncMasterPreviewDialog,
    val offset: Float,
) : (WindowFrame, Edge) -> Unit {
    /**
     * The fixed offset is added to the dialog's current offset at drop time.
     */
    override fun invoke(ballFrame: WindowFrame, edge: Edge) {
        dialog.placeEdge(edge, dialog.currentOffset() + offset, ballFrame)
    }
}
