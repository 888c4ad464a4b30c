/*
 * Passes a master fullscreen change, true or false, to the controller's callback while the
 * controller is active.
 */
package app.sync.preview;

import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SyncFullscreenChangedAction implements Function0 {
    public final SyncOperationPreviewEventController controller;
    public final boolean fullscreen;

    public SyncFullscreenChangedAction(SyncOperationPreviewEventController controller, boolean fullscreen) {
        this.controller = controller;
        this.fullscreen = fullscreen;
    }

    @Override
    public final Object invoke() {
        SyncOperationPreviewEventController controller = this.controller;
        if (controller.isActive()) {
            // When callbackRef yields null the change is neither queued nor retried; it is simply
            // dropped.
            SyncOperationPreviewEventController.Callback callback = controller.callbackRef.get();
            if (callback != null) {
                callback.onMasterFullscreenChanged(fullscreen);
            }
        }
        return Unit.INSTANCE;
    }
}
