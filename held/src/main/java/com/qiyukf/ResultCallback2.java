/*
 * Handles the result of a robot evaluation submit for a RobotEvaluator. On code 200 it cancels and
 * clears the owner's dialog; on any other code it re-enables a showing dialog, stops its loading
 * state and shows a network error toast. Either way the owner's callback, if set, gets the same
 * result.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.unicorn.R;

class ResultCallback2 extends RequestCallbackWrapper<String> {
    final RobotEvaluator owner;

    public ResultCallback2(RobotEvaluator owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(int code, String result, Throwable exception) {
        if (code == 200 && RobotEvaluator.getDialog(owner) != null) {
            RobotEvaluator.getDialog(owner).cancel();
            RobotEvaluator.resetDialog(owner, null);
        } else if (code != 200 && RobotEvaluator.getDialog(owner) != null && RobotEvaluator.getDialog(owner).isShowing()) {
            RobotEvaluator.getDialog(owner).setSubmitEnabled(true);
            RobotEvaluator.getDialog(owner).setLoading(false);
            ToastHelper.showToast(RobotEvaluator.getFragment(owner).getString(R.string.ysf_network_error));
        }

        if (RobotEvaluator.getCallback(owner) != null) {
            RobotEvaluator.getCallback(owner).onResult(code, result, exception);
        }
    }
}
