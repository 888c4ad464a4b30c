/*
 * Maps an action code to one click response on an untyped target: delegating to a static handler
 * of a dialog or pop, dismissing SyncNoOperationDialog behind the shared 500 ms debounce, running
 * a plain callback, or leaving a screen. Action 6 records a purchase back tap with
 * PurchaseTracker's common properties before consumeSysBackEvent.
 */
package app.listener

import android.view.View
import app.click.ClickDebounce
import app.device2.PurchaseTracker
import app.track.PageTrackStore
import app.track.Tracker
import com.ld.common.ui.SelectPtAdapDialog
import com.ld.mine.activity.DeviceInfoActivity
import com.ld.obdeza.activity.IncreaseActivity
import com.ld.obdeza.activity.ObdeZaBuyNewActivity
import com.ld.obdeza.pop.PopIpProxyEdit
import com.ld.obdeza.sync.SyncNoOperationDialog
import com.qiyukf.j5_2
import org.json.JSONObject

/**
 * Every code outside 0 to 6 falls into the else branch and is treated as a DeviceInfoActivity.
 */
class SafeClickListener(
    val target: Any,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                SelectPtAdapDialog.handleButtonClick(target as SelectPtAdapDialog, v)
            }
            1 -> {
                PopIpProxyEdit.onOptionClick(target as PopIpProxyEdit, v)
            }
            2 -> {
                j5_2.e(target as j5_2, v)
            }
            3 -> {
                val dialog = target as SyncNoOperationDialog
                // Ignore clicks that follow the previous one within 500 ms
                val currentTime = System.currentTimeMillis()
                if (currentTime - ClickDebounce.lastClickTime >= 500L) {
                    ClickDebounce.lastClickTime = currentTime
                    // Dismisses first and then calls confirmListener if one is set, so the
                    // listener runs with the dialog closed; a dropped tap calls neither.
                    dialog.dismissSafely()
                    dialog.confirmListener?.invoke()
                }
            }
            4 -> {
                // The target must itself be a no-argument function; its return value is ignored.
                val callback = target as Function0<*>
                callback()
            }
            5 -> {
                val activity = target as IncreaseActivity
                activity.onBackPressed()
            }
            6 -> {
                val activity = target as ObdeZaBuyNewActivity
                val purchaseParam1 = JSONObject()
                PurchaseTracker.putCommonProps(purchaseParam1)
                purchaseParam1.put("view_id", "back")
                Tracker.instance.trackClick("device_purchase", purchaseParam1)
                PageTrackStore.setPageTag("back")
                activity.consumeSysBackEvent()
            }
            else -> {
                val activity = target as DeviceInfoActivity
                activity.onBackPressed()
            }
        }
    }
}
