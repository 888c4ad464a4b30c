/*
 * Binds device rows with icon, remaining time, a display name and a check box, without an area
 * badge, and registers tv_more for child clicks.
 */
package com.ld.obdeza.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.PhoneRsp;

import app.util.BusinessKit;
import app.util.DateFormatUtils;

public class NewBathPhoneAdapter extends BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder> {

    public NewBathPhoneAdapter() {
        super(com.ld.obdeza.R.layout.item_phone_list_view_add_gone, null);
        // Taps on tv_more are reported through the adapter's child click listener.
        addChildClickViewIds(com.ld.obdeza.R.id.tv_more);
    }

    @Override
    public final void convert(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        BusinessKit.bindDeviceIcon(item, helper.getView(com.ld.obdeza.R.id.iv_phone));
        TextView timeView = helper.getView(com.ld.obdeza.R.id.tv_time);
        String end = DateFormatUtils.formatRemain(item.getRemainTime(), getContext());
        timeView.setText(getContext().getString(com.ld.common.R.string.device_time_end) + " " + end);
        String note = item.getNote();
        // Same fallback as the other device rows: note, then alias, then the my_device2 text with
        // _ and the device id, e.g. _42 for device 42.
        if (TextUtils.isEmpty(note)) {
            if (TextUtils.isEmpty(item.getAlias())) {
                note = getContext().getString(com.ld.common.R.string.my_device2) + "_" + item.getDeviceId();
            } else {
                note = item.getAlias();
            }
        }
        helper.setText(com.ld.obdeza.R.id.tv_name, "ID " + item.getDeviceId())
                .setText(com.ld.obdeza.R.id.tv_note, note)
                .setChecked(com.ld.obdeza.R.id.cb_button, item.isSelected())
                .linkify(com.ld.obdeza.R.id.tv_more);

    }
}
