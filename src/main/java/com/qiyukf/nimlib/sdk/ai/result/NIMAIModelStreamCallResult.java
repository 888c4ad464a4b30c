package com.qiyukf.nimlib.sdk.ai.result;

import com.qiyukf.nimlib.sdk.ai.model.NIMAIModelStreamCallContent;
import com.qiyukf.nimlib.sdk.ai.model.NIMAIRAGInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 流式调用结果
 */
public interface NIMAIModelStreamCallResult extends Serializable {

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
    NIMAIModelStreamCallContent getContent();

    /**
     * 时间戳
     */
    long getTimestamp();


    /**
     * 获取AI回复来源
     *
     * @return AI回复来源列表
     */
    List<NIMAIRAGInfo> getAIRAGs();


}
