/*
 * Two-argument callback that shows the second argument as a toast on the transfer history screen;
 * the first argument is ignored.
 */
package app.callbacks2;

import com.ld.obdeza.activity.TransferHistoryActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TransferHistoryToastCallback implements Function2 {

    public final TransferHistoryActivity activity;

    public TransferHistoryToastCallback(TransferHistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object code, Object message) {
        String text = (String) message;
        // A null message is shown as an empty string instead of being passed on as null.
        this.activity.showToast(text == null ? "" : text);
        return Unit.INSTANCE;
    }
}
