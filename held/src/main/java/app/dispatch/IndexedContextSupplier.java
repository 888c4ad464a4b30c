/*
 * Wraps a Context as a no-argument Kotlin function. On invoke it returns whatever the selected
 * static factory builds from that context: selector 0 uses PopPaymentMethod, and every other value
 * uses LdTabLinePagerTitleView.
 */
package app.dispatch;

import android.content.Context;

import com.ld.common.ui.view.LdTabLinePagerTitleView;
import com.ld.obdeza.pop.PopPaymentMethod;

import kotlin.jvm.functions.Function0;

/**
 * Each instance stores its context and a selector, and {@link #invoke} branches on the selector.
 */
public final class IndexedContextSupplier implements Function0 {
    public final Context context;

    public final int kind;

    /**
     * The context comes first and the selector second, unlike the selector-first Runnables in this
     * package.
     */
    public IndexedContextSupplier(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return PopPaymentMethod.createLoadingPop(context);
            default:
                return LdTabLinePagerTitleView.createDiamondBoldItalic(context);
        }
    }
}
