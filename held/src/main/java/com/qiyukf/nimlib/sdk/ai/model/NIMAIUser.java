package com.qiyukf.nimlib.sdk.ai.model;

import com.qiyukf.nimlib.sdk.ai.config.NIMAIModelConfig;
import com.qiyukf.nimlib.sdk.ai.enums.NIMAIModelType;
import com.qiyukf.nimlib.sdk.uinfo.model.NimUserInfo;

/**
 * AI信息
 */
public interface NIMAIUser extends NimUserInfo {
    /**
     * 获取AI模型配置信息
     *
     * @return
     */
    NIMAIModelConfig getModelConfig();

    /*
     * 获取AI类型
     */
    NIMAIModelType getModelType();
}
