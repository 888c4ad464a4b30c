/*
 * Sends a follower device status code to the controller's callback while the controller is active.
 * Only the two codes checked below are acted on. Any other status returns Unit without logging or
 * calling back.
 */
package app.sync.preview;

import com.ld.obdeza.sync.SyncOperationPreviewEventController;

import app.log.ServiceLocator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FollowerDeviceStatusAction implements Function0 {
    public final SyncOperationPreviewEventController controller;
    public final long status;
    public final int deviceId;

    public FollowerDeviceStatusAction(SyncOperationPreviewEventController controller, long status, int deviceId) {
        this.controller = controller;
        this.status = status;
        this.deviceId = deviceId;
    }

    @Override
    public final Object invoke() {
        SyncOperationPreviewEventController controller = this.controller;
        // An event that arrives after the controller stops being active is dropped before any
        // logging.
        if (!controller.isActive()) {
            return Unit.INSTANCE;
        }
        long status = this.status;
        int deviceId = this.deviceId;
        // 9001: device went offline, 9002: device reconnected
        if (status == 9001L) {
            ServiceLocator.info("SyncOperationPreviewEvent", "follower onDeviceStatus->offline(9001) deviceId: " + deviceId);
            // The callback is fetched through callbackRef at the time the event is handled. When
            // that returns null, the status change is logged but not delivered.
            SyncOperationPreviewEventController.Callback callback = controller.callbackRef.get();
            if (callback != null) {
                callback.onFollowerDeviceOffline(deviceId);
            }
        } else if (status == 9002L) {
            ServiceLocator.info("SyncOperationPreviewEvent", "follower onDeviceStatus->reconnected(9002) deviceId: " + deviceId);
            SyncOperationPreviewEventController.Callback callback = controller.callbackRef.get();
            if (callback != null) {
                callback.onFollowerDeviceReconnected(deviceId);
            }
        }
        return Unit.INSTANCE;
    }
}
