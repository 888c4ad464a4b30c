package app.callbacks2;

import com.ld.obdeza.activity.ObdeZaControlActivity;

import app.devicelist.CloudPlayViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Type 0 clears retryEvent by setting it to null, and any other type sets isWifiConnected to
 * false.
 */
public final class ObdeZaControlClearAction implements Function0 {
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
                final CloudPlayViewModel cloudPlayViewModel = (CloudPlayViewModel) this.activity.getViewModel();
                cloudPlayViewModel.isWifiConnected = Boolean.FALSE;
                return Unit.INSTANCE;
            }
            case 0: {
                final int keyboardHeight2 = ObdeZaControlActivity.keyboardHeight;
                final CloudPlayViewModel cloudPlayViewModel2 = (CloudPlayViewModel)this.activity.getViewModel();
                // Setting null sends an update to observers, which must accept a null value.
                cloudPlayViewModel2.retryEvent.setValue(null);
                return Unit.INSTANCE;
            }
        }
    }
}
