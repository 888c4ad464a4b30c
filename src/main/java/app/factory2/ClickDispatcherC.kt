/*
 * Routes clicks from several unrelated screens through one listener. The constructor fixes a
 * target object and a caseId, and onClick casts the target to the type that case expects before
 * acting on it. A target of the wrong type for its caseId ends in a ClassCastException. Any caseId
 * outside 0 to 5 falls to the settings float-switch toggle.
 */
package app.factory2

import android.view.View
import app.click2.ClickDebounceUtils
import app.devicelist.OrderViewModel
import app.config.KeyValueStore
import app.device4.RenewNavigator
import com.alibaba.android.arouter.launcher.ARouter
import com.blankj.utilcode.util.KeyboardUtils
import com.ld.cloudsdk.entity.FunctionKey
import com.ld.common.R
import com.ld.common.bean.PhoneRsp
import com.ld.help.h5game.PlayGameActivity
import com.ld.help.pop.PopChangeConfirmOrder
import com.ld.mine.activity.SettingActivity
import com.ld.obdeza.activity.IpProxyBatchUnbindActivity
import com.ld.obdeza.activity.ObdeZaBuyNewActivity
import com.ld.obdeza.sync.preview.SyncPreviewDialog
import ui.binding2.TransferRecordBinding

/**
 * Shared click listener; [caseId] selects which screen's handler runs on [target].
 */
class ClickDispatcherC(@JvmField val target: Any, @JvmField val caseId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (caseId) {
             0 -> {
    (target as PopChangeConfirmOrder).dismiss()
            } 
             1 -> {
    val activity = target as PlayGameActivity;
    ClickDebounceUtils.disableBriefly(view);
    activity.finish();
            } 
             2 -> {
    val dialog = target as SyncPreviewDialog;
    val code = FunctionKey.kSelect;
    val device = dialog.device;
    // The group key is only forwarded when a device is attached
    if (device != null) {
        device.sendFunctionKey(code);
        // The coordinator is optional; when it is null, only the attached device receives kSelect.
        dialog.coordinator?.sendGroupFunctionKey(code);
    };
            } 
             3 -> {
    val activity = target as IpProxyBatchUnbindActivity;
    // Copied with toList, so the empty check and the route both use one copy of the adapter's
    // selection.
    val selected = activity.adapter.selectedIds.toList();
    if (selected.isEmpty()) {
        val msg = activity.getString(R.string.ip_proxy_error_please_select_proxy);
        activity.showToast(msg)
                } else {
        // withStringArrayList takes an ArrayList, so the selection is wrapped again; a single
        // selected id still navigates.
        ARouter.getInstance()
            .build("/module_phone/ip_proxy_batch_unbind_device")
            .withStringArrayList(
                "proxy_ids",
                ArrayList(selected)
            )
            .navigation()
    };
            } 
             4 -> {
    val activity = target as ObdeZaBuyNewActivity;
    ClickDebounceUtils.disableBriefly(view);
    val vm = activity.getViewModel() as OrderViewModel;
    val records = vm.recordsLiveData.value;
    // Null or empty records do nothing. Otherwise only the first record is renewed; for example,
    // three records send just records[0].
    if (!records.isNullOrEmpty()) {
        val first = records[0];
        val list = java.util.ArrayList<com.ld.common.bean.PhoneRsp.RecordsBean>().also {
            // Only the clone has bg cleared, so the record held by recordsLiveData keeps its own
            // bg.
            it.add(first.clone().also { o ->
                o.bg = null
            })
        };
        RenewNavigator.startRenew(view.context, first.cardType, first.deviceId.toString(), 1, list)
    };
            } 
             5 -> {
    val b = target as TransferRecordBinding;
    // INVISIBLE keeps the space of the title and the button, so the layout does not shift when the
    // input appears.
    b.titleText.visibility = View.INVISIBLE;
    b.searchButton.visibility = View.INVISIBLE;
    b.searchInput.visibility = View.VISIBLE;
    // Focus is requested before the keyboard is shown, so typing goes to the search input.
    b.searchInput.requestFocus();
    KeyboardUtils.showSoftInput(b.searchInput);
            } 
            else -> {
    val s = target as SettingActivity;
    val b = s.mBinding;
    // The new state is the inverse of the current one and is both shown and saved; for example, an
    // unchecked switch becomes checked and stores true under key_wifi_float.
    val newChecked = !b.switchFloatSwitch.isChecked;
    b.switchFloatSwitch.isChecked = newChecked;
    KeyValueStore.getInstance().putBoolean("key_wifi_float", newChecked);
            }
        }
    }
}
