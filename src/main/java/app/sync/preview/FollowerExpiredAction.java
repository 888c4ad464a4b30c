/*
 * Forwards a follower device error to the controller's onFollowerExpired callback. This happens
 * only while the controller is active and only for one error code; every other code returns
 * without logging.
 */
package app.sync.preview;

import app.log.ServiceLocator;
import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FollowerExpiredAction implements Function0 {
    public final SyncOperationPreviewEventController controller;
    public final long errorCode;
    public final int deviceId;

    public FollowerExpiredAction(SyncOperationPreviewEventController controller, long errorCode, int deviceId) {
        this.controller = controller;
        this.errorCode = errorCode;
        this.deviceId = deviceId;
    }

    @Override
    public final Object invoke() {
        SyncOperationPreviewEventController controller = this.controller;
        // The active check runs first, so an inactive controller ignores even error code 3.
        if (!controller.isActive()) {
            return Unit.INSTANCE;
        }
        // Error code 3 marks the follower device as expired
        if (errorCode != 3L) {
            return Unit.INSTANCE;
        }
        int deviceId = this.deviceId;
        ServiceLocator.info("SyncOperationPreviewEvent", "follower onDeviceError->expired deviceId: " + deviceId);
        // With no callback present, the expiry is still logged but reaches no listener.
        SyncOperationPreviewEventController.Callback callback = controller.callbackRef.get();
        if (callback != null) {
            callback.onFollowerExpired(deviceId);
        }
        return Unit.INSTANCE;
    }
}
