/*
 * Handles four click actions keyed by an integer code: confirming a QualityDialogFragment,
 * toggling select-all on the IP proxy batch screen, backing out of NewbieOfferActivity, and
 * starting a device sync from SelectSyncDeviceActivity. The sync branch first reports a tracking
 * event, then removes from the activity's selectedDevices map every device that
 * getOperationBlockReason rejects. It then either shows the first rejection reason, asks for more
 * devices, starts the sync directly or shows a confirmation popup.
 */
package app.listener

import android.graphics.Color
import android.view.View
import app.config.KeyValueStore
import app.device2.DeviceSyncTracker
import app.track.PageTrackStore
import app.track.Tracker
import com.ld.common.R
import com.ld.common.ui.QualityDialogFragment
import com.ld.obdeza.activity.IpProxyBatchOperationActivity
import com.ld.obdeza.activity.NewbieOfferActivity
import com.ld.obdeza.activity.SelectSyncDeviceActivity
import com.ld.obdeza.pop.SyncConfirmPopup
import org.json.JSONObject
import com.ld.obdeza.databinding.ActIpProxyBatchOperationBinding

class MultiActionClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                val dialog = target as QualityDialogFragment
                // Passes 1 to the listener before dismissing; when no listener is set the click
                // only dismisses.
                dialog.listener?.invoke(1)
                dialog.dismiss()
            }
            1 -> {
                val activity = target as IpProxyBatchOperationActivity
                val b = activity.binding as ActIpProxyBatchOperationBinding
                // The checkbox's current state sets the direction: checked selects every item,
                // unchecked clears the ids and redraws the whole list.
                val isChecked = b.cbSelectAll.isChecked
                val adapter = activity.adapter
                if (isChecked) {
                    adapter.selectAll()
                    Unit
                } else {
                    adapter.selectedIds.clear()
                    adapter.notifyDataSetChanged()
                    Unit
                }
            }
            2 -> {
                val activity = target as NewbieOfferActivity
                activity.onBackPressed()
            }
            else -> {
                val activity = target as SelectSyncDeviceActivity
                val selectedIds = activity.selectedDevices.keys
                // The first key in the map's iteration order is the master; an empty map gives 0,
                // which skips tracking. For keys {12, 40} the event carries master 12 and
                // sync_device_num 2.
                val masterDeviceId = selectedIds.firstOrNull() ?: 0
                val syncDeviceIds = activity.selectedDevices.keys.map { it.toString() }
                val tracker = DeviceSyncTracker
                // Any exception from building or sending the event is caught and dropped, so
                // tracking cannot stop the sync flow below.
                try {
                    if (masterDeviceId > 0) {
                        val extra = JSONObject()
                        tracker.addRefInfo(extra)
                        extra.put("view_id", "start_sync")
                        val obj = JSONObject()
                        obj.put("master_device_id", masterDeviceId)
                        obj.put("sync_device_num", syncDeviceIds.size)
                        obj.put("device_ids", tracker.toJsonArray(syncDeviceIds))
                        extra.put("obj", obj)
                        Tracker.instance.trackClick("device_sync", extra)
                        PageTrackStore.setPageTag("start_sync")
                    }
                } catch (e: Throwable) {
                }

                // Drop devices that cannot take part in the sync, remembering the first reason
                var firstInvalidReasonRes: Int? = null
                // An explicit iterator lets entries be removed during the loop; devices with no
                // block reason reach continue and stay selected.
                val entries = activity.selectedDevices.entries.iterator()
                while (entries.hasNext()) {
                    val entry = entries.next()
                    val rec = entry.value
                    val reason = SelectSyncDeviceActivity.getOperationBlockReason(rec) ?: continue
                    if (firstInvalidReasonRes == null) {
                        firstInvalidReasonRes = reason
                    }
                    // Clears the record's own flag as well as removing its map entry, so the list
                    // items and the map agree.
                    rec.isSelected = false
                    entries.remove()
                }

                val reasonRes = firstInvalidReasonRes
                // Branch order matters: any blocked device shows its reason even if two valid ones
                // remain. Three picks with one blocked leave two selected, yet the tip is shown
                // and no sync starts.
                when {
                    reasonRes != null -> {
                        // The adapters and select-all state are rebuilt from the trimmed map, and
                        // the main device moves to its new first key, or null if none remain.
                        activity.deviceAdapter.data.forEach { dev ->
                            dev.isSelected = activity.selectedDevices.containsKey(dev.deviceId)
                        }
                        activity.deviceAdapter.updateMainDeviceId(activity.selectedDevices.keys.firstOrNull())
                        activity.deviceAdapter.notifyDataSetChanged()
                        activity.groupAdapter.notifyDataSetChanged()
                        activity.updateSelectAllState()
                        activity.showTip(activity.getString(reasonRes))
                        Unit
                    }
                    activity.selectedDevices.size < 2 -> {
                        activity.showTip(activity.getString(R.string.yun_phone_sync_select_at_least_two))
                        Unit
                    }
                    // With the saved "sync_start_no_more_tip" flag set, sync starts at once with
                    // false; otherwise only the popup's first callback starts it, with true.
                    KeyValueStore.getInstance()
                        .getBoolean("sync_start_no_more_tip", false) -> {
                        activity.startSync(false)
                        Unit
                    }
                    else -> {
                        val skip = { _: Boolean -> activity.startSync(true) }
                        SyncConfirmPopup.show(
                            activity,
                            activity.getString(R.string.tip),
                            activity.getString(R.string.yun_phone_sync_start_confirm_content),
                            true,
                            Color.parseColor("#333333"),
                            -1,
                            skip,
                            { }
                        )
                    }
                }
            }
        }
    }
}
