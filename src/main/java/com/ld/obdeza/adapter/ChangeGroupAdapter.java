/*
 * Binds group rows for choosing a group: the group name, with the check mark shown only while the
 * item's check flag is true.
 */
package com.ld.obdeza.adapter;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.GroupRsps;
import com.ld.obdeza.R;

public class ChangeGroupAdapter extends BaseQuickAdapter<GroupRsps.DataBean, BaseViewHolder> {

    public ChangeGroupAdapter() {
        super(R.layout.item_change_group, null);
    }

    @Override
    public final void convert(BaseViewHolder helper, GroupRsps.DataBean item) {
        helper.setText(R.id.name, item.getGroupName());
        helper.setVisible(R.id.check, item.check);
    }
}
