/*
 * Fills order rows for a list that mixes orders with orderType 4 and all other orders in one
 * layout. Each row gets a type label, package name, quantity, order id, amount, time and a colored
 * status, and the cancel view's flag is set for pending orders. Taps on the cancel and copy views
 * come back as child clicks.
 */
package com.ld.mine.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import com.ld.base.rvadapter.BaseMultiItemQuickAdapter;
import com.ld.base.rvadapter.viewholder.BaseViewHolder;
import com.ld.common.bean.OrderItemThis;

import app.util.CardTypeFormatter;

public class RechargeListAdapter extends BaseMultiItemQuickAdapter {


    public RechargeListAdapter() {
        super(null);
        // Types 0 and 1 share one layout, so the item type does not change the row's look; convert
        // branches on orderType instead.
        addItemType(0, com.ld.mine.R.layout.item_ip_proxy_order);

        addItemType(1, com.ld.mine.R.layout.item_ip_proxy_order);
        addChildClickViewIds(com.ld.mine.R.id.tv_cancel_order);
        addChildClickViewIds(com.ld.mine.R.id.iv_order_copy);
    }

    @Override
    public final void convert(BaseViewHolder helper, Object obj) {
        OrderItemThis orderItem = (OrderItemThis) obj;
        if (orderItem.orderType == 4) {
            String zeroOrderType;
            // Here priceType 1 means renew and any other value means buy; the other branch treats
            // only 0 as buy, so a priceType of 2 reads differently in the two branches.
            if (orderItem.priceType == 1) {
                zeroOrderType = getContext().getString(com.ld.common.R.string.renew);
            } else {
                zeroOrderType = getContext().getString(com.ld.common.R.string.buy);
            }
            String zeroLabel = zeroOrderType + "：";
            helper.setText(com.ld.mine.R.id.tv_type_label, zeroLabel);
            String zeroName = getContext().getString(com.ld.common.R.string.ip_proxy_order_package_prefix);
            // A null or empty priceName is replaced with an empty string on the item itself, so
            // the model is changed and the contains call below cannot throw.
            if (TextUtils.isEmpty(orderItem.priceName)) {
                orderItem.priceName = "";
            }
            // If priceName already includes the prefix it is shown as is, otherwise the prefix is
            // put in front with a space: prefix P and name M give "P M".
            if (orderItem.priceName.contains(zeroName)) {
                zeroName = orderItem.priceName;
            } else {
                zeroName += " " + orderItem.priceName;
            }
            helper.setText(com.ld.mine.R.id.tv_package, zeroName);
            helper.setText(com.ld.mine.R.id.tv_quantity, String.valueOf(orderItem.num));
            helper.setText(com.ld.mine.R.id.tv_order_id, orderItem.id);
            // payAmount is in hundredths: 1500 becomes 15.0 and shows as "15", while 1599 becomes
            // 15.99 and keeps its decimals.
            float data = orderItem.payAmount / 100f;
            helper.setText(com.ld.mine.R.id.tv_amount, " " + (data % 1 == 0 ? "" + (int) data : String.valueOf(data)));
            helper.setText(com.ld.mine.R.id.tv_time, orderItem.ctime + " (UTC+8)");
            TextView mRightMsg = (TextView) helper.getView(com.ld.mine.R.id.tv_status);
            // Statuses 0, 1 and -1 get their own text and color; every other value falls through
            // to the success text.
            if (orderItem.status == 0) {
                mRightMsg.setText(getContext().getString(com.ld.common.R.string.device_order_pend_payment));
                mRightMsg.setTextColor(0xFFFFB330);
            } else if (orderItem.status == 1) {
                mRightMsg.setText(getContext().getString(com.ld.common.R.string.device_order_shipping));
                mRightMsg.setTextColor(0xFFFFB83D);
            } else if (orderItem.status == -1) {
                mRightMsg.setText(getContext().getString(com.ld.common.R.string.order_status_onsufficien_stock));
                mRightMsg.setTextColor(0xFFF14040);
            } else {
                mRightMsg.setText(getContext().getString(com.ld.common.R.string.device_order_buy_success));
                mRightMsg.setTextColor(0xFF4EB96C);
            }
            // The cancel view's flag is true only for status 0, the pending-payment state.
            helper.setGoneWithOldVersion(com.ld.mine.R.id.tv_cancel_order, orderItem.status == 0);
        }else {
            // Orders other than type 4 start from a name built from the card type instead of the
            // fixed prefix, then merge priceName the same way.
            String zeroName = CardTypeFormatter.format(orderItem.getCardType());
            if (TextUtils.isEmpty(orderItem.priceName)) {
                orderItem.priceName = "";
            }
            if (orderItem.priceName.contains(zeroName)) {
                zeroName = orderItem.priceName;
            } else {
                zeroName += " " + orderItem.priceName;
            }
            // Every KVIPS in the combined name is shortened to KVIP before display.
            String newVipStr = zeroName.replaceAll("KVIPS", "KVIP");
            String zeroOrderType = "";
            // orderType 2 takes the replace label whatever its priceType.
            if (orderItem.orderType == 2) {
                zeroOrderType = getContext().getString(com.ld.common.R.string.replace);
            } else {
                if (orderItem.priceType == 0) {
                    zeroOrderType = getContext().getString(com.ld.common.R.string.buy);
                } else {
                    zeroOrderType = getContext().getString(com.ld.common.R.string.renew);
                }
            }
            String zeroLabel = zeroOrderType + "：";
            helper.setText(com.ld.mine.R.id.tv_type_label, zeroLabel);
            helper.setText(com.ld.mine.R.id.tv_package, newVipStr);
            helper.setText(com.ld.mine.R.id.tv_quantity, String.valueOf(orderItem.num));
            helper.setText(com.ld.mine.R.id.tv_order_id, orderItem.id);
            float data = orderItem.payAmount / 100f;
            helper.setText(com.ld.mine.R.id.tv_amount, " " + (data % 1 == 0 ? "" + (int) data : String.valueOf(data)));
            helper.setText(com.ld.mine.R.id.tv_time, orderItem.ctime + " (UTC+8)");
            TextView mRightMsg = (TextView) helper.getView(com.ld.mine.R.id.tv_status);
            if (orderItem.status == 0) {
                mRightMsg.setText(getContext().getString(com.ld.common.R.string.device_order_pend_payment));
                mRightMsg.setTextColor(0xFFFFB330);
            } else if (orderItem.status == 1) {
                mRightMsg.setText(getContext().getString(com.ld.common.R.string.device_order_shipping));
                mRightMsg.setTextColor(0xFFFFB83D);
            } else if (orderItem.status == -1) {
                mRightMsg.setText(getContext().getString(com.ld.common.R.string.order_status_onsufficien_stock));
                mRightMsg.setTextColor(0xFFF14040);
            } else {
                mRightMsg.setText(getContext().getString(com.ld.common.R.string.device_order_buy_success));
                mRightMsg.setTextColor(0xFF4EB96C);
            }
            helper.setGoneWithOldVersion(com.ld.mine.R.id.tv_cancel_order, orderItem.status == 0);
        }
    }

}
