/*
 * Click listener that routes a tap to one of two order popups, together with the view binding and
 * the clicked view that the handler needs.
 */
package app.dispatch;

import android.view.View;

import com.ld.obdeza.pop.PopBuyConfirmOrder;
import com.ld.obdeza.pop.PopSubsConfirmOrder;

import ui.binding3.PriceDetailPanelBinding;
import ui.binding3.ProductDetailBinding;

public final class ClickListenerDelegate implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * Second object passed to the handler; which of target and extra holds the popup depends on
     * kind.
     */
    public final Object extra;

    public ClickListenerDelegate(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PopBuyConfirmOrder.onDiscountRowClick(
                    (PopBuyConfirmOrder) this.target,
                    (PriceDetailPanelBinding) this.extra, view);
                break;
            default:
                // Unlike kind 0, here target is the binding and extra is the subscription popup,
                // so a caller must build this listener with the arguments in that order.
                ProductDetailBinding binding = (ProductDetailBinding) this.target;
                PopSubsConfirmOrder.onPriceClick(
                    (PopSubsConfirmOrder) this.extra, binding, view);
                break;
        }
    }
}
