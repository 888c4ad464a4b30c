/*
 * Carries a proxied AI model request and checks it before use. The account id, request id and
 * content are fixed by the public constructor. The message history, prompt variables, model
 * config, antispam config and streaming flag are set afterwards, directly or through the nested
 * Builder. isValid() checks required fields first, then each history message, then the JSON form
 * of the prompt variables.
 */
package com.qiyukf.nimlib.sdk.ai.params;

import android.text.TextUtils;

import com.qiyukf.Logger2;
import com.qiyukf.nimlib.sdk.ai.config.NIMProxyAICallAntispamConfig;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NIMProxyAIModelCallParams implements Serializable {

    private static final String TAG = "NIMProxyAIModelCallParams";

    /**
     * These three fields are final and set only by a constructor; a null value is accepted here
     * and caught later by isValid().
     */
    private final String accountId;

    private final String requestId;

    private final NIMAIModelCallContent content;

    private List<NIMAIModelCallMessage> messages;

    /**
     * Optional; if set, it must parse as a JSON object: "{\"name\":\"a\"}" passes, while "[1]" or
     * "" fails.
     */
    private String promptVariables;

    private NIMAIModelConfigParams modelConfigParams;

    private NIMProxyAICallAntispamConfig antispamConfig;

    private boolean aiStream = false;

    /**
     * Passes three nulls, so an instance made this way fails isValid() at the account id check.
     */
    private NIMProxyAIModelCallParams() {
        this(null, null, null);
    }

    public String getAccountId() {
        return accountId;
    }

    public NIMProxyAICallAntispamConfig getAntispamConfig() {
        return antispamConfig;
    }

    public NIMAIModelCallContent getContent() {
        return content;
    }

    public List<NIMAIModelCallMessage> getMessages() {
        return messages;
    }

    public NIMAIModelConfigParams getModelConfigParams() {
        return modelConfigParams;
    }

    public String getPromptVariables() {
        return promptVariables;
    }

    public String getRequestId() {
        return requestId;
    }

    public boolean isAIStream() {
        return aiStream;
    }

    /**
     * Returns false at the first broken rule and logs which one, in the order account id, request
     * id, content, messages, prompt variables.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(accountId)) {
            Logger2.log(TAG, "accountId is empty");
            return false;
        }
        if (TextUtils.isEmpty(requestId)) {
            Logger2.log(TAG, "requestId is empty");
            return false;
        }
        if (content == null || !content.isValid()) {
            Logger2.log(TAG, "content is invalid");
            return false;
        }
        // Null or empty history is allowed; one invalid entry, such as a message without a role,
        // rejects the whole request.
        if (messages != null && !messages.isEmpty()) {
            for (NIMAIModelCallMessage message : messages) {
                if (!message.isValid()) {
                    Logger2.log(TAG, "message is invalid");
                    return false;
                }
            }
        }
        // Null skips the JSON check entirely; the isEmpty test here only catches "".
        if (promptVariables != null) {
            if (TextUtils.isEmpty(promptVariables)) {
                Logger2.log(TAG, "promptVariables is invalid");
                return false;
            }
            try {
                // The parsed object is discarded, since this only proves the string is a JSON
                // object.
                new JSONObject(promptVariables);
            } catch (JSONException exception) {
                Logger2.log(TAG, "promptVariables is invalid");
                return false;
            }
        }
        return true;
    }

    public void setAIStream(boolean aiStream) {
        this.aiStream = aiStream;
    }

    public void setAntispamConfig(NIMProxyAICallAntispamConfig antispamConfig) {
        this.antispamConfig = antispamConfig;
    }

    public void setMessages(List<NIMAIModelCallMessage> messages) {
        this.messages = messages;
    }

    public void setModelConfigParams(NIMAIModelConfigParams modelConfigParams) {
        this.modelConfigParams = modelConfigParams;
    }

    public void setPromptVariables(String promptVariables) {
        this.promptVariables = promptVariables;
    }

    /**
     * 代理聊天构建信息
     *
     * @param accountId 智能体账号ID 必填
     * @param requestId 请求id 必填
     * @param content   内容 必填
     */
    public NIMProxyAIModelCallParams(String accountId, String requestId, NIMAIModelCallContent content) {
        this.accountId = accountId;
        this.requestId = requestId;
        this.content = content;
    }

    /**
     * Collects the same fields through chainable setters in any order; nothing is validated until
     * isValid() is called on the built result.
     */
    public static class Builder {
        private String accountId;

        private String requestId;

        private NIMAIModelCallContent content;

        private List<NIMAIModelCallMessage> messages;

        private String promptVariables;

        private NIMAIModelConfigParams modelConfigParams;

        private NIMProxyAICallAntispamConfig antispamConfig;

        private boolean aiStream = false;

        public Builder accountId(String val) {
            accountId = val;
            return this;
        }

        public Builder aiStream(boolean val) {
            aiStream = val;
            return this;
        }

        public Builder antispamConfig(NIMProxyAICallAntispamConfig val) {
            antispamConfig = val;
            return this;
        }

        /**
         * Required fields go through the constructor because they are final, and optional fields
         * follow through setters. Lists and config objects are passed by reference, not copied.
         */
        public NIMProxyAIModelCallParams build() {
            NIMProxyAIModelCallParams proxyParams = new NIMProxyAIModelCallParams(accountId, requestId, content);
            proxyParams.setMessages(messages);
            proxyParams.setPromptVariables(promptVariables);
            proxyParams.setModelConfigParams(modelConfigParams);
            proxyParams.setAntispamConfig(antispamConfig);
            proxyParams.setAIStream(aiStream);
            return proxyParams;
        }

        public Builder content(NIMAIModelCallContent val) {
            content = val;
            return this;
        }

        public Builder messages(List<NIMAIModelCallMessage> val) {
            messages = val;
            return this;
        }

        public Builder modelConfigParams(NIMAIModelConfigParams val) {
            modelConfigParams = val;
            return this;
        }

        public Builder promptVariables(String val) {
            promptVariables = val;
            return this;
        }

        public Builder requestId(String val) {
            requestId = val;
            return this;
        }
    }
}
