/*
 * Handles a finished request: a failure passes its error code to the owning SessionManager's
 * handleError, and a success is cast to HistoryRecordResponse and passed to handleHistory.
 */
package com.qiyukf;

class ChannelCallback extends BaseRequestHandler {

    final SessionManager owner;

    public ChannelCallback(SessionManager owner, BaseRequest mBaseRequest) {
        super(mBaseRequest);
        this.owner = owner;
    }

    @Override
    public void onResponse(Response2 response) {
        if (!response.isSuccess()) {
            owner.handleError(response.getErrorCode());
            return;
        }

        SessionManager.handleHistory(owner, (HistoryRecordResponse) response);
    }
}
