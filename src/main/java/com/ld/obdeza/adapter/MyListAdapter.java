/*
 * Binds group rows showing the group name and a device count in parentheses, with the checked
 * group highlighted.
 */
package com.ld.obdeza.adapter;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.GroupRsps;

public class MyListAdapter extends BaseQuickAdapter<GroupRsps.DataBean, BaseViewHolder> {

    public MyListAdapter() {
        super(com.ld.obdeza.R.layout.simple_list_item_lin, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, GroupRsps.DataBean item) {
        TextView nameTv = helper.getView(com.ld.obdeza.R.id.tv_group_name);
        TextView numTv = helper.getView(com.ld.obdeza.R.id.tv_group_count);
        // Both branches set color and typeface on both texts, so a recycled row never keeps the
        // highlight of a previous item.
        if (item.check) {
            nameTv.setTextColor(ContextCompat.getColor(getContext(), com.ld.common.R.color.color_FFB83D));
            numTv.setTextColor(ContextCompat.getColor(getContext(), com.ld.common.R.color.color_FFB83D));
            nameTv.setTypeface(null, Typeface.BOLD);
            numTv.setTypeface(null, Typeface.BOLD);
        } else {
            nameTv.setTextColor(ContextCompat.getColor(getContext(), com.ld.common.R.color.color_333333));
            numTv.setTextColor(ContextCompat.getColor(getContext(), com.ld.common.R.color.color_333333));
            nameTv.setTypeface(null, Typeface.NORMAL);
            numTv.setTypeface(null, Typeface.NORMAL);
        }
        nameTv.setText(item.getGroupName());
        // The count is hidden only when both tests hold; for example id -999 with count 5 still
        // shows (5), and any other id with count -1 shows (-1).
        if (item.getId() == -999 && item.getDeviceNum() < 0) {
            numTv.setVisibility(View.GONE);
        } else {
            numTv.setVisibility(View.VISIBLE);
            numTv.setText("(" + item.getDeviceNum() + ")");
        }
    }
}
