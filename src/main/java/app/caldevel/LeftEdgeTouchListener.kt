/*
 * Passes touches on the left edge area to the window controller as the left edge, and acts only on
 * events it consumes: a down docks the dialog LEFT and an up calls performClick.
 */
package app.caldevel

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog

// Left edge area listener
@SuppressLint("ClickableViewAccessibility")
class LeftEdgeTouchListener(
    val dialog: SyncMasterPreviewDialog,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        // With no controller the result is false, so the event is not consumed and the dock is
        // left unchanged.
        val result = dialog.windowController?.onEdgeTouch(event, true) ?: false
        if (result) {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                dialog.dockSide = SyncMasterPreviewDialog.DockSide.LEFT
                dialog.updateDock(dialog.dockSide)
            } else if (event.actionMasked == MotionEvent.ACTION_UP) {
                view.performClick()
            }
        }
        return result
    }
}
