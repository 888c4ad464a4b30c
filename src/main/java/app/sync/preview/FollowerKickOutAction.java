/*
 * Handles a kick-out notice for a follower device while the controller is active. The reason is
 * read from the KickOut object. One reason is reported to the callback as onFollowerUnauthorized,
 * and any other reason is logged as ignored.
 */
package app.sync.preview;

import com.ld.cloudsdk.entity.KickOut;
import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import app.log.ServiceLocator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FollowerKickOutAction implements Function0 {
    public final SyncOperationPreviewEventController controller;
    public final KickOut kickOut;
    public final int deviceId;

    public FollowerKickOutAction(SyncOperationPreviewEventController controller, KickOut kickOut, int deviceId) {
        this.controller = controller;
        this.kickOut = kickOut;
        this.deviceId = deviceId;
    }

    @Override
    public final Object invoke() {
        SyncOperationPreviewEventController controller = this.controller;
        if (!controller.isActive()) {
            return Unit.INSTANCE;
        }
        // kickOut must be non-null at this point. Its reason is read only after the active check
        // passes.
        int reason = kickOut.reason;
        int deviceId = this.deviceId;
        // Only reason 2 (share revoked) is handled
        if (reason != 2) {
            ServiceLocator.info("SyncOperationPreviewEvent", "follower onKickOut->ignore deviceId: " + deviceId + ", reason: " + reason);
            return Unit.INSTANCE;
        }
        ServiceLocator.info("SyncOperationPreviewEvent", "follower onKickOut->unauthorized(share revoked) deviceId: " + deviceId);
        // A missing callback still leaves the unauthorized case logged, just not delivered.
        SyncOperationPreviewEventController.Callback callback = controller.callbackRef.get();
        if (callback != null) {
            callback.onFollowerUnauthorized(deviceId);
        }
        return Unit.INSTANCE;
    }
}
