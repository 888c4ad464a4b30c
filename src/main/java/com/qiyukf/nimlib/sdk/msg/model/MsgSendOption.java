package com.qiyukf.nimlib.sdk.msg.model;

/**
 * 发送消息选项
 */
public class MsgSendOption {

    /**
     * 对接 AI 的配置信息
     */
    private NIMMessageAIConfigParams aiConfigParams;

    /**
     * 获取对接 AI 的配置信息
     *
     * @return 对接 AI 的配置信息
     */
    public NIMMessageAIConfigParams getAiConfigParams() {
        // Null when no AI hand-off was configured; callers must handle that case.
        return aiConfigParams;
    }

    /**
     * 设置对接 AI 的配置信息。无对接 AI 需求则无需设置
     *
     * @param aiConfigParams 对接 AI 的配置信息
     */
    public void setAiConfigParams(NIMMessageAIConfigParams aiConfigParams) {
        this.aiConfigParams = aiConfigParams;
    }

}
