/*
 * Holds one drag session's context so each pre-draw pass can check it; work stops once the session
 * is done or the controller is destroyed, and drawing is never blocked.
 */
package app.caldevel;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

// On each pre-draw, applies a pending window state or reports once the view has reached the window's width.
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final FloatingWindowController.DragSession state;
    public final FloatingWindowController controller;
    public final Window window;
    public final boolean animate;
    public final View view;
    public final int delay;
    public final ScaleLogAction callback;

    public PreDrawListener(FloatingWindowController.DragSession session,
                               FloatingWindowController controller,
                               Window window,
                               View view,
                               ScaleLogAction callback,
                               boolean animate,
                               int delay) {
        this.state = session;
        this.controller = controller;
        this.window = window;
        this.view = view;
        this.callback = callback;
        this.animate = animate;
        this.delay = delay;
    }

    @Override
    public final boolean onPreDraw() {
        // Once the session is done or the controller is destroyed, nothing happens here; this
        // method does not remove itself, so later passes also end at this check.
        if (!state.done && !controller.destroyed) {
            FloatingWindowController.PendingWindowState pendingWindowState = controller.pendingState;
            // A pending state or update takes precedence: while either is set, the width
            // comparison and the callback are skipped.
            if (pendingWindowState != null || controller.pendingUpdate != null) {
                controller.applyPending(window);
            } else if (view.getWidth() == window.getAttributes().width) {
                String str = "wait";
                // Label rule: "backfill" only when not animating and delay is zero or more;
                // animate=false with delay=-1 gives "wait", as does animate=true with any delay.
                // The callback can fire on every pass while the widths match.
                if (!animate && delay >= 0) {
                    str = "backfill";
                }
                callback.invoke(str);
            }
        }
        // Returning true lets the current draw go ahead in every branch.
        return true;
    }
}
