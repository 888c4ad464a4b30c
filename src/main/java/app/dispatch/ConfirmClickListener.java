/*
 * Click listener holding a kind and two objects, used by the buy-order popup, the
 * subscription-order popup and a chat card-message view holder. Kind 0 passes the buy popup and
 * its price panel binding to the dim-layer handler. Kind 1 passes the subscription popup and its
 * product binding to the discount-close handler. Any other kind passes the view holder and its
 * card bean. In every branch target is the owner, extra is the data, and the clicked view comes
 * last.
 */
package app.dispatch;

import android.view.View;

import com.ld.obdeza.pop.PopBuyConfirmOrder;
import com.ld.obdeza.pop.PopSubsConfirmOrder;
import com.qiyukf.unicorn.protocol.attach.notification.CardMessageAttachment;
import com.qiyukf.unicorn.ui.viewholder.MsgViewHolderCardMessage;

import ui.binding3.PriceDetailPanelBinding;
import ui.binding3.ProductDetailBinding;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    /**
     * The extra's class must match kind, or the click throws ClassCastException.
     */
    public final Object extra;

    public ConfirmClickListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PopBuyConfirmOrder.onDimLayerClick(
                    (PopBuyConfirmOrder) this.target,
                    (PriceDetailPanelBinding) this.extra, view);
                break;
            case 1:
                ProductDetailBinding binding = (ProductDetailBinding) this.extra;
                PopSubsConfirmOrder.onDiscountCloseClick(
                    (PopSubsConfirmOrder) this.target, binding, view);
                break;
            default:
                CardMessageAttachment.CardBean bean =
                    (CardMessageAttachment.CardBean) this.extra;
                MsgViewHolderCardMessage.e(
                    (MsgViewHolderCardMessage) this.target, bean, view);
                break;
        }
    }
}
