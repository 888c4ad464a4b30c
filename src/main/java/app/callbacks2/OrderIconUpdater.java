/*
 * Runs one of two deferred UI updates chosen by kind, reading its two untyped fields as the pair
 * that kind expects. kind 0 sets the sort button's icon from the transfer screen's current
 * orderBy. Any other kind saves a chosen video quality level and then sets the same level on the
 * dialog view model's progressLiveData. Both branches return Unit.
 */
package app.callbacks2;

import com.ld.base.mui.customui.alphaview.MUIAlphaImageButton;
import com.ld.comm.api.bean.device.VideoQualityInfo;
import com.ld.common.R;
import com.ld.common.bean.DeviceOrderBy;
import com.ld.obdeza.activity.SelectTransferDeviceActivity;
import com.ld.obdeza.dialog.YunLeftDIUILandDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressWarnings("unchecked")
public final class OrderIconUpdater implements Function0 {
    public final int kind;
    /**
     * first and second have no fixed type. kind 0 expects a MUIAlphaImageButton and a
     * SelectTransferDeviceActivity; other kinds expect a YunLeftDIUILandDialog and a
     * VideoQualityInfo. A wrong pair throws ClassCastException when invoked, not when built.
     */
    public final Object first;
    public final Object second;

    public OrderIconUpdater(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                int i = SelectTransferDeviceActivity.defaultValue;
                ((MUIAlphaImageButton) this.first).setImageResource(((SelectTransferDeviceActivity) this.second).getMViewModel().orderBy == DeviceOrderBy.ORDER_BY_DEVICE_TIME_ASC ? R.mipmap.ic_right_ascending_order : R.mipmap.ic_right_descending_order);
                return Unit.INSTANCE;
            }
            default: {
                YunLeftDIUILandDialog dialog = (YunLeftDIUILandDialog) this.first;
                VideoQualityInfo info = (VideoQualityInfo) this.second;
                int i2 = YunLeftDIUILandDialog.DEFAULT_INDEX;
                dialog.getViewModel().saveVideoQuality(info.getLevel());
                dialog.getViewModel().progressLiveData.setValue(info.getLevel());
                return Unit.INSTANCE;
            }
        }
    }
}
