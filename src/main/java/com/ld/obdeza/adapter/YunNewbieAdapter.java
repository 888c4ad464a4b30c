/*
 * Binds a mixed list of category headers and price cards. View type 1 shows a category title, and
 * view type 2 fills a card from the item's price bean with icon, description, device info, price
 * and checked state. A null item, a type-2 item without a bean, and any other view type are left
 * unbound.
 */
package com.ld.obdeza.adapter;

import android.view.View;

import com.ld.base.rvadapter.BaseMultiItemQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.NewbieOfferMultipleBean;
import com.ld.common.bean.ObdeZaPriceBean;
import com.ld.common.ui.PriceView;

import app.util.CardTypeFormatter;

public class YunNewbieAdapter extends BaseMultiItemQuickAdapter<NewbieOfferMultipleBean, BaseViewHolder> {

    @Override
    public final void convert(BaseViewHolder helper, NewbieOfferMultipleBean item) {
        if (item == null) {
            return;
        }

        int itemViewType = helper.getItemViewType();
        if (itemViewType == 1) {
            helper.setText(com.ld.obdeza.R.id.tv_category, item.categoryTitle);
        } else if (itemViewType == 2) {
            ObdeZaPriceBean beans = item.bean;
            if (beans == null) {
                return;
            }
            CardTypeFormatter.setCardIcon(helper.getView(com.ld.obdeza.R.id.iv_yun), beans.getCardType());
            helper.setText(com.ld.obdeza.R.id.tv_yun_desc, beans.getDescription());

            String beanDesc = beans.getDeviceInfo();
            helper.setText(com.ld.obdeza.R.id.tv_yun_deviceInfo, beanDesc);
            PriceView priceView = helper.getView(com.ld.obdeza.R.id.priceView);
            priceView.setVisibility(View.VISIBLE);
            priceView.setFirst(getContext().getString(com.ld.common.R.string.money_unit));
            // getPrice is divided by 100 before display, e.g. 1990 becomes 19.9.
            float price = beans.getPrice() / 100f;

            String showPrice = " ";
            // A divided price that is a multiple of 100 is shown without decimals, e.g. 10000
            // gives " 100"; any other price uses Java's float text, e.g. 1990 gives " 19.9". The
            // leading space from showPrice stays in front of the number.
            if (price % 100 == 0) {
                showPrice += (int) price;
            } else {
                showPrice += price + "";
            }
            priceView.setSecond(showPrice);

            // The card background and the check mark both follow isCheck, so a changed flag shows
            // only after the row is bound again.
            if (beans.isCheck()) {
                helper.getView(com.ld.obdeza.R.id.card).setBackground(getContext().getResources().getDrawable(com.ld.common.R.drawable.shape_img_type_pressed));
            } else {
                helper.getView(com.ld.obdeza.R.id.card).setBackground(getContext().getResources().getDrawable(com.ld.common.R.drawable.shape_img_type_normal));
            }
            helper.setVisible(com.ld.obdeza.R.id.iv_checked, beans.isCheck());
        }
    }

    public YunNewbieAdapter() {
        super();
    }

    public YunNewbieAdapter(int layoutResId) {
        super(layoutResId);
    }

}
