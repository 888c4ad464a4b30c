/*
 * A Runnable that carries three untyped arguments, which run() casts and passes to one static call
 * chosen by selector; what each slot means changes with the branch.
 */
package app.dispatch;

import com.applovin.impl.fm_2;
import com.applovin.impl.yj_2;
import com.applovin.impl.zj_2;
import com.ld.obdeza.pop.PopBuyConfirmOrder;
import com.ruffian.library.widget.RConstraintLayout;

import ui.binding3.PriceDetailPanelBinding;

public final class TripleArgRunnable implements Runnable {
    public final int selector;

    public final Object obj;

    public final Object obj2;

    public final Object obj3;

    /**
     * Unlike DualArgRunnable, selector is the second constructor argument here.
     */
    public TripleArgRunnable(Object obj, int selector, Object obj2,Object obj3) {
        this.obj = obj; this.selector = selector;this.obj2=obj2;this.obj3=obj3;
    }


    @Override
    public final void run() {
        switch (selector){
            case 0:
                // In case 0, obj is the layout, obj2 the binding and obj3 the popup itself, unlike
                // AdderValueListener, where obj is the popup.
                PopBuyConfirmOrder.layoutPriceDetail((RConstraintLayout) this.obj,(PriceDetailPanelBinding) this.obj2, (PopBuyConfirmOrder) this.obj3);
                break;
            case 1:
                fm_2.e((fm_2) this.obj,(zj_2) this.obj2, (yj_2.a_2) this.obj3);
                break;
            default:
                com.applovin.impl.mediation.g_2.d((com.applovin.impl.mediation.g_2) this.obj,(String) this.obj2, (Runnable) this.obj3);
                break;
        }
    }
}
