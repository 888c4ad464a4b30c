/*
 * On focus gain, and only while the controller's reapplyOnFocus is set, re-applies window settings
 * first to this dialog window and then to the host window the provider returns.
 */
package app.caldevel;

import android.view.ViewTreeObserver;
import android.view.Window;

public final class WindowFocusListener implements ViewTreeObserver.OnWindowFocusChangeListener {
    public final Window window;
    public final FloatingWindowController controller;

    public WindowFocusListener(FloatingWindowController controller, Window window) {
        this.controller = controller;
        this.window = window;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        if (hasFocus && this.controller.reapplyOnFocus) {
            this.controller.applyDialogWindow(window, true);
            Window anchorWindow = this.controller.hostWindowProvider.invoke();
            if (anchorWindow != null) {
                // The host step is skipped when the provider returns null or this same window, so
                // the dialog window is never treated as its own host.
                if (anchorWindow == window) {
                    anchorWindow = null;
                }
                if (anchorWindow != null) {
                    this.controller.applyHostWindow(anchorWindow, true);
                }
            }
        }
    }
}
