/*
 * Counts down about five seconds on a popup's right button, greying the button and showing the
 * seconds left. When the countdown ends, the label and colour are restored and the click handler
 * is attached, so the button cannot be pressed before then.
 */
package com.ld.common.ui.popup;

import android.os.CountDownTimer;

import androidx.core.content.ContextCompat;

import app.dispatch.ButtonClickRouter;

import com.ld.base.arch.base.android.BaseApplication;
import com.ld.common.R;

public final class TransferWarnCountDown extends CountDownTimer {

    public final TransferWarnPopup popup;

    public TransferWarnCountDown(TransferWarnPopup popup) {
        // The extra 100 ms keeps the first tick's millis / 1000 at 5, so the label counts down 5,
        // 4, 3, 2, 1.
        super(5100L, 1000L);
        this.popup = popup;
    }

    @Override
    public final void onTick(long millis) {
        popup.getBinding().rightButton.setTextColor(ContextCompat.getColor(BaseApplication.Companion.getInstance(), R.color.bg_divider_line));
        popup.getBinding().rightButton.setText(popup.confirmText + " (" + (millis / 1000) + "s)");
    }

    @Override
    public final void onFinish() {
        popup.getBinding().rightButton.setTextColor(ContextCompat.getColor(BaseApplication.Companion.getInstance(), R.color.text_yellow));
        popup.getBinding().rightButton.setText(popup.confirmText);
        // This is the only place the right button gets a click listener.
        popup.getBinding().rightButton.setOnClickListener(new ButtonClickRouter(popup, 2));
    }
}
