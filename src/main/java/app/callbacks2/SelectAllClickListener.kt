/*
 * Applies the select-all checkbox to every device in the adapter. When it is checked, each device
 * with no operation block reason is put into the selectedDevices map and marked selected, while
 * blocked devices are removed and unmarked. When it is unchecked, every device is removed. The
 * main device, both adapters, the select-all state and a tracking report are then refreshed in
 * that order.
 */
package app.callbacks2

import android.view.View
import ui.binding3.ListLoadingBinding
import com.ld.obdeza.activity.SelectSyncDeviceActivity
import app.device2.DeviceSyncTracker

/** 同步选机页 checkbox 一键全选/取消全选：只对可选设备生效，更新 map+UI。 */
class SelectAllClickListener(
    val activity: SelectSyncDeviceActivity,
    val binding: ListLoadingBinding
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val id = SelectSyncDeviceActivity.zero
        val selected = binding.checkBox.isChecked
        val a = activity
        val selectedDevices = a.selectedDevices
        val adapter = a.deviceAdapter
        // Captured before the loop, so the report carries the main device id from before this
        // click.
        val previousDeviceId = adapter.mainDeviceId
        adapter.data.forEach { item ->
            if (selected) {
                if (SelectSyncDeviceActivity.getOperationBlockReason(item) == null) {
                    selectedDevices[item.deviceId] = item
                    item.isSelected = true
                } else {
                    selectedDevices.remove(item.deviceId)
                    item.isSelected = false
                }
            } else {
                selectedDevices.remove(item.deviceId)
                item.isSelected = false
            }
        }
        // The new main device is the first key of the map, or null when nothing is selected. Which
        // key comes first depends on the map's iteration order.
        adapter.updateMainDeviceId(selectedDevices.keys.firstOrNull())
        adapter.notifyDataSetChanged()
        a.groupAdapter.notifyDataSetChanged()
        a.updateSelectAllState()
        // Both branches report the same selected ids and the same previous main id. They differ
        // only in the action label.
        if (selected) {
            val selectedDeviceIds = a.getSelectedDeviceIds()
            DeviceSyncTracker.reportDeviceSelection("select_all", selectedDeviceIds, previousDeviceId)
        } else {
            val selectedDeviceIds = a.getSelectedDeviceIds()
            DeviceSyncTracker.reportDeviceSelection("unselect_all", selectedDeviceIds, previousDeviceId)
        }
    }
}
