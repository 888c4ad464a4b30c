/*
 * Picks the label shown for a device record and returns null for a null record.
 */
package app.device4;

import android.text.TextUtils;

import com.ld.base.arch.base.android.BaseApplication;
import com.ld.common.R;
import com.ld.common.bean.PhoneRsp;

public final class DeviceNameHelper {
    public static String getDisplayName(PhoneRsp.RecordsBean recordsBean) {
        if (recordsBean == null) {
            return null;
        }
        String note = recordsBean.getNote();
        String alias = recordsBean.getAlias();
        // prefer note, then alias, then a generic name with the device id
        if (TextUtils.isEmpty(note)) {
            if (TextUtils.isEmpty(alias)) {
                // The device id is appended straight after the localized text, with no separator.
                return BaseApplication.getInstance().getString(R.string.my_device2) + recordsBean.getDeviceId();
            }
            return alias;
        }
        return note;
    }
}
