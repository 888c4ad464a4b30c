/*
 * Handles six button actions over one captured object, chosen by selector. Three of them forward
 * the click to a popup's static handler. The others confirm an edit dialog, finish an activity or
 * dismiss a date popup, and every value above 4 lands in the dismiss branch.
 */
package app.dispatch;

import android.view.View;

import com.ld.pay.ui.pop.DatePop;
import com.ld.share.view.PopWelfareShare;
import com.ld.obdeza.activity.IpProxyListActivity;
import com.ld.obdeza.pop.PopBuyConfirmOrder;
import com.ld.obdeza.pop.PopIpProxyCountry;
import com.ld.obdeza.view.CustomEditTextDialog;

public final class ButtonClickDispatcher2 implements View.OnClickListener {
    public ButtonClickDispatcher2(Object obj,int selector) {
        this.obj = obj; this.selector = selector;
    }

    public final int selector;

    public final Object obj;

    @Override
    public final void onClick(View v) {
        switch (selector){
            case 0:
                PopBuyConfirmOrder.onViewClick((PopBuyConfirmOrder) this.obj,v);
                break;
            case 1:
                PopIpProxyCountry.onViewClick((PopIpProxyCountry) this.obj,v);
                break;
            case 2: {
                CustomEditTextDialog dialog = (CustomEditTextDialog) this.obj;
                // The text is read at click time, so the listener receives whatever was typed
                // last; sureListener must be set, or this throws NullPointerException.
                dialog.sureListener.click(dialog.editText.getText().toString());
                break;
            }
            case 3:
                PopWelfareShare.onViewClick((PopWelfareShare) this.obj,v);
                break;
            case 4:
                ((IpProxyListActivity) this.obj).finish();
                break;
            default:
                ((DatePop) this.obj).dismiss();
                break;
        }
    }
}
