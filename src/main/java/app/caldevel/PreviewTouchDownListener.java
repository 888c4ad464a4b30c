/*
 * Feeds the coordinator the point where a touch starts: only ACTION_DOWN (masked action 0) is
 * forwarded, with x and y relative to the touched view, and nothing happens while the preview has
 * no coordinator.
 */
package app.caldevel;

import android.view.MotionEvent;
import android.view.View;

import com.ld.lib_sdk.controller.ControllerCoordinator;
import com.ld.obdeza.sync.preview.SyncPreviewDialog;

// Passes the touch-down position to the controller coordinator; never consumes the event.
public final class PreviewTouchDownListener implements View.OnTouchListener {
    public final SyncPreviewDialog preview;

    public PreviewTouchDownListener(SyncPreviewDialog preview) {
        this.preview = preview;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent ev) {
        if (ev.getActionMasked() == 0) {
            ControllerCoordinator coordinator =
                    this.preview.getCoordinator();
            if (coordinator != null) {
                coordinator.updateTouchPosition(ev.getX(), ev.getY());
            }
        }
        // False lets the view's other touch handling still see the event.
        return false;
    }
}
