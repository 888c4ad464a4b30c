/*
 * Binds price options into item_yun_phone_renew rows. The price, the optional original price and
 * the tag follow the same visibility rules as the pay list. The selected row gets one highlight
 * colour on its name and price, and unselected rows fall back to a dark base colour. Selection
 * comes only from each bean's check flag, so a rebind is needed after it changes.
 */
package com.ld.obdeza.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ld.base.rvadapter.BaseQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.ObdeZaPriceBean;
import com.ld.common.ui.PriceView;
import com.ld.common.utils.PriceFormatUtils;
import com.ld.obdeza.R;
import com.ruffian.library.widget.RTextView;

/**
 * Same binding as ObdeZaPayAdapter, except the name and price text colours also change with
 * selection.
 */
public class ObdeZaRenewAdapter extends BaseQuickAdapter<ObdeZaPriceBean, BaseViewHolder> {


    public boolean checkable;

    public ObdeZaRenewAdapter(boolean checkable) {
        super(R.layout.item_yun_phone_renew);
        this.checkable = checkable;
    }

    @Override
    public void convert(BaseViewHolder holder, ObdeZaPriceBean item) {
        PriceView priceView = holder.getView(R.id.priceView);
        priceView.setFirst(getContext().getString(com.ld.common.R.string.money_unit));
        priceView.setSecond(PriceFormatUtils.formatPrice(item.getPrice()));
        TextView average = holder.getView(R.id.average);
        // Strict comparison, so an original price equal to the price, such as 30 and 30, hides the
        // line.
        if (item.getOriginalPrice()>item.getPrice()){
            average.setText(PriceFormatUtils.formatOriginalPrice(getContext(), item.getOriginalPrice()));
            average.setVisibility(View.VISIBLE);
        }else {
            average.setVisibility(View.GONE);
        }
        holder.setText(R.id.type, item.getName());
        RTextView tag = holder.getView(R.id.tag);
        if (!TextUtils.isEmpty(item.getCornerMarker())){
            tag.setVisibility(View.VISIBLE);
            tag.setText(item.getCornerMarker());
        }else {
            tag.setVisibility(View.GONE);
        }
        // This is the same view that received the name above, fetched again so it can be
        // recoloured.
        TextView typeView = holder.getView(R.id.type);
        // Each branch sets every colour and the background, because a reused row would otherwise
        // keep the previous item's look.
        if (item.isCheck()){
            int targetColor = ContextCompat.getColor(getContext(), com.ld.common.R.color.color_FFB83D);
            typeView.setTextColor(targetColor);
            // The same colour fills both colour slots of the price view, so the price matches the
            // name.
            priceView.updateTextColor(targetColor, targetColor);
            holder.getView(R.id.card).setBackground(getContext().getDrawable(com.ld.common.R.drawable.shape_img_type_pressed));
        }else {
            int grayColor = ContextCompat.getColor(getContext(), com.ld.common.R.color.color_27201C);
            priceView.updateTextColor(grayColor, grayColor);
            typeView.setTextColor(grayColor);
            holder.getView(R.id.card).setBackground(getContext().getDrawable(com.ld.common.R.drawable.shape_bg_item_normal));
        }
        // The checkmark follows the same check flag as the colours and the background.
        holder.setVisible(com.ld.pay.R.id.iv_checked,item.isCheck());
    }
}
