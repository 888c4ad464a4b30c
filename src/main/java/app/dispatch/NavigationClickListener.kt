/*
 * Maps each click to one screen action chosen by kind, after casting the owner to that screen's
 * type. Most branches close a page, go back or forward to a static handler. Kind 4 applies the
 * select-all checkbox, with limits for some transfer types, and kind 7 runs a dialog's callback.
 * An owner whose type does not match its kind throws at the cast.
 */
package app.dispatch

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.click2.ClickDebounceUtils
import app.devicelist.DevicePageViewModel
import ui.binding3.TabSelectBinding
import app.util.BusinessKit
import app.util.TransferTypes
import com.ld.common.R
import com.ld.help.activity.WebArticleDetailsActivity
import com.ld.mine.activity.ScanLoginResultActivity
import com.ld.share2.LDNormalVerifyFragment
import com.ld.obdeza.activity.IpProxyRenewActivity
import com.ld.obdeza.activity.SelectDeviceWithTabActivity
import com.ld.obdeza.dialog.ModifySecurePasswordDialog
import com.ld.obdeza.pop.PopIpProxyConfirmOrder
import com.ld.obdeza.pop.PopSortFilter
import com.brireria.cloudphonenet.ui.activity.SetPasswordActivity

class NavigationClickListener(@JvmField val owner: LifecycleOwner, @JvmField val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> PopIpProxyConfirmOrder.onSubmitClick(owner as PopIpProxyConfirmOrder, view)
            1 -> PopSortFilter.handleNameDescClick(owner as PopSortFilter, view)
            2 -> LDNormalVerifyFragment.onCloseClick(owner as LDNormalVerifyFragment, view)
            3 -> {
                val activity = owner as IpProxyRenewActivity
                activity.finish()
            }
            4 -> {
                val activity = owner as SelectDeviceWithTabActivity
                ClickDebounceUtils.disableFor(view, 500L)
                val checked = (activity.getBinding() as TabSelectBinding).checkBox.isChecked
                // The target state is the inverse of the checkbox as read here, so an unchecked
                // box means select all.
                val selectAll = !checked
                // Limits apply only when the current tab index needs them and only when selecting;
                // clearing the selection is never blocked.
                if (TransferTypes.needsLimitCheck((activity.getViewModel() as DevicePageViewModel).currentIndex)) {
                    val devices = activity.getRecords()
                    val count = devices?.size ?: 0
                    if (!checked) {
                        // With 50 or more records, selection is refused: the box is unchecked and
                        // everything is cleared. For example, 50 records fails, while 49 passes on
                        // to the time check.
                        if (count >= 50) {
                            val tip = activity.getString(R.string.select_max_device_limit_tip)
                            activity.showToast(tip)
                            (activity.getBinding() as TabSelectBinding).checkBox.isChecked = false
                            activity.setAllSelected(false)
                            return
                        }
                        // Any record with remainTime under 60 blocks selection, and the toast
                        // names only the first such device; a remainTime of exactly 60 passes.
                        val lowTimeDevices = activity.getRecords()?.filter { it.remainTime < 60L }
                        if (lowTimeDevices != null && lowTimeDevices.isNotEmpty()) {
                            activity.showToast(
                                BusinessKit.getDeviceDisplayName(lowTimeDevices.first()) + " " +
                                    activity.getString(R.string.device_remain_deficiency_time)
                            )
                            (activity.getBinding() as TabSelectBinding).checkBox.isChecked = false
                            activity.setAllSelected(false)
                            return
                        }
                    }
                }
                // Reached when no limit fired, which includes every unselect.
                activity.setAllSelected(selectAll)
            }
            5 -> {
                val activity = owner as WebArticleDetailsActivity
                activity.onBackPressed()
            }
            6 -> {
                val activity = owner as SetPasswordActivity
                activity.finish()
            }
            7 -> {
                val dialog = owner as ModifySecurePasswordDialog
                // The callback is optional; the dialog is dismissed whether or not it is set.
                dialog.callback?.invoke()
                dialog.dismiss()
            }
            else -> {
                val activity = owner as ScanLoginResultActivity
                activity.finish()
            }
        }
    }
}
