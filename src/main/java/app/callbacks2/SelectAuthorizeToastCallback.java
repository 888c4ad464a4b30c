/*
 * Two-argument callback that shows its string argument as a toast on the device authorization
 * selection activity and returns Unit.
 */
package app.callbacks2;

import com.ld.obdeza.activity.SelectAuthorizeDeviceActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SelectAuthorizeToastCallback implements Function2 {
    public final SelectAuthorizeDeviceActivity activity;

    public SelectAuthorizeToastCallback(final SelectAuthorizeDeviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Integer intValue = (Integer)o;
        final String s = (String)o2;
        final int defaultValue = SelectAuthorizeDeviceActivity.defaultValue;
        String s2;
        // A null message becomes empty text, so this call never passes null to showToast; for
        // example, (0, null) shows an empty toast.
        if (s == null) {
            s2 = "";
        }
        else {
            s2 = s;
        }
        this.activity.showToast(s2);
        return Unit.INSTANCE;
    }
}
