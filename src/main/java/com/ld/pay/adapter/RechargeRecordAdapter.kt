/*
 * Fills one recharge-history row per RecordList entry with the time, order id, paid amount, bonus
 * amount and package name, and hides the bonus row when there is no bonus.
 */
package com.ld.pay.adapter

import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.RecordList
import com.ld.common.ui.PriceView
import com.ld.pay.R

class RechargeRecordAdapter :
    BaseQuickAdapter<RecordList, BaseViewHolder>(R.layout.item_recharge_record_layout, null) {
    override fun convert(helper: BaseViewHolder, item: RecordList) {
        helper.setText(R.id.tv_time, "${item.ctime} (UTC+8)")
        helper.setText(
            R.id.tv_order_id,
            "${context.getString(com.ld.common.R.string.order_id_suffix)} ${item.id}"
        )
        //应付金额
        helper.getView<PriceView>(R.id.tv_price_1).apply {
            this.first = " ${item.currency} "
            // payAmount is in hundredths and is shown with two decimals, so 1999 becomes 19.99;
            // String.format uses the default locale, so the decimal mark can differ by device.
            this.second = String.format("%.2f", (item.payAmount / 100f))
        }
        //赠送金额
        helper.setGone(R.id.present_container, !(item.giveAmount > 0))
        helper.getView<PriceView>(R.id.tv_present_price).apply {
            this.first = " ${item.currency} "
            this.second = String.format("%.2f", (item.giveAmount / 100f))
        }
        //充值类型
        helper.setText(
            R.id.tv_recharge_type,
            context.getString(com.ld.common.R.string.set_meal) + "：" + item.priceName
        )
    }
}
