/*
 * Function1 that receives a Boolean result and hands it to a RestartDeviceTask, together with the
 * record and both callbacks, run on the activity's UI thread. This lets the result arrive on any
 * thread while the follow-up work happens on the UI thread.
 */
package app.callbacks2;

import com.ld.common.bean.PhoneRsp;
import com.ld.obdeza.activity.SyncOperationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SyncOperationResultCallback implements Function1 {
    public final SyncOperationActivity activity;
    public final PhoneRsp.RecordsBean data;
    /**
     * Passed through unchanged to RestartDeviceTask, which decides with the result which of the
     * two callbacks applies.
     */
    public final Function0 onFailure;
    public final Function0 onSuccess;

    public SyncOperationResultCallback(final SyncOperationActivity activity, final PhoneRsp.RecordsBean data, final Function0 onFailure, final Function0 onSuccess) {
        this.activity = activity;
        this.data = data;
        this.onFailure = onFailure;
        this.onSuccess = onSuccess;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument must be a non-null Boolean, since it is unboxed here.
        final boolean booleanValue = (Boolean)o;
        final int tag_INDEX = SyncOperationActivity.TAG_INDEX;
        // runOnUiThread runs the task at once if called on the UI thread and otherwise posts it,
        // so invoke may be called from a background thread.
        this.activity.runOnUiThread(new RestartDeviceTask(this.activity, booleanValue, this.data, this.onFailure, this.onSuccess));
        return Unit.INSTANCE;
    }
}
