/*
 * Callback that deselects one device on the sync device picker. It drops the device from the
 * activity's selected map, clears the item's selected flag, and tells the activity which list
 * position changed so that row is updated.
 */
package app.callbacks2;

import com.ld.common.bean.PhoneRsp;
import com.ld.obdeza.activity.SelectSyncDeviceActivity;

import java.util.AbstractMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SyncDeviceDeselectCallback implements Function0 {

    public final SelectSyncDeviceActivity activity;
    public final PhoneRsp.RecordsBean bean;
    public final int position;

    public SyncDeviceDeselectCallback(SelectSyncDeviceActivity selectSyncDeviceActivity, PhoneRsp.RecordsBean recordsBean, int i) {
        this.activity = selectSyncDeviceActivity;
        this.bean = recordsBean;
        this.position = i;
    }

    @Override
    public final Object invoke() {
        final SelectSyncDeviceActivity activity = this.activity;
        AbstractMap selectedDevices = activity.getSelectedDevices();
        final PhoneRsp.RecordsBean bean = this.bean;
        // The map is keyed by the boxed device id; removing an id that is absent leaves the map
        // unchanged.
        selectedDevices.remove(Integer.valueOf(bean.getDeviceId()));
        bean.isSelected = false;
        activity.onDeviceItemChanged(this.position);
        return Unit.INSTANCE;
    }
}
