/*
 * One-argument callback chosen by switching_field; mode 0 reports a sync-view "resume" to
 * DeviceSyncTracker when given true and "pause" when given false.
 */
package app.sync.preview;

import app.device2.DeviceSyncTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SyncPlaybackAction implements Function1 {
    public final int switching_field;

    public SyncPlaybackAction(int i) {
        this.switching_field = i;
    }

    @Override
    public final Object invoke(Object obj) {
        int mode = this.switching_field;
        // The argument must be a non-null Boolean in every mode, since the default branch also
        // unboxes it.
        Boolean value = (Boolean) obj;
        switch (mode) {
            case 0:
                if (value) {
                    DeviceSyncTracker.INSTANCE.reportSyncView("resume");
                } else {
                    DeviceSyncTracker.INSTANCE.reportSyncView("pause");
                }
                return Unit.INSTANCE;
            default:
                value.booleanValue();
                return Unit.INSTANCE;
        }
    }
}
