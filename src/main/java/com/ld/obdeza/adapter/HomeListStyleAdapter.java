/*
 * Binds list-style options: the row's selected state and its icon both follow isSelect, using
 * resSelectId when selected and resId otherwise.
 */
package com.ld.obdeza.adapter;

import androidx.annotation.NonNull;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.obdeza.R;
import com.ld.obdeza.bean.ListStyleBean;
import com.ruffian.library.widget.RLinearLayout;

import java.util.List;

public class HomeListStyleAdapter extends BaseQuickAdapter<ListStyleBean, BaseViewHolder> {

    @Override
    public final void convert(@NonNull BaseViewHolder holder, ListStyleBean item) {
        // A null item leaves the holder as it was last bound.
        if (item == null) {
            return;
        }
        RLinearLayout contentRl = holder.getView(R.id.content_rl);
        contentRl.setSelected(item.isSelect);
        if (item.isSelect) {
            holder.setImageResource(R.id.list_style_iv, item.resSelectId);
        } else {
            holder.setImageResource(R.id.list_style_iv, item.resId);
        }
    }

    // Always fails; the adapter is created with a layout and data
    public HomeListStyleAdapter() {
        super(0, null);
        throw null;
    }

    /**
     * Working constructor; the layout and initial data are passed straight to the base adapter.
     */
    public HomeListStyleAdapter(int layoutResId, List list) {
        super(layoutResId, list);
    }
}
