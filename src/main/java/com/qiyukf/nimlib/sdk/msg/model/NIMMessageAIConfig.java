package com.qiyukf.nimlib.sdk.msg.model;

import com.qiyukf.nimlib.sdk.ai.model.NIMAIRAGInfo;
import com.qiyukf.nimlib.sdk.msg.constant.NIMMessageAIStatus;
import com.qiyukf.nimlib.sdk.msg.enums.NIMMessageAIStreamStatus;

import java.io.Serializable;
import java.util.List;

/**
 * AI 对接类型消息配置
 */
public class NIMMessageAIConfig implements Serializable {

    /**
     * AI 账号 ID
     */
    private String accountId;

    /**
     * AI 消息状态
     */
    private NIMMessageAIStatus aiStatus;

    /**
     * AI 回答来源
     */
    private List<NIMAIRAGInfo> aiRAGs;

    /**
     * 是否为 AI 流式回答消息
     */
    private boolean aiStream = false;

    /**
     * AI 流式回答消息状态
     */
    private NIMMessageAIStreamStatus aiStreamStatus = NIMMessageAIStreamStatus.NIM_MESSAGE_AI_STREAM_STATUS_NONE;

    /**
     * 最后一个 AI 流式消息块
     */
    private NIMMessageAIStreamChunk aiStreamLastChunk;

    public NIMMessageAIConfig() {
    }

    /**
     * Shallow copy: aiRAGs and aiStreamLastChunk are shared with the original, so mutating the
     * list through one instance is visible in the other.
     */
    public NIMMessageAIConfig copy() {
        NIMMessageAIConfig config = new NIMMessageAIConfig();
        config.accountId = this.accountId;
        config.aiStatus = this.aiStatus;
        config.aiRAGs = this.aiRAGs;
        config.aiStream = this.aiStream;
        config.aiStreamStatus = this.aiStreamStatus;
        config.aiStreamLastChunk = this.aiStreamLastChunk;
        return config;
    }

    /**
     * 获取 AI 回答来源，作为 AI 回答的来源，或引用来源
     *
     * @return AI 回答来源
     */
    public List<NIMAIRAGInfo> getAIRAGs() {
        return aiRAGs;
    }


    /**
     * 获取 AI 消息状态
     *
     * @return AI 消息状态
     */
    public NIMMessageAIStatus getAIStatus() {
        // Unlike the stream status, this may be null because the field has no default and its
        // setter accepts null.
        return aiStatus;
    }

    /**
     * 获取最后一个 AI 流式消息块
     *
     * @return 最后一个 AI 流式消息块
     */
    public NIMMessageAIStreamChunk getAIStreamLastChunk() {
        return aiStreamLastChunk;
    }

    /**
     * 获取 AI 流式回答消息状态
     *
     * @return AI 流式回答消息状态
     */
    public NIMMessageAIStreamStatus getAIStreamStatus() {
        return aiStreamStatus;
    }

    /**
     * 获取 AI 账号 ID
     *
     * @return AI 账号 ID
     */
    public String getAccountId() {
        return accountId;
    }

    /**
     * 是否为 AI 流式回答消息
     *
     * @return true 表示是 AI 流式回答消息，false 表示不是 AI 流式回答消息
     */
    public boolean isAIStream() {
        return aiStream;
    }

    /**
     * 设置 AI 回答来源
     *
     * @param aiRAGs AI 回答来源
     */
    public void setAIRAGs(List<NIMAIRAGInfo> aiRAGs) {
        this.aiRAGs = aiRAGs;
    }

    /**
     * 设置 AI 消息状态
     *
     * @param aiStatus AI 消息状态
     */
    public void setAIStatus(NIMMessageAIStatus aiStatus) {
        this.aiStatus = aiStatus;
    }

    /**
     * 设置 AI 流式回答消息
     *
     * @param aiStream true 表示设置为 AI 流式回答消息，false 表示不是 AI 流式回答消息
     */
    public void setAIStream(boolean aiStream) {
        this.aiStream = aiStream;
    }

    /**
     * 设置最后一个 AI 流式消息块
     *
     * @param aiStreamLastChunk 最后一个 AI 流式消息块
     */
    public void setAIStreamLastChunk(NIMMessageAIStreamChunk aiStreamLastChunk) {
        this.aiStreamLastChunk = aiStreamLastChunk;
    }

    /**
     * 设置 AI 流式回答消息状态，为 null 时按无状态处理
     *
     * @param aiStreamStatus AI 流式回答消息状态
     */
    public void setAIStreamStatus(NIMMessageAIStreamStatus aiStreamStatus) {
        // Null is normalised to NONE so getAIStreamStatus never returns null once this setter has
        // been used; the field initialiser gives the same default for new instances.
        this.aiStreamStatus = aiStreamStatus;
        if (aiStreamStatus == null) {
            this.aiStreamStatus = NIMMessageAIStreamStatus.NIM_MESSAGE_AI_STREAM_STATUS_NONE;
        }
    }

    /**
     * 设置 AI 账号 ID
     *
     * @param accountId AI 账号 ID
     */
    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    @Override
    public String toString() {
        return "NIMMessageAIConfig{" +
                "accountId='" + accountId + '\'' +
                ", aiStatus=" + aiStatus +
                ", aiRAGs=" + aiRAGs +
                ", aiStream=" + aiStream +
                ", aiStreamStatus=" + aiStreamStatus +
                ", aiStreamLastChunk=" + aiStreamLastChunk +
                '}';
    }
}
