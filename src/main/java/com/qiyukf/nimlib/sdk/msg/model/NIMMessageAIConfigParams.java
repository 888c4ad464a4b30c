/*
 * Holds the AI account ID and the optional call content, history messages, model config, prompt
 * variables and streaming flag that go with an outgoing message. An instance comes either from the
 * public constructor followed by setters, or from Builder, whose build() copies each staged field
 * into a new instance. The account ID is final, so it is fixed once the object is created. Only
 * isValid checks the fields, and build() does not call it.
 */
package com.qiyukf.nimlib.sdk.msg.model;

import android.text.TextUtils;

import com.qiyukf.Logger2;
import com.qiyukf.nimlib.sdk.ai.params.NIMAIModelCallContent;
import com.qiyukf.nimlib.sdk.ai.params.NIMAIModelCallMessage;
import com.qiyukf.nimlib.sdk.ai.params.NIMAIModelConfigParams;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息发送后对接 AI 的配置信息
 */
public class NIMMessageAIConfigParams implements Serializable {

    /**
     * Log tag passed to Logger2 with each validation failure reason.
     */
    private static final String TAG = "NIMMessageAIConfigParams";

    /**
     * Set only through a constructor, so neither the setters nor the Builder can change it later;
     * isValid rejects it when null or empty.
     */
    private final String accountId;

    private NIMAIModelCallContent content;

    private List<NIMAIModelCallMessage> messages;

    private NIMAIModelConfigParams modelConfigParams;

    private String promptVariables;

    private boolean aiStream = false;

    /**
     * Delegates with a null account ID, so an instance made this way always fails isValid.
     */
    private NIMMessageAIConfigParams() {
        this(null);
    }

    public String getAccountId() {
        return accountId;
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

    /**
     * 检查参数是否合法
     *
     * @return 是否合法
     */
    public boolean isValid() {
        // The account ID is required; TextUtils.isEmpty counts both null and a zero-length string
        // as empty.
        if (TextUtils.isEmpty(accountId)) {
            Logger2.info(TAG, "accountId is empty");
            return false;
        }

        // Content is optional, and its own isValid is called only when it is present.
        if (content != null && !content.isValid()) {
            Logger2.info(TAG, "content is invalid");
            return false;
        }

        // A null or empty list passes; otherwise each message must pass its own isValid, and the
        // first one that fails ends the scan with false.
        if (messages != null && !messages.isEmpty()) {
            for (NIMAIModelCallMessage message : messages) {
                if (!message.isValid()) {
                    Logger2.info(TAG, "message is invalid");
                    return false;
                }
            }
        }

        String promptVariables = this.promptVariables;
        // Null prompt variables are allowed, but a non-null value must be non-empty and must parse
        // as a JSON object; a JSON array string, for example, makes the JSONObject constructor
        // throw JSONException and the check returns false.
        if (promptVariables != null) {
            if (TextUtils.isEmpty(promptVariables)) {
                Logger2.info(TAG, "promptVariables is invalid");
                return false;
            }
            try {
                new JSONObject(promptVariables);
            } catch (JSONException e) {
                Logger2.info(TAG, "promptVariables is invalid");
                return false;
            }
        }
        // The model config params and the stream flag are never checked, so they cannot make
        // validation fail.
        return true;
    }

    public boolean isAIStream() {
        return aiStream;
    }

    public void setAIStream(boolean aiStream) {
        this.aiStream = aiStream;
    }

    public void setContent(NIMAIModelCallContent content) {
        this.content = content;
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

    public NIMMessageAIConfigParams(String accountId) {
        this.accountId = accountId;
    }

    /**
     * Fluent builder: each setter stores its value and returns this so calls can chain, and any
     * field left unset stays null, or false for aiStream.
     */
    public static class Builder {
        private String accountId;
        private NIMAIModelCallContent content;
        private List<NIMAIModelCallMessage> messages;
        private NIMAIModelConfigParams modelConfigParams;
        private String promptVariables;
        private boolean aiStream = false;

        public Builder accountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public Builder aiStream(boolean aiStream) {
            this.aiStream = aiStream;
            return this;
        }

        /**
         * Assigns the references directly, so the built params hold the very messages list and
         * objects given to the builder, and later changes to that list show through.
         */
        public NIMMessageAIConfigParams build() {
            NIMMessageAIConfigParams params = new NIMMessageAIConfigParams(accountId);
            params.content = this.content;
            params.messages = this.messages;
            params.promptVariables = this.promptVariables;
            params.modelConfigParams = this.modelConfigParams;
            params.aiStream = this.aiStream;
            return params;
        }

        public Builder content(NIMAIModelCallContent content) {
            this.content = content;
            return this;
        }

        public Builder messages(List<NIMAIModelCallMessage> messages) {
            this.messages = messages;
            return this;
        }

        public Builder modelConfigParams(NIMAIModelConfigParams modelConfigParams) {
            this.modelConfigParams = modelConfigParams;
            return this;
        }

        public Builder promptVariables(String promptVariables) {
            this.promptVariables = promptVariables;
            return this;
        }
    }
}
