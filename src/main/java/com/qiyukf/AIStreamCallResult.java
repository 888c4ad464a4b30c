/*
 * Mutable holder for one streamed AI model call result. The owner fills it through the setters,
 * readers see it through the NIMAIModelStreamCallResult getters, and copy yields a separate holder
 * with the same values.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.ai.model.NIMAIModelStreamCallContent;
import com.qiyukf.nimlib.sdk.ai.model.NIMAIRAGInfo;
import com.qiyukf.nimlib.sdk.ai.result.NIMAIModelStreamCallResult;

import java.util.List;

public class AIStreamCallResult implements NIMAIModelStreamCallResult {
    private int code;
    private String accountId;
    private String requestId;
    private NIMAIModelStreamCallContent content;
    private List<NIMAIRAGInfo> aiRAGs;
    private long timestamp;

    public void setCode(int code) {
        this.code = code;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setContent(NIMAIModelStreamCallContent content) {
        this.content = content;
    }

    public void setAIRAGs(List<NIMAIRAGInfo> aiRAGs) {
        this.aiRAGs = aiRAGs;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public List<NIMAIRAGInfo> getAIRAGs() {
        return aiRAGs;
    }

    @Override
    public String getAccountId() {
        return accountId;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public NIMAIModelStreamCallContent getContent() {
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
    public String toString() {
        // Prints all six fields in declaration order, with the two ids quoted, under a fixed
        // label.
        return "NIMAIModelStreamCallResultImpl{" +
                "code=" + code +
                ", accountId='" + accountId + '\'' +
                ", requestId='" + requestId + '\'' +
                ", content=" + content +
                ", aiRAGs=" + aiRAGs +
                ", timestamp=" + timestamp +
                '}';
    }

    /**
     * The copy is shallow: content and the aiRAGs list are the same objects, so changes inside
     * them show through both holders. Replacing a field with a setter affects only the holder it
     * is called on.
     */
    public AIStreamCallResult copy() {
        AIStreamCallResult copy = new AIStreamCallResult();
        copy.code = code;
        copy.accountId = accountId;
        copy.requestId = requestId;
        copy.content = content;
        copy.aiRAGs = aiRAGs;
        copy.timestamp = timestamp;
        return copy;
    }

}
