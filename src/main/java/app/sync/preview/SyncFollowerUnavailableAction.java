/*
 * Reports to the controller's registered callback that the follower at the given index is
 * unavailable, with a reason, but only while the controller is active.
 */
package app.sync.preview;

import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SyncFollowerUnavailableAction implements Function0 {
    public final SyncOperationPreviewEventController controller;
    public final int followerIndex;
    public final String reason;

    public SyncFollowerUnavailableAction(SyncOperationPreviewEventController controller, int followerIndex,
            String reason) {
        this.controller = controller;
        this.followerIndex = followerIndex;
        this.reason = reason;
    }

    @Override
    public final Object invoke() {
        SyncOperationPreviewEventController controller = this.controller;
        if (controller.isActive()) {
            // callbackRef.get() is read at invoke time and may return null, in which case the
            // event is dropped without retry; Unit is returned either way.
            SyncOperationPreviewEventController.Callback callback = controller.callbackRef.get();
            if (callback != null) {
                callback.onFollowerUnavailable(followerIndex, reason);
            }
        }
        return Unit.INSTANCE;
    }
}
