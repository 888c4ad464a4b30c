/*
 * Dismisses a login-failed popup when a countdown ends.
 */
package ui;

import android.os.CountDownTimer;

import com.ld.common.ui.popup.LoginFailedPopup;

public final class LoginFailedTimer extends CountDownTimer {

    public final LoginFailedPopup popup;

    public LoginFailedTimer(LoginFailedPopup loginFailedPopup) {
        // 5100 ms in total with ticks every 1000 ms; ticks do nothing, so only onFinish acts,
        // after start is called.
        super(5100L, 1000L);
        this.popup = loginFailedPopup;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        this.popup.dismiss();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
    }
}
