/*
 * Deferred reset: restores the given window through the controller class's static restoreWindow,
 * then fires the controller's onWindowReset callback, returning Unit.
 */
package app.caldevel;

import android.view.Window;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WindowResetAction implements Function0<Object> {
    public final FloatingWindowController controller;
    public final Window window;

    public WindowResetAction(FloatingWindowController controller, Window window) {
        this.controller = controller;
        this.window = window;
    }

    @Override
    public final Object invoke() {
        FloatingWindowController controller = this.controller;
        Window window = this.window;
        // getClass throws NullPointerException when controller is null, before the window is
        // touched.
        controller.getClass();
        FloatingWindowController.restoreWindow(window);
        controller.onWindowReset.invoke();
        return Unit.INSTANCE;
    }
}
