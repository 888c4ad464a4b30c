/*
 * A click listener covering nine unrelated buttons, one per selector, and each branch casts the
 * captured object to the type it needs. Most branches close or finish a screen or forward the
 * click. Case 3 sends a back key to a cloud device and to its controller group, and case 7 flips a
 * stored input-type preference. Every selector above 7 uses the home-fragment select-dialog
 * branch.
 */
package app.dispatch;

import android.view.View;

import com.ld.cloudsdk.Device;
import com.ld.cloudsdk.entity.FunctionKey;
import com.ld.common.ui.SelectDialog;
import com.ld.lib_sdk.controller.ControllerCoordinator;
import com.ld.mine.activity.SettingActivity;
import com.ld.pay.ui.InputDialogFragment;
import com.ld.obdeza.activity.IncreaseResultActivity;
import com.ld.obdeza.dialog.YunTestingDialog;
import com.ld.obdeza.fragment.HomeFragment;
import com.ld.obdeza.pop.PopIpProxyFilter;
import com.ld.obdeza.sync.preview.SyncPreviewDialog;
import com.ld.obdeza.view.SysMsgDialog;
import com.qiyukf.si0;

import app.config.KeyValueStore;

public final class ClickDispatcher4 implements View.OnClickListener {

    public final int selector;

    public final Object obj;
    public ClickDispatcher4(Object obj,int selector) {
        this.obj = obj; this.selector = selector;
    }

    @Override
    public final void onClick(View v) {
        switch (selector){
            case 0:
                PopIpProxyFilter.onViewClick((PopIpProxyFilter) this.obj,v);
                break;
            case 1:
                ((SysMsgDialog) this.obj).dismiss();
                break;
            case 2:
                si0.c((si0) this.obj,v);
                break;
            case 3: {
                SyncPreviewDialog dialog = (SyncPreviewDialog) this.obj;
                FunctionKey backKey = FunctionKey.kBack;
                Device device = dialog.getDevice();
                // Nothing is sent when no device is attached. The group key goes out only after
                // the single-device key, and only if a coordinator exists.
                if (device != null) {
                    device.sendFunctionKey(backKey);
                    ControllerCoordinator coordinator = dialog.getCoordinator();
                    if (coordinator != null) {
                        coordinator.sendGroupFunctionKey(backKey);
                    }
                }
                break;
            }
            case 4:
                ((IncreaseResultActivity) this.obj).finish();
                break;
            case 5:
                ((InputDialogFragment) this.obj).submitAmount();
                break;
            case 6:
                ((YunTestingDialog) this.obj).dismissSafely();
                break;
            case 7: {
                SettingActivity activity = (SettingActivity) this.obj;
                // The stored value is the opposite of what the switch shows now; for example, a
                // checked switch stores false.
                boolean checked = !activity.getMBinding().switchInputSwitch.isChecked();
                KeyValueStore.getInstance().putBoolean("key_input_type", checked);
                // The switch is then set from the store, with a default of true, rather than from
                // checked, so the UI shows what was actually saved.
                activity.getMBinding().switchInputSwitch
                        .setChecked(KeyValueStore.getInstance().getBoolean("key_input_type", true));
                break;
            }
            default:
                HomeFragment.onSelectDialogClick((SelectDialog) this.obj,v);
                break;
        }
    }
}
