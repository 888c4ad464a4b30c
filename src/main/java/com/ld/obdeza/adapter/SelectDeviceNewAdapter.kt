/*
 * Shows a checkable list of devices: convert draws each row from its RecordsBean, and the other
 * methods read or rewrite each bean's isSelected flag, then ask the list to redraw. Selection
 * lives on the beans, not in the adapter, so counts and selected lists always reflect the current
 * data. Unbind outcomes are kept separately in resultMap, keyed by device id.
 * showLowBalanceWarning is read only inside convert, so changing it affects rows only when they
 * are next bound.
 */
package com.ld.obdeza.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.util.BusinessKit
import com.ld.base.rvadapter.BaseQuickAdapter
import com.ld.base.rvadapter.viewholder.BaseViewHolder
import com.ld.common.bean.PhoneRsp
import app.devicelist.IpProxyBatchUnbindViewModel
import com.ld.obdeza.R
import com.ld.common.R as CommonR

/**
 * 设备选择适配器（新版UI）
 */
class SelectDeviceNewAdapter : BaseQuickAdapter<PhoneRsp.RecordsBean, BaseViewHolder>(
    R.layout.item_device_select_new,
    null
) {

    /**
     * 是否显示低时长警告（红色显示）
     */
    @JvmField
    var showLowBalanceWarning: Boolean = false

    /**
     * 低时长阈值
     */
    private val lowBalanceThreshold = 4320L

    /**
     * Every view whose look depends on the item is set in both branches, so a recycled holder
     * never keeps the visibility or color of the row it showed before.
     */
    override fun convert(holder: BaseViewHolder, item: PhoneRsp.RecordsBean) {
        val cbDevice = holder.getView<AppCompatImageView>(R.id.cb_device)
        cbDevice.setImageResource(
            if (item.isSelected) CommonR.drawable.radio_cy_sel else CommonR.drawable.radio_cy_nor
        )

        // 设置设备名称
        holder.setText(R.id.tv_device_name, BusinessKit.getDeviceDisplayName(item))

        // 加载设备图标
        val ivDeviceIcon = holder.getView<ImageView>(R.id.iv_device_icon)
        BusinessKit.bindDeviceIcon(item, ivDeviceIcon)

        // 服务器区域显示
        val llServerArea = holder.getView<View>(R.id.ll_server_area)
        if (item.area.isNullOrEmpty()) {
            llServerArea.visibility = View.GONE
        } else {
            llServerArea.visibility = View.VISIBLE
            // The elvis fallback only satisfies the nullable type, because the empty-area case is
            // already handled above.
            holder.setText(R.id.tv_server_area, item.area ?: "")
        }

        // 设备ID显示
        holder.setText(R.id.tv_device_id, "ID ${item.deviceId}")

        // 控制分割线显示
        val viewDivider1 = holder.getView<View>(R.id.view_divider_1)
        val llDeviceInfo = holder.getView<View>(R.id.ll_device_info)
        // The same area check as above drives the divider, so the area block and its divider
        // always hide or show together.
        if (item.area.isNullOrEmpty()) {
            // 服务器区域隐藏时，第一条下分割线也隐藏
            viewDivider1.visibility = View.GONE
        } else {
            viewDivider1.visibility = View.VISIBLE
        }

        // 剩余时长显示
        val tvRemainTime = holder.getView<TextView>(R.id.tv_remain_time)
        // A remainTime of zero or less hides the line entirely, so no duration text or color is
        // applied in that case.
        if (item.remainTime > 0) {
            tvRemainTime.visibility = View.VISIBLE
            val timeEndStr = context.getString(CommonR.string.device_time_end)
            tvRemainTime.text = "$timeEndStr ${BusinessKit.formatDuration(item.remainTime)}"

            // 设置文本颜色：低时长且显示警告时显示红色
            if (showLowBalanceWarning && item.remainTime < lowBalanceThreshold) {
                // Red needs both the flag and a value under 4320: with the flag on, 4000 turns red
                // and 5000 stays grey, and with the flag off every value stays grey.
                tvRemainTime.setTextColor(ContextCompat.getColor(context, R.color.color_red))
            } else {
                tvRemainTime.setTextColor(ContextCompat.getColor(context, CommonR.color.color_999999))
            }
        } else {
            tvRemainTime.visibility = View.GONE
        }
    }

    /**
     * 获取选中的设备数量
     */
    fun getSelectedCount(): Int {
        return data.count { it.isSelected }
    }

    /**
     * 获取选中的设备列表
     */
    fun getSelectedItems(): ArrayList<PhoneRsp.RecordsBean> {
        // filter already builds a new list and ArrayList copies it, so callers can change the
        // returned list without touching data, though the beans inside are the same objects.
        return ArrayList(data.filter { it.isSelected })
    }

    /**
     * 全选或取消全选
     */
    fun selectOrCancelAll(select: Boolean) {
        // Unlike selectAll, this also marks devices that are not running.
        data.forEach { it.isSelected = select }
        notifyDataSetChanged()
    }

    /** Flips [item]'s selection. */
    fun switchSelectState(item: PhoneRsp.RecordsBean) {
        item.isSelected = !item.isSelected
        // Only the one row is redrawn, so its position is looked up again from the current data.
        notifyItemChanged(getItemPosition(item))
    }

    /** Whether some device is not running (grey, cannot be picked for unbinding). */
    fun hasDisabledItems(): Boolean = data.any { !it.isRunning }

    /**
     * Select all: [select] picks every running device; [clearing] (or select false) clears the
     * whole selection.
     */
    fun selectAll(select: Boolean, clearing: Boolean) {
        // The flag ends true only when clearing is false, select is true and the device is
        // running. For example, selectAll(true, false) selects only running devices, while
        // selectAll(true, true) clears every device.
        data.forEach { it.isSelected = !clearing && select && it.isRunning }
        notifyDataSetChanged()
    }

    /** Unbind outcome per device id (1 running, 2 unbound, 3 failed). */
    val resultMap = HashMap<Long, Int>()

    fun setMap(results: List<IpProxyBatchUnbindViewModel.DeviceUnbindResult>) {
        // A later result for the same deviceId overwrites the earlier one. This method only adds
        // or replaces entries and never removes them, so results from earlier calls stay in the
        // map.
        results.forEach { resultMap[it.deviceId] = it.result }
        notifyDataSetChanged()
    }

    /**
     * 是否全选
     */
    fun isAllSelected(): Boolean {
        // An empty list counts as not all selected, even though all on an empty list would be
        // true.
        return data.isNotEmpty() && data.all { it.isSelected }
    }
}
