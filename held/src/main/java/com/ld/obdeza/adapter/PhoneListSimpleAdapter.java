package com.ld.obdeza.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.R$string;
import com.ld.common.bean.PhoneRsp;
import com.ld.obdeza.R$id;
import com.ld.obdeza.R$layout;

import app.area.AreaInfo;
import app.area.AreaNames;

import app.util.BusinessKit;

/**
 * Compact device rows that prefix the ID with the area name when one is known.
 */
public class PhoneListSimpleAdapter extends BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder> {


    /**
     * Holds only the icon of the row bound most recently.
     */
    public ImageView phoneImage;

    public PhoneListSimpleAdapter() {
        super(R$layout.item_phone_list_simple_view, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        phoneImage = helper.getView(R$id.iv_phone);
        RelativeLayout typelayout = helper.getView(R$id.rl_list);
        BusinessKit.bindDeviceIcon(item, phoneImage);
        String note = item.note;
        if (TextUtils.isEmpty(note)) {
            if (TextUtils.isEmpty(item.alias)) {
                note = getContext().getString(R$string.my_device2) + "_" + item.deviceId;
            } else {
                note = item.alias;
            }
        }
        String areaCode = null;
        AreaInfo areaInfo = BusinessKit.countryFromCode(item.area, null);
        if (areaInfo != null) {
            areaCode = AreaNames.getDisplayName(areaInfo);
        }
        // Produces, for example, "<area> - ID 12345", or just "ID 12345" when the area is unknown.
        areaCode = TextUtils.isEmpty(areaCode) ? "" : areaCode + " - ";
        helper.setText(R$id.tv_name, areaCode + "ID " + item.deviceId);
        helper.setText(R$id.tv_note, note);
    }
}
