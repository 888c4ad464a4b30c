/*
 * Two-argument callback taking a success flag and a message and handing a SyncReportResultAction
 * built from them to the controller's runOnUiThread.
 */
package app.sync.preview;

import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SyncReportAction implements Function2 {
    public final SyncOperationPreviewEventController controller;

    public SyncReportAction(SyncOperationPreviewEventController controller) {
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The flag must be a non-null Boolean; a null message is passed on unchanged.
        boolean success = (Boolean) obj;
        String message = (String) obj2;
        SyncOperationPreviewEventController controller = this.controller;
        controller.runOnUiThread(new SyncReportResultAction(success, controller, message));
        return Unit.INSTANCE;
    }
}
