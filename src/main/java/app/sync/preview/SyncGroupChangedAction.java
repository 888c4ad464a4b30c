/*
 * Tells the controller's callback whether group sync is now enabled, but only while the controller
 * is active and a callback is present.
 */
package app.sync.preview;

import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SyncGroupChangedAction implements Function0 {
    public final SyncOperationPreviewEventController controller;
    public final boolean enabled;

    public SyncGroupChangedAction(SyncOperationPreviewEventController controller, boolean enabled) {
        this.controller = controller;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        SyncOperationPreviewEventController controller = this.controller;
        if (controller.isActive()) {
            SyncOperationPreviewEventController.Callback callback = controller.callbackRef.get();
            if (callback != null) {
                // The flag is the one captured at construction, so repeated invokes always report
                // the same value.
                callback.onGroupSyncChanged(enabled);
            }
        }
        return Unit.INSTANCE;
    }
}
