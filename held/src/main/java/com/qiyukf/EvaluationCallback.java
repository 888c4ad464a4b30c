/*
 * Receives the result of an evaluation request and moves all handling onto the main thread.
 * Failure and exception both end the request through EvaluationController.finish. Success is
 * posted as a DispatchRunnable2 that carries this callback, the invite and the request.
 * handleResult opens a repeat evaluation dialog only when the invite asks for a popup with
 * evaluation content and the controller's context is an Activity; otherwise it finishes the
 * request.
 */
package com.qiyukf;

import android.app.Activity;

import com.qiyukf.nimlib.sdk.RequestCallback;

class EvaluationCallback implements RequestCallback<EvaluationInvite> {

    final EvaluationController controller;
    final EvaluationRequest request;

    public EvaluationCallback(EvaluationController controller, EvaluationRequest request) {
        this.controller = controller;
        this.request = request;
    }

    /**
     * A static entry point, so that other classes can reach the private handleResult.
     */
    public static void dispatchResult(EvaluationCallback callback, EvaluationInvite invite, EvaluationRequest request) {
        callback.handleResult(invite, request);
    }

    @Override
    public void onException(Throwable e) {
        MainHandlerProvider.getHandler().post(() -> handleError(request));
    }

    @Override
    public void onFailed(int code) {
        MainHandlerProvider.getHandler().post(() -> handleFailure(request));
    }

    @Override
    public void onSuccess(EvaluationInvite invite) {
        MainHandlerProvider.getHandler().post(new DispatchRunnable2(this, invite, request, 0));
    }

    private void handleFailure(EvaluationRequest request) {
        EvaluationController.finish(controller, request);
    }

    /**
     * 处理结果
     *
     * @param response 响应结果
     * @param request  结果请求
     */
    private void handleResult(EvaluationInvite response, EvaluationRequest request) {
        // The dialog needs an Activity context. Any other context, a missing popup flag, or a null
        // evaluation or content ends the request with no dialog.
        if (response.isPopupEvaluate() && response.getEvaluation() != null && response.getEvaluation().getContent() != null && EvaluationController.getContext(controller) instanceof Activity) {
            // The session is marked as shown before the dialog opens. Finishing is then left to
            // the dialog's EvaluationResultCallback rather than to this method.
            controller.markShown(request.getSessionId());
            new EvaluationAgainDialog(EvaluationController.getContext(controller), request.getSessionId(), response, new EvaluationResultCallback(this, request)).show();
        } else {
            EvaluationController.finish(controller, request);
        }
    }

    private void handleError(EvaluationRequest request) {
        EvaluationController.finish(controller, request);
    }
}
