package com.qiyukf.nimlib.sdk.ai.result;

import com.qiyukf.nimlib.sdk.ai.enums.NIMAIModelStreamCallStatus;
import com.qiyukf.nimlib.sdk.ai.model.NIMAIRAGInfo;
import com.qiyukf.nimlib.sdk.ai.params.NIMAIModelCallContent;

import java.io.Serializable;
import java.util.List;

/**
 * AI模型调用结果
 */
public interface NIMAIModelCallResult extends Serializable {

    /**
     * 获取请求ID
     *
     * @return 请求ID
     */
    String getRequestId();

    /**
     * AI账号
     */
    String getAccountId();

    /**
     * 结果代码
     *
     * @return 结果代码
     */
    int getCode();

    /**
     * 获取内容
     *
     * @return 内容
     */
    NIMAIModelCallContent getContent();

    /**
     * 时间戳
     */
    long getTimestamp();

    /**
     * 获取调用状态
     *
     * @return 状态
     */
    NIMAIModelStreamCallStatus getAIStreamStatus();

    /**
     * 是否是流式消息
     *
     * @return true 流式消息，false非流式消息
     */
    boolean isAIStream();

    /**
     * 获取AI回复来源
     *
     * @return AI回复来源列表
     */
    List<NIMAIRAGInfo> getAIRAGs();

}
