/*
 * Two-argument callback that receives a success flag and a message, then hands a
 * PreviewResultAction built from them, the controller and the activity to
 * controller.runOnUiThread.
 */
package app.sync.preview;

import androidx.fragment.app.FragmentActivity;

import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SyncMessageAction implements Function2 {
    public final SyncOperationPreviewEventController controller;
    public final FragmentActivity activity;

    public SyncMessageAction(SyncOperationPreviewEventController controller, FragmentActivity activity) {
        this.controller = controller;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a non-null Boolean: unboxing null throws NullPointerException
        // and another type throws ClassCastException; the message may be null.
        boolean success = (Boolean) obj;
        String message = (String) obj2;
        SyncOperationPreviewEventController controller = this.controller;
        FragmentActivity activity = this.activity;
        // Handling is delegated to controller.runOnUiThread rather than done in this method, which
        // then returns Unit.
        controller.runOnUiThread(new PreviewResultAction(success, controller, message, activity));
        return Unit.INSTANCE;
    }
}
