/*
 * Binds each price option into a row of item_yun_phone_pay. The price view gets the currency unit
 * and the formatted price, and a second price line and a corner tag each appear only when their
 * data calls for them. The bean's check flag picks the card background and the checkmark.
 * Selection lives in the bean, so callers flip the flag and rebind the row to move the highlight.
 */
package com.ld.obdeza.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.ObdeZaPriceBean;
import com.ld.common.ui.PriceView;
import com.ld.common.utils.PriceFormatUtils;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

public class ObdeZaPayAdapter extends BaseQuickAdapter<ObdeZaPriceBean, BaseViewHolder> {

    public boolean checkable;

    /**
     * Passes the row layout to the base adapter and keeps the flag for callers.
     */
    public ObdeZaPayAdapter(boolean checkable) {
        super(R.layout.item_yun_phone_pay);
        this.checkable = checkable;
    }

    @Override
    public void convert(BaseViewHolder holder, ObdeZaPriceBean item) {
        PriceView priceView = holder.getView(R.id.priceView);
        priceView.setFirst(getContext().getString(com.ld.common.R.string.money_unit));
        priceView.setSecond(PriceFormatUtils.formatPrice(item.getPrice()));
        TextView average = holder.getView(R.id.average);
        // Strict comparison: with a price of 30, an original price of 40 shows the formatted
        // original price, while 30 hides the line.
        if (item.getOriginalPrice()>item.getPrice()){
            average.setText(PriceFormatUtils.formatOriginalPrice(getContext(), item.getOriginalPrice()));
            average.setVisibility(View.VISIBLE);
        }else {
            // Both branches set visibility so a reused row never keeps the previous item's line,
            // and GONE also frees its space.
            average.setVisibility(View.GONE);
        }
        holder.setText(R.id.type, item.getName());
        RTextView tag = holder.getView(R.id.tag);
        // The tag shows only for non-empty text, so a null or empty marker hides it.
        if (!TextUtils.isEmpty(item.getCornerMarker())){
            tag.setVisibility(View.VISIBLE);
            tag.setText(item.getCornerMarker());
        }else {
            tag.setVisibility(View.GONE);
        }
        if (item.isCheck()){
            holder.getView(R.id.card).setBackground(getContext().getDrawable(com.ld.common.R.drawable.shape_img_type_pressed));
        }else {
            holder.getView(R.id.card).setBackground(getContext().getDrawable(com.ld.common.R.drawable.shape_bg_item_normal));
        }
        // The checkmark id comes from the pay module's resources and follows the same flag as the
        // background.
        holder.setVisible(com.ld.pay.R.id.iv_checked,item.isCheck());
    }
}
