/*
 * Receives results of proxied AI model calls through two callbacks: one for a whole model reply
 * and one for a streaming call.
 */
package com.qiyukf.nimlib.sdk.ai;

import com.qiyukf.nimlib.sdk.ai.result.NIMAIModelCallResult;
import com.qiyukf.nimlib.sdk.ai.result.NIMAIModelStreamCallResult;

public interface NIMAIListener {

    /**
     * 代理AI 大模型回调
     *
     * @param result
     */
    void onProxyAIModelCall(NIMAIModelCallResult result);

    /**
     * 代理AI 大模型流式回调
     *
     * @param result
     */
    void onProxyAIModelStreamCall(NIMAIModelStreamCallResult result);
}
