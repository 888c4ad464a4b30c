/*
 * Closes an active sync preview after logging the given message under terminateForMasterAbnormal.
 * Unless the controller is already finished it first records device_fault as the last event, then
 * calls closePreview with the message and a SyncPreviewFunctionRef finish action; an inactive
 * controller is left alone.
 */
package app.sync.preview;

import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import app.log.ServiceLocator;
import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SyncTerminateAbnormalAction implements Function0<Unit> {
    public final SyncOperationPreviewEventController controller;
    public final String message;

    public SyncTerminateAbnormalAction(SyncOperationPreviewEventController controller, String message) {
        this.controller = controller;
        this.message = message;
    }

    @Override
    public final Unit invoke() {
        SyncOperationPreviewEventController controller = this.controller;
        if (!controller.isActive()) {
            return Unit.INSTANCE;
        }
        LinkedHashMap cache = ServiceLocator.serviceMap;
        String message = this.message;
        // A null message is logged as the text "null" through string concatenation.
        ServiceLocator.logInfo("SyncOperationPreviewEvent", "terminateForMasterAbnormal: " + message);
        if (!controller.finished) {
            controller.lastEvent = "device_fault";
        }
        // The message goes in the third argument, the same slot the code-3 error path uses for its
        // expired text.
        SyncOperationPreviewEventController.Companion.closePreview(controller, null, message,
                (kotlin.jvm.functions.Function0) new SyncPreviewFunctionRef(controller), null);
        return Unit.INSTANCE;
    }
}
