/*
 * Reacts to the outcome of a request started from an unknown-host dialog. Codes 200 and 415 cancel
 * the dialog and clear it from its owner. Any other code, while the dialog is still showing,
 * re-enables its button, hides progress and toasts a network error.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.unicorn.R;

class UnknownHostDialogCallback extends RequestCallbackWrapper<String> {

    final UnknownHostDialog dialog;

    public UnknownHostDialogCallback(UnknownHostDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onResult(int code, String result, Throwable exception) {
        if ((code == 200 || code == 415) && UnknownHostDialog.getDialog(dialog) != null) {
            UnknownHostDialog.getDialog(dialog).cancel();
            UnknownHostDialog.setDialog(dialog, null);
        } else if (code != 200 && UnknownHostDialog.getDialog(dialog) != null && UnknownHostDialog.getDialog(dialog).isShowing()) {
            UnknownHostDialog.getDialog(dialog).setButtonEnabled(true);
            UnknownHostDialog.getDialog(dialog).setProgressShown(false);
            ToastHelper.showToast(UnknownHostDialog.getContext(dialog).getString(R.string.ysf_network_error));
        }
    }
}
