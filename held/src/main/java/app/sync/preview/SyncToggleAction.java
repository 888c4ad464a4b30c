/*
 * Runs a deferred sync outcome. On success it starts syncing on the controller. Otherwise it
 * clears the controller's enabled and starting flags and shows the stored message while an
 * activity is still attached.
 */
package app.sync.preview;

import com.blankj.utilcode.util.ToastUtils;
import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SyncToggleAction implements Function0 {
    public final boolean success;
    public final SyncOperationPreviewEventController controller;
    public final String message;

    public SyncToggleAction(boolean success, SyncOperationPreviewEventController controller, String message) {
        this.success = success;
        this.controller = controller;
        this.message = message;
    }

    @Override
    public final Object invoke() {
        boolean success = this.success;
        SyncOperationPreviewEventController controller = this.controller;
        if (success) {
            controller.startSync();
        } else {
            // Both flags are reset so that a later attempt finds sync neither enabled nor
            // starting.
            controller.syncEnabled = false;
            controller.syncStarting = false;
            // With no attached activity the message is skipped, but the flags above are reset
            // either way.
            if (controller.getActivity() != null) {
                Object[] args = new Object[0];
                ToastUtils.c(message, args);
            }
        }
        return Unit.INSTANCE;
    }
}
