package com.qiyukf.nimlib.sdk.ai;

import com.qiyukf.nimlib.apt.annotation.NIMService;
import com.qiyukf.nimlib.sdk.InvocationFuture;
import com.qiyukf.nimlib.sdk.ai.model.NIMAIUser;
import com.qiyukf.nimlib.sdk.ai.params.NIMAIModelStreamCallStopParams;
import com.qiyukf.nimlib.sdk.ai.params.NIMProxyAIModelCallParams;

import java.util.List;

/**
 * AI服务：提供代理AI请求、流式请求中断和AI身份信息获取功能。
 */
@NIMService("AI服务")
public interface NIMAIService {

    /**
     * 获取AI身份列表
     *
     * @return
     */
    InvocationFuture<List<NIMAIUser>> getAIUserList();

    /**
     * 发起代理AI请求
     *
     * @param params
     * @return
     */
    InvocationFuture<Void> proxyAIModelCall(NIMProxyAIModelCallParams params);

    /**
     * 停止代理AI流式请求
     *
     * @param params
     * @return
     */
    InvocationFuture<Void> stopAIModelStreamCall(NIMAIModelStreamCallStopParams params);

    /**
     * 添加监听器
     *
     * @param listener
     */
    void addAIListener(NIMAIListener listener);

    /**
     * 移除监听器
     *
     * @param listener
     */
    void removeAIListener(NIMAIListener listener);

}
