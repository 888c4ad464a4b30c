/*
 * Focus listener that highlights an input row on one of two screens by swapping its background
 * drawable between a pressed shape and a normal shape as focus comes and goes. The kind value
 * picks the screen. The stored activity must be that screen's type, because it is cast on every
 * focus change.
 */
package app.callbacks2;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ld.base.arch.base.android.ViewBindingActivity;
import com.ld.common.R;
import com.ld.obdeza.activity.DeviceTransferActivity;
import com.ld.obdeza.activity.SecurityPasswordActivity;

public final class DeviceFocusBackgroundListener implements View.OnFocusChangeListener {

    /**
     * 0 means the device-transfer screen; any other value means the security-password screen.
     */
    public final int kind;
    public final ViewBindingActivity activity;

    public DeviceFocusBackgroundListener(ViewBindingActivity viewBindingActivity, int i) {
        this.kind = i;
        this.activity = viewBindingActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                final DeviceTransferActivity transferActivity = (DeviceTransferActivity) this.activity;
                // On the transfer screen the password field's icon also follows focus and is shown
                // only while the field is focused.
                transferActivity.getMBinding().etSecurityPassword.setIconVisible(hasFocus);
                transferActivity.getMBinding().llConfirmAccount
                        .setBackground(ContextCompat.getDrawable(transferActivity.getApplicationContext(),
                        hasFocus ? R.drawable.shape_edit_transfer_press : R.drawable.shape_edit_transfer));
                break;
            default:
                final SecurityPasswordActivity passwordActivity = (SecurityPasswordActivity) this.activity;
                passwordActivity.getMBinding().llVerifyCode
                        .setBackground(ContextCompat.getDrawable(passwordActivity.getApplicationContext(),
                        hasFocus ? R.drawable.shape_edit_pressed : R.drawable.shape_edit_normal));
                break;
        }
    }
}
