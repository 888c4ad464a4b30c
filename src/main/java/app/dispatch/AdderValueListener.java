/*
 * One object serves two listener interfaces, and each forwards the two stored references plus the
 * event value to a static handler.
 */
package app.dispatch;

import com.applovin.impl.hc_2;
import com.applovin.impl.qh_2;
import com.ld.obdeza.pop.PopBuyConfirmOrder;
import com.ld.obdeza.view.AdderView;

import ui.binding3.PriceDetailPanelBinding;

public final class AdderValueListener implements AdderView.OnValueChangeListener, hc_2.a_2 {
    public AdderValueListener(Object obj,Object obj2) {
        this.obj = obj;this.obj2 = obj2;
    }

    public final Object obj;
    public final Object obj2;

    @Override
    public void onValueChange(int value) {
        // On a count change, obj must be the PopBuyConfirmOrder and obj2 its
        // PriceDetailPanelBinding; the new value is passed on unchanged.
        PopBuyConfirmOrder.onCountChanged((PopBuyConfirmOrder) this.obj,
                (PriceDetailPanelBinding) this.obj2,value);
    }

    @Override
    public void a(Object obj) {
        // This callback reads the same two fields as different types, so a given instance works
        // through only one of the two interfaces.
        com.applovin.impl.r0$Internal.d0((com.applovin.impl.s0_2.a_2) this.obj, (qh_2.b_2) this.obj2, (com.applovin.impl.s0_2) obj);
    }
}
