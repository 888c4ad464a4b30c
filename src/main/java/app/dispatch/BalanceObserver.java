/*
 * A LiveData Observer that ties a buy-confirm popup to its price panel: each emitted value is cast
 * to MyBalanceBean and passed, together with the binding and the popup, to the popup's static
 * balance handler.
 */
package app.dispatch;

import androidx.lifecycle.Observer;

import com.ld.comm.api.bean.wallet.MyBalanceBean;
import com.ld.obdeza.pop.PopBuyConfirmOrder;

import ui.binding3.PriceDetailPanelBinding;

public final class BalanceObserver implements Observer {
        public BalanceObserver(PopBuyConfirmOrder popup,
                PriceDetailPanelBinding binding) {
            this.binding = binding;
            this.popup = popup;
        }

        public final PopBuyConfirmOrder popup;
        public final PriceDetailPanelBinding binding;

        @Override
        public final void onChanged(Object balance) {
            // A value of any other type throws ClassCastException here, while null passes the
            // cast.
            PopBuyConfirmOrder.onBalanceChanged(binding, popup, (MyBalanceBean) balance);
        }
}
