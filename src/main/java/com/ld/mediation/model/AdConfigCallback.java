/*
 * Passes the result or error of an ad-config request to AdManager.notifyAdConfigResult, with null
 * as its first argument.
 */
package com.ld.mediation.model;

import com.ld.mediation.bean.AdConfig;
import com.ld.smile.internal.LDCallback;
import com.ld.smile.internal.LDException;

/**
 * 初始化信息回调
 */
public final class AdConfigCallback implements LDCallback<AdConfig> {

    @Override
    public final void done(AdConfig result, LDException error) {
        AdManager.notifyAdConfigResult(null, result, error);
    }
}
