/*
 * Receives the result of a search started from ConsultationScopeDialog and moves each outcome onto
 * the main-thread handler. An exception or failure dismisses the dialog's loading state, logs the
 * cause and shows a search-failed toast. This happens only while the dialog's activity exists and
 * is not finishing. A successful result list goes to RefreshListTask on the same handler.
 */
package com.qiyukf;

import com.qiyukf.module.log.base.AbsUnicornLog;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.R;

import java.util.List;

class ConsultationSearchCallback implements RequestCallback {

    final ConsultationScopeDialog dialog;

    public ConsultationSearchCallback(ConsultationScopeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onException(final Throwable exception) {
        // Posting makes the dismiss and toast run on the main handler's thread. The activity check
        // runs inside the posted task, so it sees the state at the time the task runs.
        MainHandlerProvider.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ConsultationScopeDialog.getActivity(dialog) != null && !ConsultationScopeDialog.getActivity(dialog).isFinishing()) {
                    ConsultationScopeDialog.dismissLoading(dialog);
                    AbsUnicornLog.e("ConsultationScopeDialog", "Search exception", exception);
                    ToastHelper.showToast(R.string.ysf_search_failed);
                }
            }
        });
    }

    @Override
    public void onFailed(final int code) {
        MainHandlerProvider.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (ConsultationScopeDialog.getActivity(dialog) != null && !ConsultationScopeDialog.getActivity(dialog).isFinishing()) {
                    ConsultationScopeDialog.dismissLoading(dialog);
                    AbsUnicornLog.i("ConsultationScopeDialog", "Search failed, code: " + code);
                    ToastHelper.showToast(R.string.ysf_search_failed);
                }
            }
        });
    }

    @Override
    public void onSuccess(Object param) {
        // The result is cast to List without a check, so a non-list result throws here, before
        // anything is posted.
        List resultMsgs = (List) param;
        MainHandlerProvider.getHandler().post(new RefreshListTask(this, resultMsgs));
    }
}
