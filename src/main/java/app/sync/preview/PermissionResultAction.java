/*
 * Applies a permission result. On denial it clears the controller's dismissing flag and shows the
 * stored message. In both cases it passes the granted flag to an optional result callback.
 */
package app.sync.preview;

import com.blankj.utilcode.util.ToastUtils;
import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PermissionResultAction implements Function0 {
    public final boolean granted;
    public final SyncOperationPreviewEventController controller;
    public final String message;
    public final Function1 resultCallback;

    public PermissionResultAction(boolean granted, SyncOperationPreviewEventController controller, String message, Function1 resultCallback) {
        this.granted = granted;
        this.controller = controller;
        this.message = message;
        this.resultCallback = resultCallback;
    }

    @Override
    public final Object invoke() {
        boolean granted = this.granted;
        if (!granted) {
            controller.dismissing = false;
            Object[] args = new Object[0];
            ToastUtils.showShort(message, args);
        }
        Function1 resultCallback = this.resultCallback;
        // resultCallback may be null. When present, it receives the boolean as its only argument,
        // after the denial toast has been shown.
        if (resultCallback != null) {
            resultCallback.invoke(granted);
        }
        return Unit.INSTANCE;
    }
}
