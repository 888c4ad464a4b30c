/*
 * Recolors the normal border of the binding's tvPwd6 view when the focus of the observed view
 * changes. One color is used while the view has focus and another once it loses focus.
 */
package app.mine.listener;

import android.graphics.Color;
import android.view.View;

import viewbinding.ActivityScreenLockBinding;

import com.ld.base.arch.base.android.ViewBindingActivity;
import com.ld.mine.activity.LockScreenActivity;

public final class LockScreenFocusFifth implements View.OnFocusChangeListener {
    private final LockScreenActivity activity;

    public LockScreenFocusFifth(LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View v, boolean keyboardHide) {
        ViewBindingActivity host = this.activity;
        // Android passes true here when the view gains focus. The early return keeps the unfocused
        // color from overwriting the focused one.
        if (keyboardHide) {
            ((ActivityScreenLockBinding) host.getMBinding()).tvPwd6.getHelper()
                    .setBorderColorNormal(Color.parseColor("#FFB83D"));
            return;
        }
        ((ActivityScreenLockBinding) host.getMBinding()).tvPwd6.getHelper()
                .setBorderColorNormal(Color.parseColor("#F7F7F7"));
    }
}
