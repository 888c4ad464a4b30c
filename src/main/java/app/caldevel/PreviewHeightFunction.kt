/*
 * Exposes the dialog's inset height as a no-argument function, with no caching or adjustment of
 * its own.
 */
package app.caldevel

import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog

class PreviewHeightFunction(private val receiver: SyncMasterPreviewDialog) : Function0<Int> {

    override fun invoke(): Int {
        return receiver.insetHeight()
    }
}
