/*
 * Handles a tap on the re-evaluation button of an EvaluationAgainDialog. It first records the
 * session's evaluation config, then rejects the tap if the evaluation window has expired.
 * Otherwise it marks the session as being evaluated and either hands an EvaluationOpenEntry to an
 * app-registered listener or opens the built-in EvaluationFormDialog. A form submission is packed
 * into a FileInfo and sent through the session service, and each outcome, including cancel, is
 * reported through the host dialog's callback.
 */
package com.qiyukf;

import android.app.Activity;
import android.view.View;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.unicorn.R;
import com.qiyukf.unicorn.UnicornCore;
import com.qiyukf.unicorn.api.evaluation.EvaluationApi;
import com.qiyukf.unicorn.api.evaluation.entry.EvaluationOpenEntry;
import com.qiyukf.unicorn.protocol.attach.model.EvaluationConfig;

import java.util.List;

/**
 * ****************** 评价按钮点击 ******************
 */
class EvaluationClickListener implements View.OnClickListener {

    /**
     * The dialog whose session id, evaluation, context and callback are read through
     * EvaluationAgainDialog's static accessors.
     */
    final EvaluationAgainDialog host;

    public EvaluationClickListener(EvaluationAgainDialog evaluationAgainDialog) {
        host = evaluationAgainDialog;
    }

    @Override
    public void onClick(View v) {
        // Runs before the timeout check, so the session id and its evaluation config are passed to
        // AccountIds.add even when the tap is then rejected.
        AccountIds.add(EvaluationAgainDialog.getSessionId(host), EvaluationAgainDialog.getEvaluation(host).getDetail().getConfig());

        // 评价超时，提示用户并返回
        long current = System.currentTimeMillis();
        long time = EvaluationAgainDialog.getEvaluation(host).getCreateTime();
        // The configured timeout is in minutes and is converted to milliseconds, so for a timeout
        // of 30 and a creation time T, any tap after T + 1,800,000 ms is refused.
        if (current > time + EvaluationAgainDialog.getEvaluation(host).getDetail().getConfig().getEvaluationTimeout() * 60L * 1000L) {
            ToastHelper.show(R.string.ysf_evaluation_time_out);
            // Returning here skips host.dismiss(), so the re-evaluation dialog stays open after
            // the toast.
            return;
        }

        // 标记评价按钮状态切换
        UnicornCore.getInstance().getSessionService().getEvaluationStates().put(EvaluationAgainDialog.getSessionId(host), Boolean.TRUE);
        // An app-supplied listener takes over presentation, and the built-in form is shown only
        // when none is registered.
        if (EvaluationApi.getInstance().getOnEvaluationEventListener() != null) {
            EvaluationOpenEntry entry = new EvaluationOpenEntry();
            // The entry is filled from the config stored in the session service for this session
            // id, not from the evaluation held by the host.
            EvaluationConfig config = UnicornCore.getInstance().getSessionService().getEvaluationConfig(EvaluationAgainDialog.getSessionId(host));
            entry.setEvaluationEntryList(config.getEvaluationEntryList());
            entry.setType(config.getType());
            entry.setTitle(config.getTitle());
            // Exchange gets the host's session id, while sessionId gets the id carried by the
            // evaluation itself.
            entry.setExchange(EvaluationAgainDialog.getSessionId(host));
            entry.setSessionId(EvaluationAgainDialog.getEvaluation(host).getSessionId());
            entry.setResolvedEnabled(config.getResolvedEnabled());
            entry.setResolvedRequired(config.getResolvedRequired());

            EvaluationApi.getInstance().getOnEvaluationEventListener().onEvaluationMessageClick(entry, (Activity) EvaluationAgainDialog.getDialogContext(host));
        } else {
            // The dialog context is cast to Activity, so the host must have been created with an
            // Activity context.
            ActivityHelper.prepare((Activity) EvaluationAgainDialog.getDialogContext(host));
            final EvaluationFormDialog dialog = new EvaluationFormDialog(EvaluationAgainDialog.getDialogContext(host),
                    EvaluationAgainDialog.getSessionId(host), 0);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnCancelListener(new EvaluationFormDialog.OnCancelListener() {

                @Override
                public void onCancel() {
                    // Cancelling the form reports code 400 with an empty message and no exception.
                    EvaluationAgainDialog.getCallback(host).onResult(400, "", null);
                }
            });
            dialog.setOnSubmitListener(new EvaluationFormDialog.OnSubmitListener() {

                @Override
                public void onSubmit(int type, List<String> tagList, String suggestion, String subType,
                                     int termsType, long orderId) {
                    // Submit is disabled and a loading state is shown until the server answers,
                    // which blocks a second submission of the same form.
                    dialog.setSubmitEnabled(false);
                    dialog.setLoading(true);

                    // FileInfo carries the submission. fileName holds the session id, fileType the
                    // evaluation type, url the suggestion text, tags the chosen tags, size the
                    // terms type and createTime the evaluation's session id.
                    FileInfo response = new FileInfo();
                    response.fileName = EvaluationAgainDialog.getSessionId(host);
                    response.fileType = type;
                    response.url = suggestion;
                    response.tags = tagList;
                    response.size = termsType;
                    response.state = 0;
                    response.createTime = EvaluationAgainDialog.getEvaluation(host).getSessionId();
                    UnicornCore.getInstance().getSessionService().submitEvaluation(response, new RequestCallbackWrapper() {

                        @Override
                        public void onResult(int code, Object result, Throwable exception) {
                            String message = (String) result;

                            // Both 200 and 415 close the form. Any other code keeps it open with
                            // submit re-enabled and a network-error toast, but only if it is still
                            // showing.
                            if (code == 200 || code == 415) {
                                if (dialog != null) {
                                    dialog.cancel();
                                }
                            } else if (code != 200) {
                                if (dialog != null && dialog.isShowing()) {
                                    dialog.setSubmitEnabled(true);
                                    dialog.setLoading(false);

                                    ToastHelper.show(EvaluationAgainDialog.getDialogContext(host).getString(R.string.ysf_network_error));
                                }
                            }

                            // The callback receives every result code, success or not, after the
                            // dialog has been updated.
                            EvaluationAgainDialog.getCallback(host).onResult(code, message, exception);
                        }
                    });
                }
            });
            dialog.show();
        }

        // Runs after either branch, so the re-evaluation dialog closes once the listener has been
        // called or the form has been shown.
        host.dismiss();
    }
}
