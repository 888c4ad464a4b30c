/*
 * Counts down the right button of a SelectPtAdapDialog once a second, showing the seconds left
 * after rightText. When time runs out, it restores the button's text and color and may reinstall
 * the shared click handler. If confirmAction is set, it runs that action and then dismisses the
 * fragment the action carries.
 */
package com.ld.common.ui;

import android.os.CountDownTimer;

import com.ld.common.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.util.PageLoadListener;

public final class SelectPtAdapDialogCountDownTimer extends CountDownTimer {

    public final SelectPtAdapDialog dialog;

    public SelectPtAdapDialogCountDownTimer(SelectPtAdapDialog dialog, long countDownMillis) {
        // Ticks every 1000 ms; the first tick arrives right after start.
        super(countDownMillis, 1000);
        this.dialog = dialog;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (null != dialog.binding) {
            dialog.binding.btnRight.setTextColor(dialog.getContext().getResources().getColor(R.color.bg_divider_line));
            // For example, 2999 ms left shows rightText followed by "(2s)", because of integer
            // division.
            dialog.binding.btnRight.setText(dialog.rightText + " (" + millisUntilFinished / 1000 + "s)");
        }

    }

    @Override
    public void onFinish() {
        if (null != dialog.binding) {
            dialog.binding.btnRight.setTextColor(dialog.getContext().getResources().getColor(R.color.text_yellow));
            dialog.binding.btnRight.setText(dialog.rightText);
            if (!dialog.dismissOnRightClick) {
                dialog.binding.btnRight.setOnClickListener(view -> SelectPtAdapDialog.handleButtonClick(dialog, view));
            }

        }
        PageLoadListener confirmAction = dialog.confirmAction;
        if (null != confirmAction) {
            // Both casts assume how PageLoadListener was filled: refreshLayout must hold a
            // Function0 and activity a SelectPtAdapDialog, or a ClassCastException is thrown here.
            Function0<Unit> action = (Function0<Unit>) confirmAction.refreshLayout;
            SelectPtAdapDialog fragment = (SelectPtAdapDialog) confirmAction.activity;
            try {
                action.invoke();
            } finally {
                // The finally block dismisses the fragment even when the action throws; the
                // exception still propagates afterwards.
                fragment.dismissSafely();
            }
        }
    }

}
