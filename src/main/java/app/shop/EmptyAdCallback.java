/*
 * Posts each View it receives to the LiveEventBus channel "deviationList", then returns Unit.
 */
package app.shop;

import android.view.View;

import com.jeremyliao.liveeventbus.LiveEventBus;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EmptyAdCallback implements Function1 {
    @Override
    public final Object invoke(Object view) {
        LiveEventBus.get("deviationList", View.class).post((View) view);

        return Unit.INSTANCE;
    }
}
