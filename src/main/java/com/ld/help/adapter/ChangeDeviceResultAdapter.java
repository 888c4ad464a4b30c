/*
 * Binds one device record into a result row. The row shows an icon, a display name, the ID, the
 * region, the remaining time and a checkbox that mirrors the record's selected flag. The last row,
 * counting a header when one exists, shows a spacer instead of the divider line.
 */
package com.ld.help.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.PhoneRsp;
import com.ld.help.R;

import app.util.BusinessKit;
import app.util.DateFormatUtils;
import app.region.AreaNames;

public class ChangeDeviceResultAdapter extends BaseQuickAdapter {


    public ChangeDeviceResultAdapter() {
        super(R.layout.adapter_change_device_result_item, null);
    }

    @Override
    public final void convert(@NonNull BaseViewHolder helper, Object o) {
        PhoneRsp.RecordsBean item = (PhoneRsp.RecordsBean) o;
        if (item == null) {
            return;
        }


        BusinessKit.bindDeviceIcon(item, (ImageView) helper.getView(R.id.iv_type));

        // The name falls back from note to alias, then to the localized default label joined to
        // the device id by an underscore.
        String alias = item.getNote();
        if (TextUtils.isEmpty(alias)) {
            if (TextUtils.isEmpty(item.getAlias())) {
                alias = getContext().getString(com.ld.common.R.string.my_device2) + "_" + item.getDeviceId();
            }
            else {
                alias = item.getAlias();
            }
        }

        helper.setText(com.ld.common.R.id.ip_type, "ID " + item.getDeviceId());
        helper.setText(com.ld.common.R.id.name, alias);

        String region = AreaNames.displayName(item.getArea());
        // A region with no display name hides the area view.
        if (!TextUtils.isEmpty(region)) {
            helper.setGoneWithOldVersion(com.ld.common.R.id.tv_device_area, true);
            helper.setText(com.ld.common.R.id.tv_device_area, region);
        }
        else {
            helper.setGoneWithOldVersion(com.ld.common.R.id.tv_device_area, false);
        }
        helper.setText(R.id.time, getContext().getString(com.ld.common.R.string.device_time_end) + " " + DateFormatUtils.formatRemainTime(item.getRemainTime(), getContext()));

        helper.setChecked(com.ld.common.R.id.cb_button, item.isSelected());

        // Example: three records with a header put the last row at adapter position 3, which is 3
        // - 1 + 1.
        boolean isLastItem = helper.getBindingAdapterPosition() == data.size() - 1 + (hasHeaderLayout() ? 1 : 0);
        // The divider and the spacer are toggled with opposite flags, so only one of them takes
        // the shown state.
        helper.setGoneWithOldVersion(R.id.view_line, !isLastItem);
        helper.setGoneWithOldVersion(R.id.view_empty, isLastItem);
    }
}
