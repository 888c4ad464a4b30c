/*
 * Reacts to the outcome of an intercepted staff-request event and then continues the request
 * through EvaluationController.requestStaff. The not-processed and error paths reset the request
 * to the constructor's humanOnly flag with no RequestStaffEntry. The success path copies the
 * returned entry and its human-only flag into the request. onInterceptEvent does not continue; it
 * asks the status listener to revert the session unless the session status is 1.
 */
package com.qiyukf;

import com.qiyukf.unicorn.api.event.EventCallback;
import com.qiyukf.unicorn.api.event.entry.RequestStaffEntry;

class StaffRequestCallback implements EventCallback {
    final EvaluationController manager;
    final EvaluationRequest state;
    final boolean humanOnly;
    final String sessionId;

    public StaffRequestCallback(EvaluationController controller, EvaluationRequest request, boolean humanOnly, String sessionId) {
        this.manager = controller;
        this.state = request;
        this.humanOnly = humanOnly;
        this.sessionId = sessionId;
    }

    @Override
    public void onInterceptEvent() {
        if (this.manager.getSessionStatus(sessionId) != 0 && this.manager.getSessionStatus(this.sessionId) == 1) {
            return;
        }
        EvaluationController.getStatusListener(manager).onRevertStatus(this.sessionId);
    }

    @Override
    public void onNotPorcessEvent() {
        this.state.setRequestStaffEntry((RequestStaffEntry) null);
        this.state.setHumanOnly(this.humanOnly);
        EvaluationController.requestStaff(this.manager, this.state);
    }

    @Override
    public void onPorcessEventError() {
        this.state.setRequestStaffEntry((RequestStaffEntry) null);
        this.state.setHumanOnly(this.humanOnly);
        EvaluationController.requestStaff(this.manager, this.state);
    }

    @Override
    public void onProcessEventSuccess(Object result) {
        // The result must be a RequestStaffEntry; any other type throws ClassCastException before
        // the request is changed.
        RequestStaffEntry staffRes = (RequestStaffEntry) result;
        this.state.setHumanOnly(staffRes.isHumanOnly());
        this.state.setRequestStaffEntry(staffRes);
        EvaluationController.requestStaff(this.manager, this.state);
    }
}
