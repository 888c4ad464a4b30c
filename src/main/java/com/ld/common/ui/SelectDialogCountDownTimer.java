/*
 * Counts down the confirm (right) button of a SelectDialog once a second. Each tick greys the
 * button and appends the seconds left to rightText. When it finishes, it restores the text,
 * enables the button, and may close a linked dialog and preview through finishAction.
 */
package com.ld.common.ui;

import android.os.CountDownTimer;

import com.ld.common.R;

import app.sync.preview.SyncTimerFinishListener;

public final class SelectDialogCountDownTimer extends CountDownTimer {

    public final SelectDialog dialog;

    public SelectDialogCountDownTimer(SelectDialog dialog, long countDownMillis) {
        super(countDownMillis, 1000);
        this.dialog = dialog;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (null != dialog.binding) {
            dialog.binding.btnRight.setTextColor(dialog.getContext().getResources().getColor(R.color.bg_divider_line));
            // Integer division drops the remainder, so 4500 ms left shows "(4s)" and the last
            // ticks show "(0s)".
            dialog.binding.btnRight.setText(dialog.rightText + " (" + millisUntilFinished / 1000 + "s)");
        }

    }

    @Override
    public void onFinish() {
        if (null != dialog.binding) {
            dialog.binding.btnRight.setTextColor(dialog.getContext().getResources().getColor(R.color.text_yellow));
            dialog.binding.btnRight.setText(dialog.rightText);
            // This enable is what lifts confirmEnabled = false set in onViewCreated.
            dialog.binding.btnRight.setEnabled(true);
            // A dialog that stays open during the countdown runs its right listener itself, then
            // closes, as the shared handler does.
            if (!dialog.dismissOnRightClick) {
                // Replaces the debounced shared handler, which ignores right taps while
                // dismissOnRightClick is false.
                dialog.binding.btnRight.setOnClickListener(view -> {
                    if (null != dialog.rightClickListener) {
                        dialog.dismissSafely();
                        dialog.rightClickListener.onClick(view);
                    }
                });
            }

        }
        // Runs even when binding is null, so the linked dialog and preview are closed regardless
        // of the view's state.
        SyncTimerFinishListener finishListener = dialog.finishAction;
        if (null != finishListener) {
            finishListener.dialog.dismissSafely();
            finishListener.preview.dismissPreview();
        }
    }

}
