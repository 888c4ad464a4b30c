/*
 * Binds compact device rows: icon, a display name, and an ID title prefixed by the area name when
 * the area can be parsed.
 */
package com.ld.obdeza.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.PhoneRsp;

import app.area.AreaInfo;
import app.region.AreaNames;

import app.util.BusinessKit;

public class PhoneListSimpleAdapter extends BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder> {


    /**
     * Holds the icon view of the row bound most recently; each convert call overwrites it.
     */
    public ImageView phoneImage;

    public PhoneListSimpleAdapter() {
        super(com.ld.obdeza.R.layout.item_phone_list_simple_view, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        phoneImage = helper.getView(com.ld.obdeza.R.id.iv_phone);
        RelativeLayout typelayout = helper.getView(com.ld.obdeza.R.id.rl_list);
        BusinessKit.bindDeviceIcon(item, phoneImage);
        String note = item.getNote();
        // The name falls back from note to alias to the my_device2 text joined with _ and the
        // device id.
        if (TextUtils.isEmpty(note)) {
            if (TextUtils.isEmpty(item.getAlias())) {
                note = getContext().getString(com.ld.common.R.string.my_device2) + "_" + item.getDeviceId();
            } else {
                note = item.getAlias();
            }
        }
        String areaCode = null;
        AreaInfo areaInfo = BusinessKit.parseArea(item.getArea(), null);
        if (areaInfo != null) {
            areaCode = AreaNames.displayName(areaInfo);
        }
        // For example area name A and device 42 give A - ID 42; an unparsed or empty area name
        // gives ID 42.
        areaCode = TextUtils.isEmpty(areaCode) ? "" : areaCode + " - ";
        helper.setText(com.ld.obdeza.R.id.tv_name, areaCode + "ID " + item.getDeviceId());
        helper.setText(com.ld.obdeza.R.id.tv_note, note);
    }
}
