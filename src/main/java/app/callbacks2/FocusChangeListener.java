/*
 * Restyles an input row when its field gains or loses focus, with kind choosing the screen. kind 0
 * toggles the recipient account field's icon and swaps its row between the pressed and normal d8
 * backgrounds; any other kind swaps only the password row's background. No state is kept between
 * calls, so each callback sets the whole look from the new focus value alone.
 */
package app.callbacks2;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ld.base.arch.base.android.ViewBindingActivity;
import com.ld.common.R;
import com.ld.obdeza.activity.ObdeZaAuthorizeActivity;
import com.brireria.cloudphonenet.ui.activity.RegisterActivity;

import app.coroutine.CommonExtKtKt;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int kind;
    public final ViewBindingActivity activity;

    /**
     * activity must be a ObdeZaAuthorizeActivity for kind 0 and a RegisterActivity otherwise, or
     * the cast in onFocusChange throws.
     */
    public FocusChangeListener(ViewBindingActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (kind) {
            case 0:
                ObdeZaAuthorizeActivity obdeZaAuthorizeActivity = (ObdeZaAuthorizeActivity) this.activity;
                int i = ObdeZaAuthorizeActivity.DEFAULT_FLAG;
                // z is the new focus state. Both sides of this branch set the icon and the
                // background, so the row never keeps a mix of old and new styling.
                if (z) {
                    obdeZaAuthorizeActivity.getMBinding().etRecipientAccount.setIconVisible(true);
                    // The drawable is loaded through ContextCompat with the application context,
                    // not the activity.
                    obdeZaAuthorizeActivity.getMBinding().llRecipientAccount.setBackground(ContextCompat.getDrawable(obdeZaAuthorizeActivity.getApplicationContext(), R.drawable.shape_edit_pressed_d8));
                    return;
                }
                obdeZaAuthorizeActivity.getMBinding().etRecipientAccount.setIconVisible(false);
                obdeZaAuthorizeActivity.getMBinding().llRecipientAccount.setBackground(ContextCompat.getDrawable(obdeZaAuthorizeActivity.getApplicationContext(), R.drawable.shape_edit_normal_d8));
                return;
            default:
                RegisterActivity registerActivity = (RegisterActivity) this.activity;
                int i2 = RegisterActivity.DEFAULT_ZERO;
                // This branch loads the drawable through getDrawableById, which takes no context,
                // and never changes an icon.
                registerActivity.getMBinding().llPwd.setBackground(CommonExtKtKt.getDrawableById(z ? R.drawable.shape_edit_pressed : R.drawable.shape_edit_normal));
                return;
        }
    }
}
