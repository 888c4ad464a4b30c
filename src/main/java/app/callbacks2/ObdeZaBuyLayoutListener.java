/*
 * One-shot global layout listener. On the first layout pass it unregisters itself from the root
 * view's tree observer and sends event_bottom_height_changed with Unit through the event server.
 */
package app.callbacks2;

import android.view.ViewTreeObserver;

import com.ld.obdeza.activity.ObdeZaBuyNewActivity;

import kotlin.Unit;

import app.log.ServiceLocator;

public final class ObdeZaBuyLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final ObdeZaBuyNewActivity activity;

    public ObdeZaBuyLayoutListener(final ObdeZaBuyNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGlobalLayout() {
        final int zero = ObdeZaBuyNewActivity.ZERO;
        // Removing itself before sending keeps later layout passes from sending the event again.
        this.activity.getBinding2().root.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        ServiceLocator.getEventServer().sendEvent("event_bottom_height_changed", Unit.INSTANCE);
    }
}
