/*
 * Recycler adapter that shows each SudokuBean's style name in a single-text row, coloured yellow
 * when the bean is checked and dark otherwise.
 */
package com.ld.obdeza.adapter;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.obdeza.R;
import com.ld.obdeza.bean.SudokuBean;

public class SudokuAdapter extends BaseQuickAdapter<SudokuBean,BaseViewHolder> {

    public SudokuAdapter(){
        super(R.layout.simple_list_item_lin);
    }

    @Override
    public void convert(BaseViewHolder helper, SudokuBean item) {
        // Both branches set a colour because rows are reused; setting only the checked colour
        // would leave yellow text on later unchecked rows.
        if (item.isChecked()) {
            helper.setTextColor(R.id.tv_g_name, getContext().getResources().getColor(com.ld.common.R.color.text_yellow));
        } else {
            helper.setTextColor(R.id.tv_g_name, getContext().getResources().getColor(com.ld.common.R.color.color_222222));
        }
        helper.setText(R.id.tv_g_name, item.getStyleName());
    }
}
