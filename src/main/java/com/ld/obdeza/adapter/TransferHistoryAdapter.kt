/*
 * Draws one transfer history row per record. The number of devices is derived from the
 * comma-separated deviceId, and the status decides whether the row reads as succeeded or failed.
 */
package com.ld.obdeza.adapter

import app.bootstrap.ResourceStrings
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.TransferHistoryRecord
import com.ld.obdeza.R
import com.ld.common.R as CommonR

class TransferHistoryAdapter : BaseQuickAdapter<TransferHistoryRecord, BaseViewHolder>(
    R.layout.item_transfer_history,
    null
) {
    override fun convert(helper: BaseViewHolder, item: TransferHistoryRecord) {
        // The count is the number of comma-separated parts, so "a,b,c" gives 3 with the plural
        // unit and "a" gives 1 with the singular one. A null deviceId skips the block, leaving
        // every text in the row unset.
        val deviceStrArray = item.deviceId?.split(",")
        deviceStrArray?.let {
            val unit = if (it.size <= 1) ResourceStrings.getString(CommonR.string.trans_device)
            else ResourceStrings.getString(CommonR.string.trans_devices)
            // Only status 2 is shown as success and sets the number line. Every other status is
            // shown as failure with an empty number line.
            if (item.status == 2) {
                helper.setText(
                    R.id.node,
                    "${context.getString(CommonR.string.trans_single_number)} ${item.id}"
                )
                helper.setText(
                    R.id.desc,
                    "${context.getString(CommonR.string.transfer_succeed)}: ${it.size}$unit"
                )
            } else {
                helper.setText(R.id.node, "")
                helper.setText(
                    R.id.desc,
                    "${context.getString(CommonR.string.transfer_failed)}: ${it.size}$unit"
                )
            }
            // The time is written only inside the block, so it is set only when deviceId is not
            // null.
            helper.setText(R.id.time, item.ctime)
        }
    }
}
