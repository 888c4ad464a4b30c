/*
 * Holds one result of an AI model call as a plain value object. The four-argument constructor
 * fills code, account, request and content. The stream flag, stream status, RAG list and timestamp
 * are set afterwards through setters, before readers use the getters.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.ai.enums.NIMAIModelStreamCallStatus;
import com.qiyukf.nimlib.sdk.ai.model.NIMAIRAGInfo;
import com.qiyukf.nimlib.sdk.ai.params.NIMAIModelCallContent;
import com.qiyukf.nimlib.sdk.ai.result.NIMAIModelCallResult;

import java.util.List;

public class AIModelCallResult implements NIMAIModelCallResult {

    /**
     * Stays 200 when the no-argument constructor is used.
     */
    private int code = 200;

    private String accountId;

    private String requestId;

    /**
     * A result counts as non-streaming with status NONE until the setters change it.
     */
    private boolean aiStream = false;

    private NIMAIModelStreamCallStatus aiStreamStatus = NIMAIModelStreamCallStatus.NIM_AI_MODEL_STREAM_CALL_STATUS_NONE;

    private NIMAIModelCallContent content;

    /**
     * Stays null until setAIRAGs is called; the list is stored as passed, not copied.
     */
    private List<NIMAIRAGInfo> aiRags;

    /**
     * Stays 0 unless setTimestamp is called, since neither constructor sets it.
     */
    private long timestamp;

    public AIModelCallResult() {
    }

    public AIModelCallResult(int code, String accountId, String requestId, NIMAIModelCallContent content) {
        this.code = code;
        this.accountId = accountId;
        this.requestId = requestId;
        this.content = content;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setAIStream(boolean aiStream) {
        this.aiStream = aiStream;
    }

    public void setAIStreamStatus(NIMAIModelStreamCallStatus aiStreamStatus) {
        this.aiStreamStatus = aiStreamStatus;
    }

    public void setAIRAGs(List<NIMAIRAGInfo> aiRags) {
        this.aiRags = aiRags;
    }


    @Override
    public String getAccountId() {
        return accountId;
    }

    @Override
    public List<NIMAIRAGInfo> getAIRAGs() {
        return aiRags;
    }


    @Override
    public NIMAIModelStreamCallStatus getAIStreamStatus() {
        return aiStreamStatus;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public NIMAIModelCallContent getContent() {
        return content;
    }

    @Override
    public String getRequestId() {
        return requestId;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public boolean isAIStream() {
        return aiStream;
    }

    @Override
    public String toString() {
        // Labels the output with the interface name rather than this class's name.
        return "NIMAIModelCallResult{" +
                "code=" + code +
                ", accountId='" + accountId + '\'' +
                ", requestId='" + requestId + '\'' +
                ", aiStream=" + aiStream +
                ", aiStreamStatus=" + aiStreamStatus +
                ", content=" + content +
                ", aiRAGs=" + aiRags +
                ", timestamp=" + timestamp +
                '}';
    }
}
