/*
 * Two-argument callback that shows its string argument as a toast on the held cloud disk activity
 * and returns Unit.
 */
package app.callbacks2;

import com.ld.obdeza.activity.CloudDiskActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloudDiskToastCallback implements Function2 {
    public final CloudDiskActivity activity;

    public CloudDiskToastCallback(final CloudDiskActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Integer intValue = (Integer)o;
        final String s = (String)o2;
        final int zero = CloudDiskActivity.ZERO;
        String s2;
        // A null message becomes empty text, so showToast receives a non-null String from this
        // call.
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
