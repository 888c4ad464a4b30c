/*
 * Shows each TransferRecordBean as an outgoing transfer row with the amount, receiver uid, note
 * and time.
 */
package com.ld.pay.adapter

import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.comm.api.bean.wallet.TransferRecordBean
import com.ld.comm.api.bean.wallet.BigDecimal_100 as bigDecimal_100
import com.ld.pay.R
import money.MoneyUtils

class TransferRecordAdapter : BaseQuickAdapter<TransferRecordBean, BaseViewHolder>(R.layout.item_transfer_record, null) {

    override fun convert(holder: BaseViewHolder, item: TransferRecordBean) {
        // safeMoneyCent is divided by the imported BigDecimal_100 through MoneyUtils. The text
        // always carries a minus sign and the US$ prefix.
        holder.setText(
            R.id.tv_transfer_amount,
            "-US\$" + (MoneyUtils.divideToString(
                item.safeMoneyCent,
                bigDecimal_100
            ))
        )
        holder.setText(R.id.tv_transfer_id, item.receiveUid)
        holder.setText(R.id.tv_note, item.note)
        holder.setText(R.id.tv_transfer_time, item.ctime)
    }
}
