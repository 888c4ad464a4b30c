/*
 * Draws one row per device group for a sync operation. The row shows the group name, how many of
 * its devices are selected and a three-state check icon. The adapter keeps no selection state
 * itself: both the selected count and the full-selection state come from the two caller-supplied
 * functions on every bind, so new values appear only when rows are rebound. Taps on the check icon
 * reach the caller as child clicks. The group's own check flag drives a highlight background that
 * differs for the first row.
 */
package com.ld.obdeza.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.widget.TextView
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.GroupRsps
import com.ld.obdeza.R
import com.ld.common.R as CommonR

class SyncOperationGroupAdapter(
    private val selectedCountProvider: (GroupRsps.DataBean) -> Int,
    private val isFullySelectedProvider: (GroupRsps.DataBean) -> Boolean
) : BaseQuickAdapter<GroupRsps.DataBean, BaseViewHolder>(R.layout.item_sync_operation_group, null) {

    init {
        // Registers the check icon as a child-click view, next to the providers used for its state.
        addChildClickViewIds(R.id.iv_group_check)
    }

    override fun convert(holder: BaseViewHolder, item: GroupRsps.DataBean) {
        // Negative values are clamped to zero before display, so a provider answer of -1 is shown
        // as 0 selected.
        val selectedCount = selectedCountProvider(item).coerceAtLeast(0)
        val totalCount = item.deviceNum.coerceAtLeast(0)
        val isFullySelected = isFullySelectedProvider(item)
        // Full selection comes from the provider, not from comparing counts, and it wins in the
        // icon choice. With 2 selected and not full, the partial icon is shown. With 0 selected
        // and not full, the off icon is shown.
        val isPartiallySelected = selectedCount > 0 && !isFullySelected

        holder.setText(R.id.tv_group_name, item.groupName.orEmpty())
        holder.setText(
            R.id.tv_group_selected,
            context.getString(CommonR.string.yun_phone_sync_group_selected, selectedCount, totalCount)
        )
        holder.setImageResource(
            R.id.iv_group_check,
            when {
                isFullySelected -> R.drawable.ic_sync_device_check_on
                isPartiallySelected -> R.drawable.sync_operation_group_partial
                else -> R.drawable.ic_sync_device_check_off
            }
        )

        val groupNameView = holder.getView<TextView>(R.id.tv_group_name)
        groupNameView.setTextColor(Color.parseColor("#333333"))
        groupNameView.setTypeface(Typeface.DEFAULT_BOLD)

        // Both backgrounds are set on every bind, then at most one is shown. When check is true,
        // row 0 shows the first-row background and any other row shows the middle one; when check
        // is false, both stay hidden.
        val isFirstGroup = getItemPosition(item) == 0
        holder.setImageResource(
            R.id.iv_group_selected_first_background,
            R.drawable.sync_operation_group_selected_first_bg
        )
        holder.setImageResource(
            R.id.iv_group_selected_middle_background,
            R.drawable.sync_operation_group_selected_middle_bg
        )
        holder.setVisible(
            R.id.iv_group_selected_first_background,
            item.check && isFirstGroup
        )
        holder.setVisible(
            R.id.iv_group_selected_middle_background,
            item.check && !isFirstGroup
        )
    }
}
