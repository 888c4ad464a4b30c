package com.ld.obdeza.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.R$string;
import com.ld.common.bean.PhoneRsp;
import com.ld.obdeza.R$id;
import com.ld.obdeza.R$layout;
import com.ruffian.library.widget.RTextView;

import app.area.AreaInfo;
import app.area.AreaNames;

import app.util.BusinessKit;
import app.util.DateFormatUtils;

/**
 * Device rows shown when adding devices to a group, with a checkbox and an area label.
 */
public class AddDeviceAdapter extends BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder> {


    public AddDeviceAdapter() {
        super(R$layout.item_phone_list_view_add, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        BusinessKit.bindDeviceIcon(item, helper.getView(R$id.iv_phone));
        TextView timeView = helper.getView(R$id.tv_time);
        String end = DateFormatUtils.formatRemain(item.remainTime, getContext());
        timeView.setText(getContext().getString(R$string.device_time_end) + " " + end);
        String note = item.note;
        // Label priority is note, then alias, then a generated name such as "<my_device2>_12345"
        // built from the device id.
        if (TextUtils.isEmpty(note)) {
            if (TextUtils.isEmpty(item.alias)) {
                note = getContext().getString(R$string.my_device2) + "_" + item.deviceId;
            } else {
                note = item.alias;
            }
        }
        helper.setText(R$id.tv_name, "ID " + item.deviceId)
                .setText(R$id.tv_note, note)
                .setChecked(R$id.cb_button, item.isSelected());
        RTextView areaView = helper.getView(R$id.rtv_add_group_area);
        // When the area code does not resolve to an area, the label is hidden rather than left
        // blank. Recycled rows are reset in both branches.
        AreaInfo areaInfo = BusinessKit.countryFromCode(item.area, null);
        if (areaInfo == null) {
            areaView.setVisibility(View.GONE);
        } else {
            areaView.setText(AreaNames.getDisplayName(areaInfo));
            areaView.setVisibility(View.VISIBLE);
        }
    }
}
