/*
 * Reacts to LiveData changes for three owners chosen by the integer type. The owner is cast to the
 * class that type expects, and the emitted value to the matching payload: a List, an
 * LDResultWrapper or a SelectDeviceLive.
 */
package app.callbacks;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.ld.comm.api.bean.LDResultWrapper;
import com.ld.common.bean.SelectDeviceLive;
import com.ld.mine.fragment.MineFragment;
import com.ld.welfare.exchange.ExchangeSelectActivity;
import com.ld.obdeza.pop.PopBuyConfirmOrder;

import java.util.List;

public final class LiveDataObserver implements Observer {
    public final int type;
    public final LifecycleOwner owner;

    public LiveDataObserver(LifecycleOwner lifecycleOwner, int type) {
        this.type = type;
        this.owner = lifecycleOwner;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        LifecycleOwner owner = this.owner;
        switch (type) {
            case 0:
                MineFragment.handleReadyPkgs((MineFragment) owner, (List) obj);
                return;
            case 1:
                PopBuyConfirmOrder.onPlaceOrderResult((PopBuyConfirmOrder) owner, (LDResultWrapper) obj);
                return;
            default:
                {
                    ExchangeSelectActivity exchangeSelectActivity = (ExchangeSelectActivity) owner;
                    SelectDeviceLive selectDeviceLive = (SelectDeviceLive) obj;
                    // An empty device list leaves the view model's list as it was, so its
                    // observers see no change; getList must not return null here.
                    if (!selectDeviceLive.getList().isEmpty()) {
                        exchangeSelectActivity.getViewModel().getDeviceList().setValue(selectDeviceLive.getList());
                    }
                    return;
                }
        }
    }
}
