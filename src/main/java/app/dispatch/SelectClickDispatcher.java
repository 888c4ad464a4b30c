/*
 * A click listener with four routes chosen by selector. Two forward the clicked view to popup
 * handlers, one runs a stored UiActionFunction, and the rest finish SelectDeviceWithAreaActivity.
 */
package app.dispatch;

import android.view.View;

import com.ld.obdeza.activity.SelectDeviceWithAreaActivity;
import com.ld.obdeza.pop.PopIpProxyAddSelector;
import com.ld.obdeza.pop.PopLocationGuide;

import app.callback2.UiActionFunction;

public final class SelectClickDispatcher implements View.OnClickListener {

    public final int selector;

    public final Object obj;
    public SelectClickDispatcher(Object obj,int selector) {
        this.obj = obj; this.selector = selector;
    }


    @Override
    public final void onClick(View v) {
        switch (selector) {
            case 0:
                PopIpProxyAddSelector.onViewClick((PopIpProxyAddSelector) this.obj,v);
                break;
            case 1:
                PopLocationGuide.onViewClick((PopLocationGuide) this.obj,v);
                break;
            case 2:
                ((UiActionFunction) this.obj).invoke();
                break;
            default:
                ((SelectDeviceWithAreaActivity) this.obj).finish();
                break;

        }
    }
}
