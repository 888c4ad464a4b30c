/*
 * Holds the content-check settings that a proxied AI call can carry: a business id and an on/off
 * flag, serializable along with the call parameters.
 */
package com.qiyukf.nimlib.sdk.ai.config;

import java.io.Serializable;

public class NIMProxyAICallAntispamConfig implements Serializable {

    private String antispamBusinessId;

    /**
     * Defaults to true, so a new config reports the check as enabled until
     * setAntispamEnabled(false) is called.
     */
    private boolean antispamEnabled = true;

    public String getAntispamBusinessId() {
        return antispamBusinessId;
    }

    public boolean isAntispamEnabled() {
        return antispamEnabled;
    }

    public void setAntispamBusinessId(String antispamBusinessId) {
        this.antispamBusinessId = antispamBusinessId;
    }

    public void setAntispamEnabled(boolean antispamEnabled) {
        this.antispamEnabled = antispamEnabled;
    }
}
