/*
 * Handles View clicks for seven owner screens, picking the action by kind. Some kinds dismiss the
 * lock-tips dialog or go back from the logout or wallet screens. Others forward to one of two
 * popups or toggle select-all on one of three device lists. Each branch casts owner to the type it
 * expects, so kind and owner must be paired correctly when the handler is built. The select-all
 * branches share one order: set isSelected on each row, call notifyDataSetChanged so the list
 * redraws, then let the activity refresh its bottom bar or check state.
 */
package app.ui.clicks

import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.click2.ClickDebounceUtils
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import com.ld.message.pop.PopMessageDetail
import com.ld.mine.activity.AccountLogoutActivity
import com.ld.mine.dialog.ScreenLockTipsDialog
import com.ld.mine.fragment.AccountLogoutFragment2
import com.ld.pay.ui.WalletActivity
import com.ld.obdeza.activity.IpProxyBatchUnbindDeviceActivity
import com.ld.obdeza.activity.SelectAuthorizeDeviceActivity
import com.ld.obdeza.activity.SelectTransferDeviceActivity
import com.ld.obdeza.pop.SyncGridViewPopup

// Shared click listener; kind selects which owner and action apply.
class ViewClickHandler(
    val owner: LifecycleOwner,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = owner as ScreenLockTipsDialog
                dialog.dismissSafely()
            }
            1 -> {
                val fragment = owner as AccountLogoutFragment2
                // The button is disabled briefly to absorb repeat taps.
                ClickDebounceUtils.disableBriefly(view)
                // A detached fragment makes requireActivity throw; the catch yields null, so the
                // back step is skipped.
                val activity = try {
                    fragment.requireActivity()
                } catch (e: Exception) {
                    null
                }
                if (activity is AccountLogoutActivity) {
                    activity.onBackPressed()
                }
            }
            2 -> {
                SyncGridViewPopup.onFourSpanClick(owner as SyncGridViewPopup, view)
            }
            3 -> {
                val activity = owner as IpProxyBatchUnbindDeviceActivity
                val binding = activity.binding
                val iconBack = binding.cbSelectAll
                // The select-all state lives in cbSelectAll's isSelected flag and flips on each
                // tap; for example, an unselected box becomes selected and every row is then
                // marked.
                val selected = !iconBack.isSelected
                iconBack.isSelected = selected
                // The icon is swapped by hand to match the new flag.
                binding.cbSelectAll.setImageResource(if (selected) R.drawable.radio_cy_sel else R.drawable.radio_cy_nor)
                if (selected) {
                    val adapter = activity.selectDeviceAdapter
                    val data = adapter.data
                    // Each row is cast to PhoneRsp.RecordsBean; a row of another type throws.
                    for (item in data) {
                        (item as PhoneRsp.RecordsBean).isSelected = true
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    val adapter = activity.selectDeviceAdapter
                    val data = adapter.data
                    for (item in data) {
                        (item as PhoneRsp.RecordsBean).isSelected = false
                    }
                    adapter.notifyDataSetChanged()
                }
                // Called after the rows change so the bottom bar reflects the new selection.
                activity.updateBottomBar()
            }
            4 -> {
                val activity = owner as SelectAuthorizeDeviceActivity
                val adapter = activity.adapter
                val checkBox = activity.mBinding.checkBox
                // The checkbox's current isChecked is taken as the target state and copied onto
                // each row, not flipped per row.
                val checked = checkBox.isChecked
                val data = adapter.data
                for (item in data) {
                    // Null rows are skipped.
                    if (item != null) {
                        item.isSelected = checked
                    }
                }
                adapter.notifyDataSetChanged()
                activity.refreshCheckState()
            }
            5 -> {
                val activity = owner as SelectTransferDeviceActivity
                // Same flow as kind 4, except the adapter is obtained from the view model.
                val adapter = activity.mViewModel.getAdapter()
                val checkBox = activity.mBinding.checkBox
                val checked = checkBox.isChecked
                val data = adapter.data
                for (item in data) {
                    if (item != null) {
                        item.isSelected = checked
                    }
                }
                adapter.notifyDataSetChanged()
                activity.refreshCheckState()
            }
            6 -> {
                val activity = owner as WalletActivity
                activity.onBackPressed()
            }
            else -> {
                // Every kind not matched above is forwarded to PopMessageDetail together with the
                // clicked view.
                PopMessageDetail.onItemClickBridge(owner as PopMessageDetail, view)
            }
        }
    }
}
