/*
 * Zero-argument action bound to the control activity. Its type picks which change it makes on the
 * activity's view model, and each call returns Unit.
 */
package app.callbacks2;

import com.ld.obdeza.activity.ObdeZaControlActivity;

import app.devicelist.CloudPlayViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Type 0 fires retryEvent (its observer, ControlLayoutUpdater mode 0, takes Unit and lays the
 * control bars out again), and any other type sets isWifiConnected to false.
 */
public final class ObdeZaControlClearAction implements Function0 {
    /**
     * Only 0 is special; every other value, including negatives, takes the default branch.
     */
    public final int type;
    public final ObdeZaControlActivity activity;

    public ObdeZaControlClearAction(final ObdeZaControlActivity activity, final int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        final int type = this.type;
        switch (type) {
            default: {
                final int keyboardHeight = ObdeZaControlActivity.keyboardHeight;
                final CloudPlayViewModel cloudPlayViewModel = this.activity.getViewModel();
                // A plain field write rather than an event, so no observer is triggered. The new
                // value is seen only where isWifiConnected is read later.
                cloudPlayViewModel.isWifiConnected = Boolean.FALSE;
                return Unit.INSTANCE;
            }
            case 0: {
                final int keyboardHeight2 = ObdeZaControlActivity.keyboardHeight;
                final CloudPlayViewModel cloudPlayViewModel2 = this.activity.getViewModel();
                // Unlike the default branch, this goes through retryEvent's setValue, so whatever
                // watches that event is notified.
                cloudPlayViewModel2.retryEvent.setValue(Unit.INSTANCE);
                return Unit.INSTANCE;
            }
        }
    }
}
