/*
 * Shows the message argument as a toast on the held activity, turning a null message into an empty
 * string, and returns Unit as Function2 requires.
 */
package app.callbacks2;

import com.ld.obdeza.activity.SelectTransferDeviceActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToastFunction implements Function2 {
    public final SelectTransferDeviceActivity activity;

    public ToastFunction(SelectTransferDeviceActivity activity) { this.activity = activity; }

    @Override
    public final Object invoke(Object code, Object obj) {
        Integer num = (Integer) code;
        String str = (String) obj;
        int i = SelectTransferDeviceActivity.defaultValue;
        if (str == null) {
            str = "";
        }
        this.activity.showToast(str);
        return Unit.INSTANCE;
    }
}
