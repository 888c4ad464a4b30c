/*
 * Adapts three click actions on a lifecycle owner to View.OnClickListener: closing the payment
 * method pop, dismissing a select dialog and opening the wallet, or toggling the settings screen's
 * TCP connect mode.
 */
package app.dispatch;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.LifecycleOwner;

import app.log.ServiceLocator;
import app.viewbinding.SettingsSwitchBinding;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.ld.base.arch.base.android.ViewBindingActivity;
import com.ld.common.arouter.LauncherArouterHelper;
import com.ld.common.ui.SelectDialog;
import com.ld.lib_sdk.manager.DeviceManager;
import com.ld.mine.activity.SettingActivity;
import com.ld.pay.ui.BuyDeviceActivity;
import com.ld.obdeza.pop.PopPaymentMethod;

/**
 * Each instance stores its owner and a selector, and {@link #onClick} branches on the selector.
 */
public final class SettingClickListener implements View.OnClickListener {
    public final LifecycleOwner owner;

    public final int kind;

    public SettingClickListener(LifecycleOwner owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PopPaymentMethod.onCloseClick((PopPaymentMethod) owner, view);
                break;
            case 1:
                // The dialog is dismissed first, and then the wallet is launched with the page key
                // yun_phone_pay_activity.
                DialogFragment dialogFragment = (SelectDialog) owner;
                int i = BuyDeviceActivity.TAG_UNUSED_ZERO;
                dialogFragment.dismiss();
                LauncherArouterHelper.launcherWallet("yun_phone_pay_activity");
                break;
            default:
                ViewBindingActivity viewBindingActivity = (SettingActivity) owner;
                int defaultValue = SettingActivity.DEFAULT_INDEX;
                // This flips the stored TCP connect flag. If it was true, z is false, and that new
                // value is saved, shown on the auto-update switch and posted.
                boolean z = !ServiceLocator.getConfigServer().isTcpConnect();
                ServiceLocator.getConfigServer().setTcpConnect(z);
                ((SettingsSwitchBinding) viewBindingActivity.getMBinding()).switchAutoUpdate.setChecked(z);
                // Device records are cleared before KEY_SWITCH_LINE carries the new flag to its
                // observers.
                DeviceManager.INSTANCE.clearAll();
                LiveEventBus.get("KEY_SWITCH_LINE").post(z);
                break;
        }
    }
}
