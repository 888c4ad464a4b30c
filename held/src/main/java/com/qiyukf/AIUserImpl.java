/*
 * Represents an AI account as an ordinary user profile with two extra values, an AI model type and
 * a model configuration, which callers set through plain setters and read back through the
 * NIMAIUser interface. The string form either lists every inherited profile field or only the
 * account, update time and model values, depending on the logger's detail setting.
 */
package com.qiyukf;

import com.qiyukf.nimlib.sdk.ai.config.NIMAIModelConfig;
import com.qiyukf.nimlib.sdk.ai.enums.NIMAIModelType;
import com.qiyukf.nimlib.sdk.ai.model.NIMAIUser;
import com.qiyukf.nimlib.user.UserInfoImpl;

public class AIUserImpl extends UserInfoImpl implements NIMAIUser {
    /**
     * Both model fields stay null until their setters run, and in that case toString prints the
     * text null for them.
     */
    private NIMAIModelConfig modelConfig;
    private NIMAIModelType modelType;

    @Override
    public NIMAIModelConfig getModelConfig() {
        return modelConfig;
    }

    @Override
    public NIMAIModelType getModelType() {
        return modelType;
    }

    public void setModelConfig(NIMAIModelConfig modelConfig) {
        this.modelConfig = modelConfig;
    }

    public void setModelType(NIMAIModelType modelType) {
        this.modelType = modelType;
    }

    @Override
    public String toString() {
        // Full profile details are only included when detailed output is enabled
        if (Logger3.isDetailEnabled()) {
            return "NIMAIUser{" +
                    "accountId='" + getAccount() + '\'' +
                    ", name='" + getName() + '\'' +
                    ", avatar='" + getAvatar() + '\'' +
                    ", sign='" + getSignature() + '\'' +
                    ", email='" + getEmail() + '\'' +
                    ", birthday='" + getBirthday() + '\'' +
                    ", mobile='" + getMobile() + '\'' +
                    ", gender=" + getGenderValue() +
                    ", ex='" + getExtension() + '\'' +
                    ", updateTime=" + getUpdateTime() +
                    ", modelType=" + modelType +
                    ", modelConfig=" + modelConfig +
                    '}';
        } else {
            // The short form keeps only the account id, update time and model values, and leaves
            // out name, avatar, signature, email, birthday, mobile, gender and extension.
            return "NIMAIUser{" +
                    "accountId='" + getAccount() + '\'' +
                    ", updateTime=" + getUpdateTime() +
                    ", modelType=" + modelType +
                    ", modelConfig=" + modelConfig +
                    '}';
        }
    }
}
