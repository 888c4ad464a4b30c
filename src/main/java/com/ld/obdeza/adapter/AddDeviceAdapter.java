/*
 * Binds device rows in a pick-devices list: icon, remaining time, a display name, the check box
 * state taken from the item's selected flag, and an area badge.
 */
package com.ld.obdeza.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.module.BaseLoadMoreModule;
import com.ld.base.rvadapter.module.LoadMoreModule;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.PhoneRsp;
import com.ruffian.library.widget.RTextView;

import app.area.AreaInfo;
import app.region.AreaNames;

import app.util.BusinessKit;
import app.util.DateFormatUtils;

public class AddDeviceAdapter extends BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder>
        implements LoadMoreModule {

    /** The device list pages in more rows through loadMoreModule. */
    @NonNull
    @Override
    public BaseLoadMoreModule addLoadMoreModule(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter) {
        return new BaseLoadMoreModule(baseQuickAdapter);
    }

    public AddDeviceAdapter() {
        super(com.ld.obdeza.R.layout.item_phone_list_view_add, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, PhoneRsp.RecordsBean item) {
        BusinessKit.bindDeviceIcon(item, helper.getView(com.ld.obdeza.R.id.iv_phone));
        TextView timeView = helper.getView(com.ld.obdeza.R.id.tv_time);
        // Remaining time is formatted with the adapter's context and shown after the
        // device_time_end text, separated by one space.
        String end = DateFormatUtils.formatRemain(item.getRemainTime(), getContext());
        timeView.setText(getContext().getString(com.ld.common.R.string.device_time_end) + " " + end);
        String note = item.getNote();
        // The name falls back from note to alias to the my_device2 text joined with the device id;
        // for example device 42 with neither note nor alias gets that text plus _42.
        if (TextUtils.isEmpty(note)) {
            if (TextUtils.isEmpty(item.getAlias())) {
                note = getContext().getString(com.ld.common.R.string.my_device2) + "_" + item.getDeviceId();
            } else {
                note = item.getAlias();
            }
        }
        // The title is always built from the device id, so device 42 shows ID 42 whatever its note
        // is.
        helper.setText(com.ld.obdeza.R.id.tv_name, "ID " + item.getDeviceId())
                .setText(com.ld.obdeza.R.id.tv_note, note)
                .setChecked(com.ld.obdeza.R.id.cb_button, item.isSelected());
        RTextView areaView = helper.getView(com.ld.obdeza.R.id.rtv_add_group_area);
        AreaInfo areaInfo = BusinessKit.parseArea(item.getArea(), null);
        // When the area cannot be parsed the badge is GONE, so it takes no space in the row.
        if (areaInfo == null) {
            areaView.setVisibility(View.GONE);
        } else {
            areaView.setText(AreaNames.displayName(areaInfo));
            areaView.setVisibility(View.VISIBLE);
        }
    }
}
