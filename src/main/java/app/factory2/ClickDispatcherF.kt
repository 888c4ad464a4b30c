/*
 * Dispatches clicks for a set of screens, popups and one view model through a single listener.
 * caseId picks the branch, and target is cast to that branch's type. Several branches hand off to
 * static handlers on the target's class and pass the clicked view along. Others finish or back out
 * of an activity, reload data, or toggle a setting. Any caseId above 9 is treated as the settings
 * notify switch.
 */
package app.factory2

import android.view.View
import app.click2.ClickDebounceUtils
import app.config.KeyValueStore
import app.devicelist.SharedPhoneStore
import app.state.LoadState
import app.viewbinding.SettingsSwitchBinding
import com.ld.help.h5game.WebGameListActivity
import com.ld.help.h5game.WebGameListViewModel
import com.ld.help.pop.PopFeedback
import com.ld.mine.activity.SettingActivity
import com.ld.pay.ui.InputDialogFragment
import com.ld.welfare.pop.PopCpiExchange
import com.ld.obdeza.activity.CustomMachineSearchActivity
import com.ld.obdeza.activity.IncreaseResultActivity
import com.ld.obdeza.activity.IpProxyBatchUnbindActivity
import com.ld.obdeza.activity.TransmissionActivity
import com.ld.obdeza.pop.PopIpProxyFilter
import ui.binding3.RefreshListPageBinding

/**
 * Shared click listener; [caseId] selects which screen's handler runs on [target].
 */
class ClickDispatcherF(@JvmField val target: Any, @JvmField val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
             0 -> {
    PopFeedback.onDismissClick(target as PopFeedback, view)
            } 
             1 -> {
    PopIpProxyFilter.onConfirmClick(target as PopIpProxyFilter, view)
            } 
             2 -> {
    val activity = target as WebGameListActivity;
    ClickDebounceUtils.disableBriefly(view);
    activity.finish();
            } 
             3 -> {
    val vm = target as WebGameListViewModel;
    // loadMore runs only in the Fail or Complete state; any other value, including null, makes the
    // click do nothing.
    when (vm.loadState.value) {
        LoadState.Fail -> vm.loadMore()
        LoadState.Complete -> vm.loadMore()
        else -> {}
    }
            } 
             4 -> {
    PopCpiExchange.onConfirmClick(target as PopCpiExchange, view)
            } 
             5 -> {
    (target as CustomMachineSearchActivity).finish(); 
            } 
             6 -> {
    (target as IncreaseResultActivity).onBackPressed(); 
            } 
             7 -> {
    val a = target as IpProxyBatchUnbindActivity;
    val b = a.binding as RefreshListPageBinding;
    // The same click starts the refresh layout's auto-refresh and also issues the proxy data
    // request.
    b.refreshLayout.autoRefresh();
    val m = a.getViewModel() as SharedPhoneStore;
    m.netIpProxyData();
            } 
             8 -> {
    (target as TransmissionActivity).onBackPressed(); 
            } 
             9 -> {
    (target as InputDialogFragment).dismiss(); 
            } 
            else -> {
    val s = target as SettingActivity;
    ClickDebounceUtils.disableBriefly(view);
    val b = s.mBinding as SettingsSwitchBinding;
    // The switch is flipped first and the store then reads isChecked, so the value saved under
    // key_cloud_device_menu matches the new state; for example, a checked switch saves false.
    b.switchNotify.isChecked = !b.switchNotify.isChecked;
    KeyValueStore.getInstance()
        .putBoolean(
            "key_cloud_device_menu",
            b.switchNotify.isChecked
        );
            }
        }
    }
}
