/*
 * Shows a short toast only when the result was a failure and the controller is still active; a
 * successful result shows nothing.
 */
package app.sync.preview;

import com.blankj.utilcode.util.ToastUtils;
import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SyncToastAction implements Function0<Unit> {
    public final boolean success;
    public final SyncOperationPreviewEventController controller;
    public final String message;

    public SyncToastAction(boolean success, SyncOperationPreviewEventController controller, String message) {
        this.success = success;
        this.controller = controller;
        this.message = message;
    }

    @Override
    public final Unit invoke() {
        if (!success && controller.isActive()) {
            String message = this.message;
            // A null message is replaced by a fixed default string, while any non-null message,
            // empty included, is shown as given.
            ToastUtils.showShort(message == null ? "\u540c\u6b65\u9884\u89c8\u6536\u8d77\u5931\u8d25" : message);
        }
        return Unit.INSTANCE;
    }
}
