/*
 * Forwards a click, together with a bound item, to its handler: a country chip, a work-sheet
 * attachment or a payment channel. Kinds 0 and 1 also pass the clicked view on. Any other kind
 * takes the payment branch, which ignores the view.
 */
package app.dispatch;

import android.view.View;

import com.ld.comm.api.bean.ipproxy.OptionItem;
import com.ld.common.bean.PayChannel;
import com.ld.obdeza.pop.PopIpProxyCountry;
import app.pay.ui.PayChannelAdapter;
import com.qiyukf.unicorn.protocol.attach.notification.SelectWorkSheetDetailNotifyAttachment;
import com.qiyukf.unicorn.ui.activity.WorkSheetDetailActivity;

public final class ClickDispatcher implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final Object extra;

    public ClickDispatcher(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }


    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PopIpProxyCountry.onChipClick((PopIpProxyCountry) target, (OptionItem) extra, view);
                break;
            case 1:
                WorkSheetDetailActivity.h((WorkSheetDetailActivity) target, (SelectWorkSheetDetailNotifyAttachment.AttachsBean) extra, view);
                break;
            default:
                {
                    PayChannelAdapter adapter = (PayChannelAdapter) target;
                    PayChannel channel = (PayChannel) extra;
                    // Hands the channel bound to this row to the adapter's click callback, so the
                    // adapter's owner decides what selecting it does.
                    adapter.onChannelClick.invoke(channel);
                    break;
                }
        }
    }

}
