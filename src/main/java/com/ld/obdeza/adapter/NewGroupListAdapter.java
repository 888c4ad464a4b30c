/*
 * Binds group rows with the group name and its device count.
 */
package com.ld.obdeza.adapter;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.GroupRsps;
import com.ld.obdeza.R;

public class NewGroupListAdapter extends BaseQuickAdapter<GroupRsps.DataBean, BaseViewHolder> {

    public NewGroupListAdapter() {
        super(R.layout.item_new_group_list, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, GroupRsps.DataBean item) {
        helper.setText(R.id.name, item.getGroupName());
        // Appending an empty string passes the count as text, so 12 is shown as 12.
        helper.setText(R.id.num, item.getDeviceNum() + "");
    }
}
