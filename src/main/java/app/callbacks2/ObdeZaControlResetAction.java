/*
 * Zero-argument action on the control activity. Type 0 sets the view model's error event to null,
 * and any other type sets isFullscreen to false; both return Unit.
 */
package app.callbacks2;

import com.ld.obdeza.activity.ObdeZaControlActivity;

import app.devicelist.CloudPlayViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ObdeZaControlResetAction implements Function0 {
    /**
     * Fixed at construction; 0 selects the error-event branch and all other values share the
     * default branch.
     */
    public final int type;
    public final ObdeZaControlActivity activity;

    public ObdeZaControlResetAction(final ObdeZaControlActivity activity, final int type) {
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
                // A plain field write on the view model, so the change takes effect only where
                // isFullscreen is read later and notifies no one.
                cloudPlayViewModel.isFullscreen = Boolean.FALSE;
                return Unit.INSTANCE;
            }
            case 0: {
                final int keyboardHeight2 = ObdeZaControlActivity.keyboardHeight;
                // Setting the error event to null notifies its observers with a null value instead
                // of an error.
                this.activity.getViewModel().errorEvent.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
