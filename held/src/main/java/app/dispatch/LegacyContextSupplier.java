package app.dispatch;

import android.content.Context;

import com.ld.common.ui.view.LdTabPagerTitleLegacyView;
import com.ld.obdeza.pop.PopPaymentMethod;

import kotlin.jvm.functions.Function0;

/**
 * Each instance stores its context and a selector, and {@link #invoke} branches on the selector.
 */
public final class LegacyContextSupplier implements Function0 {
    public final Context context;

    public final int kind;

    /**
     * Holds the context, so an Activity context lives as long as this supplier.
     */
    public LegacyContextSupplier(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // 0 returns the empty view for the payment pop, and every other value returns the average
        // width from averageWidthPx.
        switch (kind) {
            case 0:
                return PopPaymentMethod.createEmptyView(context);
            default:
                return LdTabPagerTitleLegacyView.averageWidthPx(context);
        }
    }
}
