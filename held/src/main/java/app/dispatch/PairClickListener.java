/*
 * Binds a receiver and one data item when it is built, and on each click forwards both, plus the
 * clicked view, to a static handler. Selector 0 routes to the payment-method popup, and any other
 * value routes to the card-message view holder.
 */
package app.dispatch;

import android.view.View;

import com.ld.comm.api.bean.wallet.SelectPaymentBean;
import com.ld.obdeza.pop.PopPaymentMethod;
import com.qiyukf.unicorn.protocol.attach.notification.CardMessageAttachment;
import com.qiyukf.unicorn.ui.viewholder.MsgViewHolderCardMessage;

public final class PairClickListener implements View.OnClickListener {

    public PairClickListener(int selector,Object obj, Object obj2) {
        this.selector = selector;this.obj = obj;this.obj2 = obj2;
    }

    public final int selector;

    public final Object obj;

    public final Object obj2;
    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                // obj must be the PopPaymentMethod and obj2 a SelectPaymentBean, or the click
                // throws ClassCastException.
                PopPaymentMethod.onPaymentItemClick((PopPaymentMethod) this.obj,(SelectPaymentBean)obj2,v);
                break;
            default:
                MsgViewHolderCardMessage.d((MsgViewHolderCardMessage) this.obj,(CardMessageAttachment.CardBean)this.obj2,v);
                break;
        }
    }
}
