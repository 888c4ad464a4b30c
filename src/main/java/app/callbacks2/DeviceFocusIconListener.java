/*
 * Focus listener for a second input row on the same two screens: on each focus change it switches
 * the row background between the pressed and normal shapes. Kind 0 casts the activity to the
 * device-transfer screen and acts on the recipient-account row. Any other kind casts to the
 * security-password screen and acts on the email row.
 */
package app.callbacks2;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ld.base.arch.base.android.ViewBindingActivity;
import com.ld.common.R;
import com.ld.obdeza.activity.DeviceTransferActivity;
import com.ld.obdeza.activity.SecurityPasswordActivity;

public final class DeviceFocusIconListener implements View.OnFocusChangeListener {

    public final int kind;
    public final ViewBindingActivity activity;

    public DeviceFocusIconListener(ViewBindingActivity viewBindingActivity, int i) {
        this.kind = i;
        this.activity = viewBindingActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.kind) {
            case 0:
                final DeviceTransferActivity transferActivity = (DeviceTransferActivity) this.activity;
                // The recipient field shows its icon only while focused; the password-screen
                // branch changes the background alone.
                transferActivity.getMBinding().etRecipientAccount.setIconVisible(hasFocus);
                transferActivity.getMBinding().llRecipientAccount
                        .setBackground(ContextCompat.getDrawable(transferActivity.getApplicationContext(),
                        hasFocus ? R.drawable.shape_edit_transfer_press : R.drawable.shape_edit_transfer));
                break;
            default:
                final SecurityPasswordActivity passwordActivity = (SecurityPasswordActivity) this.activity;
                passwordActivity.getMBinding().llInputEmail
                        .setBackground(ContextCompat.getDrawable(passwordActivity.getApplicationContext(),
                        hasFocus ? R.drawable.shape_edit_pressed : R.drawable.shape_edit_normal));
                break;
        }
    }
}
