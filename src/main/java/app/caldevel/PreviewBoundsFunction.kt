/*
 * Reports the area left for the preview: the dialog's current size with its inset height taken off
 * the height. For example, a 1000-pixel-high size with a 48-pixel inset gives 952.
 */
package app.caldevel

import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog

class PreviewBoundsFunction(private val receiver: SyncMasterPreviewDialog) : Function0<PixelSize> {

    override fun invoke(): PixelSize {
        val currentSize: PixelSize = receiver.currentSize()
        val insetHeight: Int = receiver.insetHeight()
        return PixelSize(currentSize.width, currentSize.height - insetHeight)
    }
}
