package com.ld.obdeza.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.R$string;
import com.ld.common.bean.PhoneRsp;
import com.ld.obdeza.R$id;
import com.ld.obdeza.R$layout;

import app.util.BusinessKit;
import app.util.DateFormatUtils;

/**
 * Batch device rows with a checkbox and a "more" button whose clicks are delivered through the
 * child-click listener.
 */
public class NewBathPhoneAdapter extends BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder> {

    public NewBathPhoneAdapter() {
        super(R$layout.item_phone_list_view_add_gone, null);
        // Registers the more button so its taps reach the child-click listener.
        addChildClickViewIds(R$id.tv_more);
    }

    @Override
    public final void convert(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        BusinessKit.bindDeviceIcon(item, helper.getView(R$id.iv_phone));
        TextView timeView = helper.getView(R$id.tv_time);
        String end = DateFormatUtils.formatRemain(item.remainTime, getContext());
        timeView.setText(getContext().getString(R$string.device_time_end) + " " + end);
        String note = item.note;
        // Same label fallback as the add-device rows: note, then alias, then
        // "<my_device2>_<deviceId>".
        if (TextUtils.isEmpty(note)) {
            if (TextUtils.isEmpty(item.alias)) {
                note = getContext().getString(R$string.my_device2) + "_" + item.deviceId;
            } else {
                note = item.alias;
            }
        }
        helper.setText(R$id.tv_name, "ID " + item.deviceId)
                .setText(R$id.tv_note, note)
                .setChecked(R$id.cb_button, item.isSelected())
                .linkify(R$id.tv_more);

    }
}
