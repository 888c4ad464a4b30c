/*
 * Handles a failed device connection for one record. It logs a warning with the device id, code
 * and message, then passes a message to the failure action. A fixed default replaces any message
 * that is null or blank.
 */
package app.sync.preview;

import com.ld.common.bean.PhoneRsp;
import com.ld.lib_sdk.listener.OnConnectDeviceFailure;

import app.log.ServiceLocator;
import kotlin.text.StringsKt;

public final class ConnectFailureHandler implements OnConnectDeviceFailure {
    public final PhoneRsp.RecordsBean record;
    public final FailureMessageAction failureAction;

    public ConnectFailureHandler(PhoneRsp.RecordsBean record, FailureMessageAction failureAction) {
        this.record = record;
        this.failureAction = failureAction;
    }

    @Override
    public final void onFailure(Long code, String message) {
        ServiceLocator.warn("SyncOperationCoordinator",
                "\u540c\u6b65\u8bbe\u5907\u8fde\u63a5\u5931\u8d25: " + record.getDeviceId() + ", code: " + code + ", msg: " + message);
        // Fall back to a default message when none or a blank one is given
        if (message != null) {
            // A blank message, for example three spaces, is set to null here, so the next check
            // gives it the same default as a null message.
            if (StringsKt.isBlank(message)) {
                message = null;
            }
            if (message == null) {
                message = "\u8bbe\u5907\u8fde\u63a5\u5931\u8d25";
            }
        } else {
            message = "\u8bbe\u5907\u8fde\u63a5\u5931\u8d25";
        }
        failureAction.invoke(message);
    }
}
