/*
 * Has the same shape as ConfirmClickListener but is bound to other handlers: kind 0 routes to the
 * buy popup's onDiscountCloseClick, kind 1 to the subscription popup's onDiscountDimClick, and any
 * other kind to a different static method on the card-message view holder. Target always holds the
 * owner, and the clicked view is passed last.
 */
package app.dispatch;

import android.view.View;

import com.ld.obdeza.pop.PopBuyConfirmOrder;
import com.ld.obdeza.pop.PopSubsConfirmOrder;
import com.qiyukf.unicorn.protocol.attach.notification.CardMessageAttachment;
import com.qiyukf.unicorn.ui.viewholder.MsgViewHolderCardMessage;

import ui.binding3.PriceDetailPanelBinding;
import ui.binding3.ProductDetailBinding;

public final class OrderClickListener2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * A PriceDetailPanelBinding, ProductDetailBinding or CardBean, depending on kind; if the class
     * does not match, the click throws ClassCastException.
     */
    public final Object extra;

    public OrderClickListener2(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PopBuyConfirmOrder.onDiscountCloseClick(
                    (PopBuyConfirmOrder) this.target,
                    (PriceDetailPanelBinding) this.extra, view);
                break;
            case 1:
                ProductDetailBinding binding = (ProductDetailBinding) this.extra;
                PopSubsConfirmOrder.onDiscountDimClick(
                    (PopSubsConfirmOrder) this.target, binding, view);
                break;
            default:
                CardMessageAttachment.CardBean bean =
                    (CardMessageAttachment.CardBean) this.extra;
                MsgViewHolderCardMessage.i(
                    (MsgViewHolderCardMessage) this.target, bean, view);
                break;
        }
    }
}
