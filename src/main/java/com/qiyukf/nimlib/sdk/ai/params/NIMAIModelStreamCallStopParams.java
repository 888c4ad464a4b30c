/*
 * Identifies a streaming AI call to stop by the AI account id and the request id; isValid()
 * requires both to be non-empty.
 */
package com.qiyukf.nimlib.sdk.ai.params;

import android.text.TextUtils;

import java.io.Serializable;

public class NIMAIModelStreamCallStopParams implements Serializable {
    private String accountId;

    private String requestId;

    /**
     * Leaves both ids null, so setters must be called before the params pass isValid().
     */
    public NIMAIModelStreamCallStopParams() {
    }

    public String getAccountId() {
        return accountId;
    }

    public String getRequestId() {
        return requestId;
    }

    /**
     * Unlike the other params classes, this check logs nothing; an empty or null account id or
     * request id simply returns false.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(accountId)) {
            return false;
        }
        if (TextUtils.isEmpty(requestId)) {
            return false;
        }
        return true;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * 停止流式聊天
     *
     * @param accountId 智能体的账号ID
     * @param requestId 请求id
     */
    public NIMAIModelStreamCallStopParams(String accountId, String requestId) {
        this.accountId = accountId;
        this.requestId = requestId;
    }
}
