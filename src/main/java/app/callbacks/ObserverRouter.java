/*
 * Reacts to LiveData changes for three screens chosen by the integer type. The stored target and
 * the emitted value are cast to the pair that case expects: an Integer for the mine page's expiry
 * count, a Float balance for the device purchase page, or a String for the about page's detail
 * text.
 */
package app.callbacks;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.ld.base.arch.base.android.ViewBindingActivity;
import com.ld.mine.activity.AboutLdActivity;
import com.ld.mine.fragment.MineFragment;
import com.ld.pay.ui.BuyDeviceActivity;

import app.viewbinding.TopBarFormBinding;

public final class ObserverRouter implements Observer {
    public final int type;
    public final Object target;

    public ObserverRouter(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                MineFragment.showExpireCount((MineFragment) target, (Integer) obj);
                return;
            case 1:
                {
                    BuyDeviceActivity buyDeviceActivity = (BuyDeviceActivity) target;
                    // The balance is stored before the price is redrawn.
                    Float balance = (Float) obj;
                    buyDeviceActivity.getMViewModel().setBalance(balance);
                    buyDeviceActivity.showPrice();
                    return;
                }
            default:
                {
                    ViewBindingActivity aboutLdActivity = (AboutLdActivity) target;
                    String str = (String) obj;
                    // TextUtils.isEmpty is true for null too, so a null or empty string keeps the
                    // text already shown.
                    if (!TextUtils.isEmpty(str)) {
                        ((TopBarFormBinding) aboutLdActivity.getMBinding()).detailText.setText(str);
                    }
                    return;
                }
        }
    }
}
