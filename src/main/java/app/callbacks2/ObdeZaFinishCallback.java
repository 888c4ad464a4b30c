/*
 * Callback that finishes the control activity when run, unless it was created with keepOpen true;
 * in that case it only returns Unit.
 */
package app.callbacks2;

import com.ld.obdeza.activity.ObdeZaControlActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ObdeZaFinishCallback implements Function0 {

    public final boolean keepOpen;
    public final ObdeZaControlActivity activity;

    public ObdeZaFinishCallback(ObdeZaControlActivity obdeZaControlActivity, boolean z) {
        this.keepOpen = z;
        this.activity = obdeZaControlActivity;
    }

    @Override
    public final Object invoke() {
        if (!this.keepOpen) {
            this.activity.finish();
        }
        return Unit.INSTANCE;
    }
}
