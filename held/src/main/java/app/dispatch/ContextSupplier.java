/*
 * Lazily builds one of three values from the stored Context, chosen by selector: 0 and 1 pick
 * fixed builders, and every other number, negatives included, falls to the third.
 */
package app.dispatch;

import android.content.Context;

import com.ld.common.ui.view.LdTabDeviceTitleView;
import com.ld.obdeza.pop.PopSubsConfirmOrder;
import com.brireria.cloudphonenet.ui.view.LightBottomBar;

import kotlin.jvm.functions.Function0;

public final class ContextSupplier implements Function0 {

    public final int selector;

    public ContextSupplier(Context context, int selector) {
        this.context = context;this.selector = selector;
    }

    public final Context context;

    @Override
    public final Object invoke() {
        return switch (selector) {
            case 0 -> PopSubsConfirmOrder.createLazyValue(context);
            case 1 -> LightBottomBar.createLazyValue(context);
            default -> LdTabDeviceTitleView.createLazyValue(context);
        };
    }
}
