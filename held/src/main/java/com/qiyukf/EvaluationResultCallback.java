/*
 * Completes an evaluation shown in the repeat dialog. Whatever code arrives, it removes the
 * session from the controller and finishes the request. Code 400 also cancels the session's
 * evaluation through EventService first.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.RequestCallbackWrapper;
import com.qiyukf.unicorn.api.event.EventService;

/**
 * 评价结果的回调
 */

class EvaluationResultCallback extends RequestCallbackWrapper {

    final EvaluationCallback callback;
    final EvaluationRequest request;

    public EvaluationResultCallback(EvaluationCallback callback, EvaluationRequest request) {
        this.callback = callback;
        this.request = request;
    }

    @Override
    public void onResult(int code, Object obj, Throwable e) {
        if (code == 400) {
            EventService.cancelEvaluation(request.getSessionId());
        }
        EvaluationController.removeSession(callback.controller, request.getSessionId());
        EvaluationController.finish(callback.controller, request);
    }
}
