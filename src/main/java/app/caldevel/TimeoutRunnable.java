/*
 * Scheduled fallback tied to one drag session; like PreDrawListener, it does nothing once the
 * session is done or the controller is destroyed, so a run after either changes nothing.
 */
package app.caldevel;

import android.view.View;
import android.view.Window;

/**
 * Reports a timeout and, if the view has not reached the window's width yet, applies the width once more.
 */
public final class TimeoutRunnable implements Runnable {
    public final FloatingWindowController.DragSession state;
    public final FloatingWindowController controller;
    public final ScaleLogAction callback;
    public final View view;
    public final Window window;
    public final int delay;

    public TimeoutRunnable(FloatingWindowController.DragSession session,
                               FloatingWindowController controller,
                               ScaleLogAction callback,
                               View view,
                               Window window,
                               int delay) {
        this.state = session;
        this.controller = controller;
        this.callback = callback;
        this.view = view;
        this.window = window;
        this.delay = delay;
    }

    @Override
    public final void run() {
        if (state.done || controller.destroyed) {
            return;
        }
        // The timeout is reported before the width check, so the callback sees "timeout" even when
        // the widths already match.
        callback.invoke("timeout");
        if (view.getWidth() != window.getAttributes().width) {
            // Re-applies with the stored delay and false; when the widths already match, only the
            // report happens.
            controller.applyWindowWidth(window, delay, false);
        }
    }
}
