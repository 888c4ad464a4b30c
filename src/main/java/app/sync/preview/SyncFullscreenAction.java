/*
 * Asks the controller's callback to go fullscreen for the given master preview dialog, doing
 * nothing if the controller is inactive or no callback is set.
 */
package app.sync.preview;

import com.ld.obdeza.sync.SyncOperationPreviewEventController;
import com.ld.obdeza.sync.preview.SyncMasterPreviewDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SyncFullscreenAction implements Function0 {
    public final SyncOperationPreviewEventController controller;
    public final SyncMasterPreviewDialog dialog;

    public SyncFullscreenAction(SyncOperationPreviewEventController controller, SyncMasterPreviewDialog dialog) {
        this.controller = controller;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke() {
        SyncOperationPreviewEventController controller = this.controller;
        if (controller.isActive()) {
            // The callback is looked up at invoke time, not at construction, so a callback
            // replaced or cleared in between is respected.
            SyncOperationPreviewEventController.Callback callback = controller.callbackRef.get();
            if (callback != null) {
                callback.onFullscreenRequested(dialog);
            }
        }
        return Unit.INSTANCE;
    }
}
