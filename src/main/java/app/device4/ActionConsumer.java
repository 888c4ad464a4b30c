/*
 * Acts on a stored receiver, chosen by the action code, whenever an item is emitted; the emitted
 * item itself is ignored.
 */
package app.device4;

import app.factory2.ActivityClickHandler;
import com.ld.help.activity.ChangeDeviceActivity;

import io.reactivex.functions.Consumer;

public final class ActionConsumer implements Consumer {
    public final int action;
    public final Object receiver;

    /**
     * The receiver's real type must match the action because accept casts it unchecked: action 0
     * needs an ActivityClickHandler, any other value a ChangeDeviceActivity.
     */
    public ActionConsumer(Object receiver, int action) {
        this.action = action;
        this.receiver = receiver;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.action) {
            case 0:
                ActivityClickHandler activityClickHandler = (ActivityClickHandler) this.receiver;
                activityClickHandler.doNext();
                return;
            default:
                ChangeDeviceActivity changeDeviceActivity = (ChangeDeviceActivity) this.receiver;
                // The activity closes only once a change result exists; with no result the event
                // is dropped.
                if (changeDeviceActivity.getChangeResult() != null) {
                    changeDeviceActivity.finish();
                    return;
                }
                return;
        }
    }
}
